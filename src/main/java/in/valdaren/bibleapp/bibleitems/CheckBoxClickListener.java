/*
 * Copies a row check box's toggle into the list view's choice state and refreshes the fragment's
 * action mode.
 */
package in.valdaren.bibleapp.bibleitems;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final BibleItemsAdapter adapter;
    private final CheckBox checkBox;
    private final int position;

    CheckBoxClickListener(BibleItemsAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled itself, so isChecked gives the new state; refreshActionMode
        // then starts the mode or updates its title.
        adapter.fragment.listView.setItemChecked(position, checkBox.isChecked());
        adapter.fragment.listView.invalidate();
        adapter.fragment.refreshActionMode();
    }
}
