/*
 * Callback for a storage check, with one method for each outcome: enough space or low space.
 */
package in.valdaren.bibleapp;

public interface StorageCallback {

    void onStorageOk();

    void onStorageLow();

}
