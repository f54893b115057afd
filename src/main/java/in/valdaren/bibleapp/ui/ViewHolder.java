/*
 * Caches one content row's child views; ListItemAdapter keeps it as the view tag, and separators
 * have none.
 */
package in.valdaren.bibleapp.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
