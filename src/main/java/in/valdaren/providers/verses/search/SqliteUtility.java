/*
 * Static SQLite helpers: comparing dotted version strings, reading the library version, closing
 * cursors without throwing, and checking for a table by name. tableExists backs the FTS4
 * provider's one-time table creation.
 */
package in.valdaren.providers.verses.search;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import in.valdaren.util.Logger;

public class SqliteUtility {

    /**
     * Returns -1, 0 or 1, and null sorts below any version. Parts compare as numbers, so "3.7.16"
     * versus "3.7.9" stops at index 2 and 16 > 9 gives 1, where plain string order would give the
     * reverse.
     */
    public static Integer compareVersions(final String versionA, final String versionB) {

        // The following sqlite version ordering is by comparing a version
        // number by each dot. 3.7.16.1 will be less than 3.7.16.1.7
        Integer result = null;
        if (versionA == null && versionB == null) {
            result = 0;
        }
        else if (versionA == null) {
            result = -1;
        }
        else if (versionB == null) {
            result = 1;
        }
        else {
            final String[] verAValues = versionA.split("\\.");
            final String[] verBValues = versionB.split("\\.");

            int i = 0;
            // Leaves i at the first index where the parts differ, or at the shorter length when
            // one version is a prefix of the other.
            for (i = 0; i < verAValues.length && i < verBValues.length; i++) {
                if (!verAValues[i].equals(verBValues[i])) {
                    break;
                }
            }

            // Equal strings land here with equal lengths and give 0; "3.7" versus "3.7.1" gives
            // signum(2 - 3) = -1.
            if ((i >= verAValues.length) || (i >= verBValues.length)) {
                // One version number is a prefix of the other
                result = Integer.signum(verAValues.length - verBValues.length); // Longer is higher
            }
            else {

                // Integer.valueOf throws NumberFormatException if the differing part is not a
                // plain number, such as "16a".
                result = Integer.signum(Integer.valueOf(verAValues[i]).compareTo(Integer.valueOf(verBValues[i])));
            }
        }
        return result;
    }

    /**
     * Returns the rows of sqlite_version() joined together, "" if the query yields no rows, or
     * null on SQLException. The cursor is closed in every case.
     */
    public static String getSqliteVersion(final SQLiteDatabase db) {
        Cursor cursor = null;
        String version = null;
        try {
            cursor = db.rawQuery("select sqlite_version() AS sqlite_version", null);

            version = "";
            while (cursor.moveToNext()) {
                version += cursor.getString(0);
            }

        } catch (SQLException ex) {
            version = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return version;
    }


    /**
     * Any exception from close is logged at debug level and not rethrown.
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.debug("SqliteUtility","closeCursor failed", e);
        }
    }
    public static boolean tableExists(SQLiteDatabase sqlDbHandle, String tableName){
        boolean result = false;
        Cursor mCursor = null;
        try {
            // The name is bound as a parameter, and only type 'table' entries match, so views and
            // indexes with that name are not counted.
            String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=? ";

            mCursor = sqlDbHandle.rawQuery(query,
                    new String[] {tableName});

            if (mCursor.moveToNext()) {
                result = true;
            }
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return result;
    }
}
