/*
 * Turns one bible-code cursor into a verse-id map of VerseMark objects. The cursor is read on the
 * first getMark call, and later calls answer from the map.
 */
package in.valdaren.bibleapp.reader;

import android.database.Cursor;
import android.util.SparseArray;

public class VerseMarkIndex {
    private Cursor cursor;
    private int baseVerseId;
    private SparseArray marks = new SparseArray();
    private boolean loaded;

    public VerseMarkIndex (Cursor c, int baseVerseId) {
        this.cursor = c;
        this.baseVerseId = baseVerseId;
    }

    /**
     * Rewinds before reading, so every row is read wherever the cursor was left. Column 1 is the
     * verse id, column 3 the bookmark value and column 5 the color. A null bookmark gives 0 and a
     * null color gives -1. A repeated verse id keeps its last row.
     */
    private void loadMarks () {
        marks.clear();
        if (cursor != null) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int verseId = cursor.getInt(1);
                int bookmarkInfo = 0;
                int highlightColor = -1;
                if (!cursor.isNull(3))
                    bookmarkInfo = cursor.getInt(3);
                if (!cursor.isNull(5))
                    highlightColor = cursor.getInt(5);
                marks.put(verseId, new VerseMark(verseId, bookmarkInfo,
                        highlightColor));
            }
        }
    }

    /**
     * Synchronized, so the cursor is read only once even if views ask from several threads.
     * Returns null for verses that have no row.
     */
    public synchronized VerseMark getMark (int verseId) {
        if (!loaded) {
            loadMarks();
            loaded = true;
        }
        return (VerseMark)marks.get(verseId);
    }

    public void release () {
        // Drops the map and the cursor reference together.
        marks = null;
        cursor = null;
    }
}
