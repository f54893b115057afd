/*
 * Contract for running a text search on an open database and returning a cursor, where the shown
 * implementations return null when no search is possible.
 */
package in.valdaren.providers.verses.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public interface SearchProvider {
     Cursor query(SQLiteDatabase db, Uri notificationUri, String selection,
                             String query, String[] projection,  String groupBy, String[] selectionArgs, String sortOrder);
}
