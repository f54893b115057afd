/*
 * Checks in the background that both content provider authorities resolve. Then, on the UI thread,
 * it opens error screen 1 and finishes the activity if either one is missing.
 */
package in.valdaren.bibleapp;

import android.os.AsyncTask;

class StorageCheckTask extends AsyncTask<Void, Void, Boolean> {

    final MainActivity activity;

    StorageCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean isInstalled = true;
        String[] authorities = new String[]{
                "in.valdaren.bibleitems",
                "in.valdaren.bibleverses"};
        boolean[] installed = Utilities.checkProvidersInstalled(activity.getApplicationContext(),
                authorities);

        for (boolean b : installed) {
            // Stops with false at the first missing authority; when both resolve, the last value,
            // true, is returned.
            isInstalled = b;
            if (!isInstalled) {
                break;
            }
        }

        return isInstalled;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (!result) {
            Utilities.showErrorActivity(activity, 1, true);
        }
    }

}
