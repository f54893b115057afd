/*
 * Keeps a full-text copy of the VERSE table in an FTS3 virtual table and answers MATCH queries
 * against it. createIndex copies each verse's _id and text into VerseFts3. Bookkeeping holds "0"
 * during the copy and "1" after it, so BaseSearchProvider only queries a finished copy.
 */
package in.valdaren.providers.verses.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import in.valdaren.providers.bibleitems.SqlUtils;
import in.valdaren.util.Logger;
import in.valdaren.providers.verses.BookkeepingTable;

public class Fts3SearchProvider extends BaseSearchProvider {

    /**
     * offsets() is the SQLite FTS function that reports where each matched term sits in the row,
     * aliased here to the "offsets" column.
     */
    private static final String[] projection = {"_id", "offsets(VerseFts3) as offsets", "text"};
    private Context context;

    public Fts3SearchProvider(Context context) {
        this.context = context;
    }

    @Override
    protected String getTableName() {
        return "VerseFts3";
    }

    @Override
    protected Cursor queryIndex(SQLiteDatabase db, Uri notificationUri, String selection,
                                String query, String[] projection, String groupBy, String[] selectionArgs, String sortOrder) {
        // The match text is bound as the first argument instead of being quoted into the SQL
        String statement = SqlUtils.combineSelections("VerseFts3 MATCH ?", selection);
        // The query is bound at index 0 and the caller's arguments shift up by one, so ["5"]
        // becomes [query, "5"].
        String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        // String.valueOf turns a null query into the text "null" rather than binding null.
        args[0] = String.valueOf(query);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        Cursor cursor = db.query("VerseFts3", projection, statement,
                args, null, null, sortOrder, null);
        // Registers the cursor so that a change notified on notificationUri reaches its observers.
        cursor.setNotificationUri(context.getContentResolver(), notificationUri);
        return cursor;
    }

    @Override
    protected void createIndex(SQLiteDatabase db) {
        long startTime = System.currentTimeMillis();
        try {
            // IF NOT EXISTS lets a build that failed after creating the table run again.
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS VerseFts3 USING fts3 ( _id integer, text text   );");
            // Empties any rows left by an earlier attempt, so copying again does not duplicate
            // verses.
            db.delete(tableName(), null, null);
            // Marked "0" before the copy, so a copy that is interrupted is never taken as built.
            BookkeepingTable.setValue(db, "VerseFts3", "0");
            db.execSQL("INSERT INTO " + tableName() + "(_id,text) SELECT _id,text FROM VERSE");
            // Set to "1" only after the whole copy has succeeded.
            BookkeepingTable.setValue(db, "VerseFts3", "1");
        }
        finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            // Logged in finally, so the time is reported even when the build throws.
            Logger.logErrorMessage("Fts3SearchProvider", "Time taken to create search index =" + elapsedTime + "ms or " + (elapsedTime / 1000.0) + " seconds");
        }
    }

    @Override
    protected void clearIndex(SQLiteDatabase db) {
        try {
            // Errors here are logged and swallowed, so a failed cleanup does not mask the build
            // failure in the caller.
            db.delete(tableName(), null, null);
            BookkeepingTable.setValue(db, "VerseFts3", "0");
        } catch (Exception e) {
            Logger.logError("Fts3SearchProvider", "Delete of search data failed", e);
        }
    }

    @Override
    protected String[] getProjection() {
        return projection;
    }

    protected String tableName() {
        return "VerseFts3";
    }


}
