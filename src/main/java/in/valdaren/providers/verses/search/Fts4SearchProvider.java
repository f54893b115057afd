/*
 * Maintains an FTS4 index over the Verse table as an external-content table, so the index holds
 * only search data and reads text back from Verse. createIndex creates the virtual table once,
 * then issues the FTS4 rebuild command to regenerate the index from Verse. It then marks the index
 * "1" in bookkeeping for BaseSearchProvider.
 */
package in.valdaren.providers.verses.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import in.valdaren.providers.bibleitems.SqlUtils;
import in.valdaren.util.Logger;
import in.valdaren.providers.verses.BookkeepingTable;

public class Fts4SearchProvider extends BaseSearchProvider {

    /**
     * offsets() is the SQLite FTS function that gives the positions of matched terms, exposed as
     * the "offsets" column.
     */
    private static final String[] projection = {"_id", "offsets(VerseFts4) as offsets", "text"};
    private Context context;

    public Fts4SearchProvider(Context context) {
        this.context = context;
    }

    @Override
    protected String getTableName() {
        return "VerseFts4";
    }

    @Override
    protected Cursor queryIndex(SQLiteDatabase db, Uri notificationUri, String selection,
                             String query, String[] projection, String groupBy, String[] selectionArgs, String sortOrder) {
        // The match text is bound as the first argument instead of being quoted into the SQL
        String statement = SqlUtils.combineSelections("VerseFts4 MATCH ?", selection);
        // The query goes in slot 0 and the caller's arguments shift up by one, so ["5"] becomes
        // [query, "5"]. A null query binds as the text "null".
        String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        args[0] = String.valueOf(query);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        Cursor cursor = db.query("VerseFts4", projection, statement,
                args, null, null, sortOrder, null);
        cursor.setNotificationUri(context.getContentResolver(), notificationUri);
        return cursor;
    }

    @Override
    protected void createIndex(SQLiteDatabase db) {
        long startTime = System.currentTimeMillis();
        try {
            // sqlite_master lists virtual tables with type 'table', so this check finds an FTS4
            // table created earlier.
            boolean exists = SqliteUtility.tableExists(db, "VerseFts4");
            if (!exists) {
                // content='Verse' makes the index read its text and _id columns from Verse instead
                // of keeping its own copy.
                db.execSQL(String.format("CREATE VIRTUAL TABLE %s USING fts4(content='%s', %s, %s);",
                        tableName(),  "Verse", "text", "_id"));
            }
            // Inserting 'rebuild' into the table's hidden column of the same name makes FTS4 drop
            // and regenerate the whole index from Verse.
            String rebuiidQuery = String.format("insert into %s(%s) values ('rebuild');", tableName(), tableName());
            Logger.debug("Fts43SearchProvider","Rebuild sql:" + rebuiidQuery);
            db.execSQL(rebuiidQuery);
            // No "0" is written before the rebuild, unlike FTS3; on failure, clearIndex in the
            // caller sets "0".
            BookkeepingTable.setValue(db, "VerseFts4", "1");
        }
        finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            Logger.logErrorMessage("Fts4SearchProvider", "Time taken to create search index =" + elapsedTime + "ms or " + (elapsedTime / 1000.0) + " seconds");
        }
    }

    @Override
    protected void clearIndex(SQLiteDatabase db) {
        try {
            // Errors are logged and swallowed, so the caller sees only the original build failure.
            db.delete(tableName(), null, null);
            BookkeepingTable.setValue(db, "VerseFts4", "0");
        } catch (Exception e) {
            Logger.logError("Fts43SearchProvider", "Delete of search data failed", e);
        }
    }

    @Override
    protected String[] getProjection() {
        return projection;
    }

    protected String tableName() {
        return "VerseFts4";
    }

}
