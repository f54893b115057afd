/*
 * Marks the tapped drawer row as selected and asks the main activity to show the screen at that
 * row's position, passing null as the second argument.
 */
package in.valdaren.bibleapp;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        view.setSelected(true);
        activity.showScreen(position, null);
    }
}
