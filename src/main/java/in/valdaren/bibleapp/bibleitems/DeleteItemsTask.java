/*
 * Runs the owning fragment's deleteVerses off the main thread for the currently selected bible; it
 * uses only the first id array passed to execute.
 */
package in.valdaren.bibleapp.bibleitems;

import android.os.AsyncTask;

class DeleteItemsTask extends AsyncTask<int[], Integer, Boolean> {
    final SelectionActionCallback callback;

    DeleteItemsTask(SelectionActionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(int[]... params) {
        return callback.fragment.deleteVerses(params[0], callback.fragment.getBibleCode());
    }

}
