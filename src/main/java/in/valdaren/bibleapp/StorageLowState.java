/*
 * Tracks, in process-wide static state, whether device storage is low and tells the one registered
 * StorageCallback when that state flips. checkStorageLow reads the sticky low-storage broadcast
 * and passes the result to setStorageLow, which notifies only on a change. setListener replaces
 * any earlier listener and, if storage is already low, calls onStorageLow at once so a late
 * listener still learns of it.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import in.valdaren.util.Logger;

/**
 * Keeps track of whether the device storage is low and notifies the registered listener
 * when that state changes.
 */
public final class StorageLowState {
    private static boolean isStorageLow = false;
    private static StorageCallback listener = null;

    public static void checkStorageLow(Context context) {
        // The sticky broadcast is only returned while the storage is low
        Intent storageIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));
        boolean newStorageIsLow = storageIntent != null;
        setStorageLow(newStorageIsLow);
    }

    public static void setListener(StorageCallback cb) {
        listener = cb;
        if (isStorageLow && listener != null) {
            listener.onStorageLow();
        }
    }

    public static void setStorageLow(boolean newValue) {
        Logger.debug("StorageLowState", "newValue:" + newValue +
                ", sIsStorageLow=" + isStorageLow);
        // Example: with the stored value false, setStorageLow(true) calls onStorageLow, a second
        // true does nothing, and a later false calls onStorageOk.
        if (isStorageLow == newValue) {
            Logger.debug("StorageLowState", "Storage state is not changed, do nothing");
            return;
        }
        isStorageLow = newValue;
        Logger.debug("StorageLowState", "Storage state is changed, notify");
        if (listener != null) {
            if (newValue) {
                listener.onStorageLow();
            } else {
                listener.onStorageOk();
            }
        }
    }
}
