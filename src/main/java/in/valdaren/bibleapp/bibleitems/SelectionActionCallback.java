/*
 * Drives the contextual action bar that BibleItemsFragment starts when rows are checked. It
 * inflates the subclass's menu, toggles select all, and deletes the checked verses in a
 * DeleteItemsTask. Ending the mode unchecks every row and clears fragment.actionMode, so the next
 * selection starts a fresh mode.
 */
package in.valdaren.bibleapp.bibleitems;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import in.valdaren.R;
import in.valdaren.bibleapp.ui.ScalableListView;
import in.valdaren.bibleapp.ui.ViewUtils;

/**
 * Action mode callback for the selected list items, handling select all and delete.
 */
class SelectionActionCallback implements ActionMode.Callback {
    final BibleItemsFragment fragment;

    SelectionActionCallback(BibleItemsFragment bibleItemsFragment) {
        fragment = bibleItemsFragment;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        ViewUtils.setAllChecked(fragment.listView, false);
        fragment.actionMode = null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(fragment.getContextMenuRes(), menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returns false because the menu is never changed after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Select all keeps the action mode open, every other item finishes it
        boolean closeActionMode = true;
        final int itemId = item.getItemId();
        if (itemId == R.id.action_selectAll) {
            // A list of more than 500 rows gets only a toast.
            if (fragment.listView.getCount() > 500) {
                ViewUtils.showToast(fragment.getActivity(), R.string.message_select_all_disabled);
            } else {
                ScalableListView list = fragment.listView;
                boolean allChecked = ViewUtils.allChecked(fragment.listView);
                // Toggles the list as a whole: with 3 of 10 rows checked, allChecked is false, so
                // all 10 become checked; with all 10 checked, all are cleared.
                ViewUtils.setAllChecked(list, !allChecked);
                fragment.updateActionModeTitle();
            }
            closeActionMode = false;
        } else if (itemId == R.id.action_delete) {
            // The ids are read before finish(), because onDestroyActionMode unchecks every row and
            // would leave nothing to delete.
            int[] verseIds = fragment.getSelectedVerseIds();
            DeleteItemsTask deleteItemsTask = new DeleteItemsTask(this);
            deleteItemsTask.execute(verseIds);
        }
        if (closeActionMode) {
            actionMode.finish();
        }
        return closeActionMode;
    }
}
