/*
 * Runs the cursor loads for one page: per bible, one verse-text query over an id range and one
 * query for stored marks with that bible code. Each loader id is mapped to a bible code at
 * construction, and onCreateLoader uses that map to choose which query to build. Finished cursors
 * collect in two id-keyed maps, and the listener is called only when both maps are full. release
 * clears the maps and the listener.
 */
package in.valdaren.bibleapp.reader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.util.SparseArray;

import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.verses.contract.VerseContract;

public class ContentLoader implements LoaderCallbacks {
    private Context context;
    private SparseArray bibleCodeCursors = new SparseArray();
    private SparseArray tableCursors = new SparseArray();
    /**
     * Maps each table loader id to the bible code whose verse URI it queries.
     */
    private SparseArray tableNames = new SparseArray();
    /**
     * Maps each bible-code loader id to the code used in the mark query's selection.
     */
    private SparseArray bibleCodes = new SparseArray();
    private boolean loggingEnabled = false;
    private ContentListener listener;
    private int[] tableLoaderIds;
    /**
     * The start and end ids bound both queries, and both bounds are inclusive.
     */
    private int startVerse = 0;
    private int endVerse = 0;
    private int[] bibleCodeLoaderIds;

    public ContentLoader(Context context, int[] tableLoaderIds,
                         int[] bibleCodeLoaderIds, String[] bibleCodes,
                         int verseIdStart, int verseIdEnd) {
        this.context = context;
        this.startVerse = verseIdStart;
        this.endVerse = verseIdEnd;

        this.tableLoaderIds = tableLoaderIds;
        // Pairs the id and code arrays by index, so bibleCodes needs at least as many entries as
        // each id array.
        for (int i = 0; i < tableLoaderIds.length; i++) {
            this.tableNames.append(tableLoaderIds[i], bibleCodes[i]);
        }

        this.bibleCodeLoaderIds = bibleCodeLoaderIds;
        for (int i = 0; i < bibleCodeLoaderIds.length; i++) {
            this.bibleCodes.append(bibleCodeLoaderIds[i], bibleCodes[i]);
        }
    }

    private void log(String message) {
        if (loggingEnabled)
            Logger.debug("BibleContentLoader", logPrefix() + " - " + message);
    }

    private boolean isBibleCodeLoader(int loaderId) {
        boolean isLoader = false;
        // Linear scan, so any id not in bibleCodeLoaderIds is treated as a table loader.
        for (int bibleCodeId : bibleCodeLoaderIds)
            if (bibleCodeId == loaderId) {
                isLoader = true;
                break;
            }
        return isLoader;
    }

    private String logPrefix() {
        return "";
    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int loaderId, Bundle args) {
        log("onCreateLoader:" + loaderId);
        android.support.v4.content.Loader loader = null;
        // Without a context, null is returned and no loader is created.
        if (context != null) {
            if (isBibleCodeLoader(loaderId)) {
                // Selects the stored marks for one bible within this page's verse range.
                String selection = "bible_code = ? AND verse_id >= ? AND verse_id<= ?";
                String[] params = new String[]{(String) bibleCodes.get(loaderId), Integer.toString(startVerse),
                        Integer.toString(endVerse)};

                loader = new SecureCursorLoader(context, ItemsContract.itemsUri,
                        ItemsContract.fullProjection, selection, params, null);
            } else {
                String[] params = new String[]{Integer.toString(startVerse), Integer.toString(endVerse)};
                // The verse URI is built from the bible code mapped to this loader id, and rows
                // are limited to ids from startVerse to endVerse.
                loader = new SecureCursorLoader(context, VerseContract.buildVerseUri((String) tableNames.get (
                                                loaderId)), VerseContract.idTextProjection,
                                                "_id >= ? AND _id <= ? ", params, null);
            }
        }
        return loader;
    }

    public void release () {
        log("destroy BibleContenLoader : clearing all cursors");
        // Clearing the listener stops any later delivery from reaching the fragment after it has
        // released its data.
        listener = null;
        bibleCodeCursors.clear();
        tableCursors.clear();
        tableNames.clear();
        bibleCodes.clear();
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
        log("onLoaderReset : " + loader.getId());
    }

    public void deliverCursor (android.support.v4.content.Loader loader, Cursor c) {
        int loaderId = loader.getId();
        log("onLoadFinished:" + loaderId);
        if (isBibleCodeLoader (loaderId)) {
            // put replaces a reloaded cursor under the same id, so the map size counts distinct
            // loaders and not deliveries.
            bibleCodeCursors.put(loaderId, c);
        } else {
            tableCursors.put(loaderId, c);
        }
        // The listener fires only once every expected cursor has arrived. After that, each
        // redelivery notifies again with the updated maps.
        if (tableCursors.size() == tableLoaderIds.length &&
                bibleCodeCursors.size() == bibleCodeLoaderIds.length &&
                listener != null) {
            listener.onContentLoaded(tableCursors, bibleCodeCursors);
        }
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        deliverCursor(loader, (Cursor) data);
    }

    public void setListener (ContentListener listener) {
        this.listener = listener;
    }
}
