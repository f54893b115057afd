/*
 * Reads and writes per-verse user data (bookmarks, highlight colors, notes and visit history)
 * through a content resolver on the items URI, addressing each verse by its verse id and Bible
 * code. The add methods update a row when any row exists for that verse and Bible code, and
 * otherwise insert a new row with its keys and create time, so one row can carry all four kinds of
 * data at once. Updates go through updateRecord, which then deletes the row if bookmark, color,
 * visits and note are all unset. Queries narrow rows to one kind by appending the conditions built
 * in withFilter.
 */
package in.valdaren.providers.bibleitems.a;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.ItemsContract;

public class BibleStore {
   
    /*
     * General Bible store methods
     */
   
    private static int updateRecord(ContentResolver contentResolver, int verseId, String bibleCode, ContentValues values) {
        // Both keys are bound as selection arguments; every row matching the verse and Bible code
        // gets the values, and the number of updated rows is returned.
        int updated =   contentResolver.update(ItemsContract.itemsUri, values, "verse_id = ? AND bible_code = ?", 
                new String[] { Integer.toString(verseId), bibleCode});
        // Runs after the update so that clearing the last set field removes the row; the returned
        // count still reports the update, not this delete.
        deleteIfUnused(contentResolver, verseId, bibleCode);
        return updated;
    }
   
    /**
     * FilterType.All leaves the selection unchanged; the caller owns the returned cursor and must
     * close it.
     */
    private static Cursor queryRecord(ContentResolver contentResolver, int verseId, String bibleCode, String[] columns,
            FilterType type) {
        return contentResolver.query(ItemsContract.itemsUri, columns,
                BibleStore.withFilter("verse_id = ? AND bible_code = ?", type),
                new String[] { Integer.toString(verseId), bibleCode }, null);
    }
   
    /**
     * Bounds are inclusive and rows come sorted by verse id, so verseIdMin 10 and verseIdMax 12
     * return verses 10, 11 and 12 with every column of fullProjection.
     */
    public static Cursor queryRange(ContentResolver resolver, String bibleCode, int verseIdMin, int verseIdMax,
            FilterType type) {
        return queryRangeColumns(resolver, bibleCode, verseIdMin, verseIdMax, ItemsContract.fullProjection, type);
    }
   
    private static Cursor queryRangeColumns(ContentResolver resolver, String bibleCode, int verseIdMin, int verseIdMax,
            String[] columns, FilterType type) {
        return resolver.query(ItemsContract.itemsUri, columns, BibleStore.withFilter("bible_code = ? AND verse_id >= ? AND verse_id<= ?", type), 
                new String[] {bibleCode, Integer.toString(verseIdMin), Integer.toString(verseIdMax)},
                "verse_id ASC ");
    }
   
    private static Uri insertRecord(ContentResolver contentResolver, ContentValues values) {
        return contentResolver.insert(ItemsContract.itemsUri, values);
    }

    /**
     * Only the insert paths call this; updates stamp modified_time instead and leave create_time
     * as it was.
     */
    private static void putRecordKeys(ContentValues values, int verseId, String bibleCode) {
        values.put("verse_id", verseId);
        values.put("bible_code", bibleCode);
        values.put("create_time", System.currentTimeMillis());
    }

    /**
     * True when any row exists for the verse and Bible code, whatever it holds; the add methods
     * use this to choose between update and insert.
     */
    public static boolean hasRecord(ContentResolver contentResolver, int verseId, String bibleCode) {
        return hasRecordOfType(contentResolver, verseId, bibleCode, FilterType.All);
    }

