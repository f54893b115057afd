/*
 * Handles both storage outcomes by writing only a debug log line under the MainActivity tag;
 * neither changes any state.
 */
package in.valdaren.bibleapp;

import in.valdaren.util.Logger;

class StorageCallbackImpl implements StorageCallback {

    final MainActivity activity;

    StorageCallbackImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStorageOk() {
        Logger.debug("MainActivity", "***** Storage is OK *****");
    }

    @Override
    public void onStorageLow() {
        Logger.debug("MainActivity", "***** Storage is LOW *****");
    }
}
