/*
 * Binds cursor rows through SimpleCursorAdapter, then syncs each row's optional selection check
 * box with the owning fragment's list view, so the list's checked positions remain the single
 * record of selection.
 */
package in.valdaren.bibleapp.bibleitems;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import in.valdaren.R;

/**
 * Cursor Adapter having one text column along with a check box. Check box is used in the context
 * actionbar to perform multi-item actions.
 */
class BibleItemsAdapter extends SimpleCursorAdapter {
    final BibleItemsFragment fragment;

    BibleItemsAdapter(BibleItemsFragment frag, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.fragment = frag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.selectBox);
        if (checkBox != null) {
            // Rows are recycled, so the listener is replaced each time to point at the row's
            // current position.
            checkBox.setOnClickListener(new CheckBoxClickListener(this, position, checkBox));
            SparseBooleanArray checked = fragment.listView.getCheckedItemPositions();
            // The box is restored from the list's choice state, and a position missing from the
            // array reads as false, so a recycled row never keeps another row's tick.
            checkBox.setChecked(checked.get(position));
        }
        return view;
    }

}
