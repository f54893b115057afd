/*
 * Runnable that opens the error activity with id 2 and then finishes the given main activity.
 */
package in.valdaren.bibleapp;

class ShowIllegalProviderRunnable implements Runnable {

    final MainActivity activity;

    ShowIllegalProviderRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utilities.showErrorActivity(activity, 2, true);
    }
}
