/*
 * Runnable that opens the error activity with id 3 and finishes the given main activity.
 */
package in.valdaren.bibleapp;

class ShowDiskIoErrorRunnable implements Runnable {

    final MainActivity activity;

    ShowDiskIoErrorRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utilities.showErrorActivity(activity, 3, true);
    }
}
