/*
 * Runs a text search against an index that is built on first use. A bookkeeping row, keyed by the
 * subclass's table name, records whether the index is ready, and query builds the index when it is
 * not. Subclasses supply the table name, the build and clear steps, the fixed projection and the
 * query itself.
 */
package in.valdaren.providers.verses.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import in.valdaren.providers.verses.BookkeepingTable;

public abstract class BaseSearchProvider implements SearchProvider {

    protected abstract String getTableName();

    protected abstract Cursor queryIndex(SQLiteDatabase db, Uri notificationUri, String selection,
                                         String query, String[] projection, String groupBy, String[] selectionArgs, String sortOrder);

    protected abstract void createIndex(SQLiteDatabase db);

    protected abstract String[] getProjection();

    protected abstract void clearIndex(SQLiteDatabase db);

    /**
     * True only when the stored value is exactly "1"; a missing, empty or "0" value counts as not
     * built.
     */
    public boolean isIndexBuilt(SQLiteDatabase db) {
        boolean rebuildRequired = false;
        String value = BookkeepingTable.getValue(db, getTableName());
        if (!TextUtils.isEmpty(value)) {
            rebuildRequired = "1".equals(value);
        }
        return rebuildRequired;
    }

    @Override
    public Cursor query(SQLiteDatabase db, Uri notificationUri, String selection, String query, final String[] projection,
        final String groupBy, final String[] selectionArgs, final String sortOrder) {
        Cursor cursor = null;

        BookkeepingTable.createTable(db);

        // A failed build is cleared and the exception is swallowed, so the recheck below decides
        // the outcome.
        if (!isIndexBuilt(db))  {
            try {
                createIndex(db);
            } catch (Exception e) {
                clearIndex(db);
            }
        }

        // If the index is still not built, this returns null. Otherwise it queries with
        // getProjection() in place of the caller's projection.
        if (isIndexBuilt(db)) {
            cursor = queryIndex(db, notificationUri, selection, query, getProjection(),
                    groupBy, selectionArgs, sortOrder);
        }
        return cursor;
    }

}
