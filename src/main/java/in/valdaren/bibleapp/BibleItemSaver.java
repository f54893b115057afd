/*
 * A single shared instance that records a verse visit, with its location text, through BibleStore
 * using the context's content resolver.
 */
package in.valdaren.bibleapp;

import android.content.Context;

import in.valdaren.providers.bibleitems.a.BibleStore;

public class BibleItemSaver {

    public static final BibleItemSaver INSTANCE = new BibleItemSaver();

    private BibleItemSaver() {
    }

    public void saveBibleItem(Context context, String location, int verseID) {
        BibleStore.recordVisit(context.getContentResolver(), verseID, location);
    }

}
