/*
 * Callback that receives every verse-table cursor and bible-code cursor once all have loaded.
 */
package in.valdaren.bibleapp.reader;

import android.util.SparseArray;

public interface ContentListener {
    void onContentLoaded(SparseArray tableNamedCursors, SparseArray bibleCodeCursors);
}
