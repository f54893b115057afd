package in.valdaren.providers.verses;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.valdaren.providers.verses.contract.VerseColumns;

/**
 * Book keeping table utility methods
 */
public class BookkeepingTable implements VerseColumns {

    public static final String[] PROJECTION = { "prop_name", "value" };

    /*
     * Retrieve the value corresponding to a property name
     */
    public static String getValue(SQLiteDatabase db, String propName) {

        String value = null;
        String[] selectionArgs = { propName };
        Cursor c = null;
        try {
            c = db.query("bookeeping", PROJECTION, "prop_name = ?", selectionArgs, null, null, null, null);

            if (c != null && c.getCount() == 1) {
                c.moveToNext();
                value = c.isNull(1) ? null : c.getString(1);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return value;
    }

    /*
     * Updates the row with the propName is exists, or creates a new row with
     * propName and value
     */
    public static boolean setValue(SQLiteDatabase db, String propName, String value) {

        // Updates when a value exists, otherwise inserts. Returns true only if exactly one row was
        // updated or the insert gave a positive row id.
        String prop = getValue(db, propName);

        if (prop != null) {
            return updateValue(db, propName, value);
        }
        return insertValue(db, propName, value);
    }

    /*
     * Inserts a row with propName and value
     */
    private static boolean insertValue(SQLiteDatabase db, String propName, String value) {
        ContentValues values = new ContentValues();
        values.put("prop_name", propName);
        values.put("value", value);
        return (db.insert("bookeeping", null, values) > 0);
    }

    /*
     * Update the row with the propName
     */
    private static boolean updateValue(SQLiteDatabase db, String propName, String value) {
        ContentValues values = new ContentValues();
        values.put("prop_name", propName);
        values.put("value", value);
        return (db.update("bookeeping", values, "prop_name = ?", new String[] { propName })) == 1;
    }
    
    /**
     * Creates the bookeeping table
     */
    public static void createTable(SQLiteDatabase db){
        // prop_name is unique and value is not null. Inserting a null value fails, and insert then
        // returns -1, so insertValue returns false.
        db.execSQL("CREATE TABLE if not exists bookeeping(_id integer primary key autoincrement, prop_name text not null unique, value text not null);");
    }
}
