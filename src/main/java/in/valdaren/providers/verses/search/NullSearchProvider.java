/*
 * Search provider that never searches: every query returns null, the same result
 * BaseSearchProvider gives when no index could be built.
 */
package in.valdaren.providers.verses.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class NullSearchProvider implements SearchProvider {
    @Override
    public Cursor query(SQLiteDatabase db, Uri notificationUri, String selection, String query, String[] projection, String groupBy, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
