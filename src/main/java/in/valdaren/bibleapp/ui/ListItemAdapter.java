/*
 * Shows ListItem rows, inflating either an icon/title/subtitle layout or a separator layout.
 * Content rows carry a ViewHolder tag and separators carry none; getView relies on that tag to
 * decide whether a recycled view matches the row's kind.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.ViewIds;

import java.util.ArrayList;

public class ListItemAdapter extends ArrayAdapter {

    private final Context context;
    private final ArrayList items;
    /**
     * The constructor always replaces this default with its textViewResourceId argument.
     */
    private int layoutResId = LayoutIds.icon_twoline_list_item;

    public ListItemAdapter(Context context, int textViewResourceId, ArrayList items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        layoutResId = textViewResourceId;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // items is the list given to the constructor; every element must be a ListItem, or the
        // cast throws.
        ListItem item = (ListItem) items.get(position);
        View view = convertView;
        // Reuse a recycled view only if its kind (item or separator) matches this row
        if (view != null) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder != null) {
                if (item.isSeparator()) {
                    view = null;
                }
            } else if (!item.isSeparator()) {
                view = null;
            }
        }
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The holder caches the three child views, so later binds skip findViewById. The
            // layout must contain the icon and title ids, or binding throws.
            if (!item.isSeparator()) {
                view = inflater.inflate(layoutResId, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) view
                        .findViewById(ViewIds.icon);
                holder.title = (TextView) view
                        .findViewById(ViewIds.title1);
                holder.subtitle = (TextView) view
                        .findViewById(ViewIds.subtitle);
                view.setTag(holder);
            } else {
                // Separator views get no tag, which is how a recycled separator is told apart from
                // a content row.
                view = inflater.inflate(LayoutIds.separator, parent, false);
            }
        }

        // A null holder means a separator row, which needs no binding.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            holder.icon.setImageResource(item.getIcon());
            holder.title.setText(item.getTitle());

            if (holder.subtitle != null) {
                holder.subtitle.setText(item.getSubtitle());
                // A null subtitle hides its view, so a single-line item leaves no empty gap.
                holder.subtitle.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
            }
            // Marks the row selected when it is the list's selected position; other rows are not
            // changed here.
            if(parent != null && parent instanceof ListView){
                ListView listView = (ListView) parent;
                int selectedIdx = listView.getSelectedItemPosition();
                if(selectedIdx == position){
                    view.setSelected(true);
                }
            }
        }

        return view;
    }

}