    public static boolean hasRecordOfType(ContentResolver contentResolver, int verseId, String bibleCode, FilterType type) {
        Cursor cursor = contentResolver.query(ItemsContract.itemsUri, ItemsContract.idProjection,
                withFilter("verse_id = ? AND bible_code = ?", type),
                new String[] { Integer.toString(verseId), bibleCode }, null);
        // A null cursor from the resolver is treated as no record.
        if (cursor == null) {
            return false;
        }
        // Only the row count matters, and the finally block closes the cursor even if getCount
        // throws.
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Bookmark clears the bookmark and History the visits, each keeping the row only if something
     * else is still set. All deletes the row outright. Any other type changes nothing and returns 0.
     */
    public static int removeRecord(ContentResolver contentResolver, int verseId, String bibleCode, FilterType type) {
        int count = 0;
        // The existence check leaves a verse with no set bookmark untouched, returning 0.
        if (type == FilterType.Bookmark && hasRecordOfType(contentResolver, verseId, bibleCode, type)) {
            ContentValues values = new ContentValues();
            values.putNull("bookmark");
            // Goes through updateRecord, so the row is deleted if the bookmark was its last set
            // field.
            count = updateRecord(contentResolver, verseId, bibleCode, values);
        } else if (type == FilterType.History) {
            ContentValues values = new ContentValues();
            values.putNull("visits");
            values.putNull("last_visit");
            // Runs without an existence check; with no matching row the update simply counts 0.
            count = updateRecord(contentResolver, verseId, bibleCode, values);
        } else if (type == FilterType.All) {
            String[] args = { Integer.toString(verseId), bibleCode };
            // Deletes directly, whatever the row still holds, without going through
            // deleteIfUnused.
            count = contentResolver.delete(ItemsContract.itemsUri, "verse_id = ? AND bible_code = ?", args);
        }
        return count;
    }

    /*
     * Selections
     */

    /** Appends the condition that restricts the selection to records of the given type. */
    public static String withFilter(String selection, FilterType type) {
        // Example: ("verse_id = ? AND bible_code = ?", Bookmark) yields that selection followed by
        // " AND bookmark IS NOT NULL AND bookmark = 1"; All, and any type without a case here,
        // return the selection unchanged.
        StringBuffer buffer = new StringBuffer(selection);
        switch (type) {
            case Bookmark:
                buffer.append(" AND ").append("bookmark").append(" IS NOT NULL");
                buffer.append(" AND ").append("bookmark").append(" = 1");
                break;
            case Highlight:
                buffer.append(" AND ").append("color").append(" IS NOT NULL");
                // A color of -1 is excluded as well as null, matching isUnused, which also counts
                // -1 as no color.
                buffer.append(" AND ").append("color").append("<> ").append(-1);
                break;
            case Note:
                // length(note) is null for a null note and 0 for an empty one, so both are
                // excluded.
                buffer.append(" AND  length(note) IS NOT NULL");
                buffer.append(" AND  length(note) <> 0");
                break;
            case History:
                buffer.append(" AND ").append("visits").append(" IS NOT NULL");
                buffer.append(" AND ").append("visits").append(" > 0 ");
                break;
            default:
                break;
        }
        return buffer.toString();
    }

    /**
     * Takes its arguments in the order Bible code, minimum verse id, maximum verse id; the
     * highlight, history and note versions below use the same order.
     */
    public static String getBookmarkRangeSelection() {
        return withFilter("bible_code = ? AND verse_id >= ? AND verse_id<= ?", FilterType.Bookmark);
    }

    public static String getHighlightRangeSelection() {
        return withFilter("bible_code = ? AND verse_id >= ? AND verse_id<= ?", FilterType.Highlight);
    }

    public static String getHistoryRangeSelection() {
        return withFilter("bible_code = ? AND verse_id >= ? AND verse_id<= ?", FilterType.History);
    }

    public static String getNoteRangeSelection() {
        return withFilter("bible_code = ? AND verse_id >= ? AND verse_id<= ?", FilterType.Note);
    }

    // Highlights

    public static Uri addHighlight(ContentResolver contentResolver, int verseId, String bibleCode, int color) {
        Logger.debug("BibleStore", "addHighlight, verseid:" + verseId + " biblecode:" + bibleCode);
        Uri uri;
        // An existing row is updated in place and the method returns null; only the insert path
        // returns the new row's URI.
        if (hasRecord(contentResolver, verseId, bibleCode)) {
            updateHighlight(contentResolver, verseId, bibleCode, color);
            uri = null;
        } else {
            Logger.debug("BibleStore", "inserting highlight info, verseid:" + verseId + " biblecode:" + bibleCode);
            ContentValues values = new ContentValues();
            putRecordKeys(values, verseId, bibleCode);
            values.put("color", color);
            uri = contentResolver.insert(ItemsContract.itemsUri, values);
        }
        return uri;
    }

    private static int updateHighlight(ContentResolver contentResolver, int verseId, String bibleCode, int color) {
        Logger.debug("BibleStore", "_updateHighlight, verseid:" + verseId + " biblecode:" + bibleCode + " color:" + color);
        ContentValues values = new ContentValues();
        // Passing -1 clears the color: the null lets isUnused and the Highlight filter treat the
        // row as unhighlighted, and updateRecord may then delete it.
        if (color == -1) {
            values.putNull("color");
        } else {
            values.put("color", color);
        }
        values.put("modified_time", System.currentTimeMillis());
        return updateRecord(contentResolver, verseId, bibleCode, values);
    }

    /**
     * Clearing the color deletes the whole row when nothing else is set on it.
     */
    public static int removeHighlight(ContentResolver contentResolver, int verseId, String bibleCode) {
        Logger.debug("BibleStore", "removeHighlight, verseid:" + verseId + " biblecode:" + bibleCode);
        return updateHighlight(contentResolver, verseId, bibleCode, -1);
    }

    // Notes

    public static Uri addNote(ContentResolver contentResolver, int verseId, String bibleCode, String note) {
        Uri uri;
        // Same pattern as addHighlight: update and return null if any row exists, otherwise insert
        // and return its URI.
        if (hasRecord(contentResolver, verseId, bibleCode)) {
            updateNote(contentResolver, verseId, bibleCode, note);
            uri = null;
        } else {
            ContentValues values = new ContentValues();
            putRecordKeys(values, verseId, bibleCode);
            values.put("note", note);
            uri = contentResolver.insert(ItemsContract.itemsUri, values);
        }
        return uri;
    }

    public static int updateNote(ContentResolver contentResolver, int verseId, String bibleCode, String note) {
        ContentValues values = new ContentValues();
        // An empty note counts as unset in isUnused and the Note filter, so storing "" can delete
        // the row like removeNote does.
        values.put("note", note);
        values.put("modified_time", System.currentTimeMillis());
        return updateRecord(contentResolver, verseId, bibleCode, values);
    }

    public static int removeNote(ContentResolver contentResolver, int verseId, String bibleCode) {
        ContentValues values = new ContentValues();
        values.putNull("note");
        values.put("modified_time", System.currentTimeMillis());
        return updateRecord(contentResolver, verseId, bibleCode, values);
    }

    // History

    public static Uri recordVisit(ContentResolver contentResolver, int verseId, String bibleCode) {
        Uri uri = null;
        Cursor cursor = null;
        try {
            // visitProjection puts visits at index 3, which the reads below depend on.
            cursor = queryRecord(contentResolver, verseId, bibleCode, ItemsContract.visitProjection, FilterType.All);
            if (cursor != null && cursor.moveToNext()) {
                int visits = 0;
                // A null visits column counts as 0, so the first visit on a row created by a
                // bookmark, note or highlight stores 1, and a row with 4 visits stores 5.
                if (!cursor.isNull(3)) {
                    visits = cursor.getInt(3);
                }
                ContentValues values = new ContentValues();
                visits++;
                values.put("visits", visits);
                values.put("modified_time", System.currentTimeMillis());
                values.put("last_visit", System.currentTimeMillis());
                // Returns no URI on this path; only a new row yields one.
                updateRecord(contentResolver, verseId, bibleCode, values);
            } else {
                // No row yet: the insert starts visits at 1 and sets last_visit, with no
                // modified_time.
                ContentValues values = new ContentValues();
                putRecordKeys(values, verseId, bibleCode);
                values.put("last_visit", System.currentTimeMillis());
                values.put("visits", 1);
                uri = insertRecord(contentResolver, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    // Bookmarks

    public static Uri addBookmark(ContentResolver contentResolver, int verseId, String bibleCode) {
        Logger.debug("BibleStore", "addBookmark, verseid:" + verseId + " biblecode:" + bibleCode);
        Uri uri = null;
        // With no row, inserts one with bookmark 1 and returns its URI; otherwise sets bookmark 1
        // on the existing row and returns null.
        if (!hasRecord(contentResolver, verseId, bibleCode)) {
            Logger.info("BibleStore", "Inserting bookmark new record , verseid:" + verseId + " biblecode:" + bibleCode);
            ContentValues values = new ContentValues();
            putRecordKeys(values, verseId, bibleCode);
            values.put("bookmark", 1);
            uri = contentResolver.insert(ItemsContract.itemsUri, values);
        } else {
            Logger.info("BibleStore", "Updating bookmark existing record, verseid:" + verseId + " biblecode:" + bibleCode);
            ContentValues values = new ContentValues();
            values.put("bookmark", 1);
            values.put("modified_time", System.currentTimeMillis());
            updateRecord(contentResolver, verseId, bibleCode, values);
        }
        return uri;
    }
   
    public static Uri toggleBookmark(ContentResolver contentResolver, int verseId, String bibleCode) {
        Logger.debug("BibleStore", "toggleBookmark, verseid:" +verseId + " biblecode:" +  bibleCode);
        Uri uri = null;
        // Checks for a set bookmark rather than any row, so a verse whose row holds only a note
        // gets a bookmark added, not removed.
        if (hasRecordOfType(contentResolver, verseId, bibleCode, FilterType.Bookmark)) {
            removeBookmark(contentResolver, verseId, bibleCode);
        } else {
            uri = addBookmark(contentResolver, verseId, bibleCode);
        }
       
        return uri;
    }

    public static int removeBookmark(ContentResolver contentResolver, int verseId, String bibleCode) {
        Logger.debug("BibleStore", "removeBookmark, verseid:" + verseId + " biblecode:" + bibleCode);
        return removeRecord(contentResolver, verseId, bibleCode, FilterType.Bookmark);
    }
   
    private static void deleteIfUnused(ContentResolver contentResolver, int verseId, String bibleCode) {
        // A delete here removes every row for the verse and Bible code.
        if (isUnused(contentResolver, verseId, bibleCode)) {
            int count = contentResolver.delete(ItemsContract.itemsUri, "verse_id = ? AND bible_code = ?",
                    new String[] { Integer.toString(verseId), bibleCode});
            Logger.debug("BibleStore", "deleteRecordIfNoValueSet delete count:" +count);
        }
    }
   
    private static boolean isUnused(ContentResolver contentResolver, int verseId, String bibleCode) {
        boolean isUnused = true;
        Cursor cursor = null;
        try {
            // summaryProjection puts bookmark at 1, visits at 2, color at 3 and length(note) at 4;
            // the checks below rely on that order.
            cursor = queryRecord(contentResolver, verseId, bibleCode, ItemsContract.summaryProjection,
                    FilterType.All);
            // A record is unused when neither bookmark, color, visits nor note is set
            if (cursor.moveToNext()) {
                // Each field counts as unset when null or at its empty value: bookmark other than
                // 1, color -1, visits 0, note length 0. Only the first matching row is examined.
                if ((cursor.isNull(1) || cursor.getInt(1) != 1)
                        && (cursor.isNull(3) || cursor.getInt(3) == -1)
                        && (cursor.isNull(2) || cursor.getInt(2) == 0)
                        && (cursor.isNull(4) || cursor.getInt(4) == 0)) {
                    isUnused = true;
                } else {
                    isUnused = false;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // With no matching row the flag stays true, so deleteIfUnused issues a delete that matches
        // nothing.
        return isUnused;
    } 
}
