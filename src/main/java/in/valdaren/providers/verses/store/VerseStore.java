/*
 * Reads single verses by id through a ContentResolver from the version-specific verses URI.
 * getVerse hands back the open cursor, which its caller must close. getVerseText reads the text
 * column and closes the cursor itself.
 */
package in.valdaren.providers.verses.store;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import in.valdaren.util.Logger;
import in.valdaren.providers.verses.contract.VerseContract;

public class VerseStore {
    
    private static Cursor queryVerse(ContentResolver resolver, int id, Uri uri) {
        return resolver.query(uri, VerseContract.idTextProjection,VerseContract.selectionForId(id), null, null);
    }



    public static Cursor getVerse(ContentResolver resolver, String version,int id) {
        Logger.debug("VerseStore", "getVerse for : " + id);
        return queryVerse(resolver,id, VerseContract.buildVerseUri(version));
    }

    private static String readText(Cursor cursor) {
        String text = null;
        try {
            if (cursor != null && cursor.moveToNext()) {
                // Column 1 is "text" in VerseContract.idTextProjection; column 0 is _id.
                int column = 1;
                text = cursor.getString(column);
            }
            // Null when the resolver returned no cursor or the cursor had no rows; only the first
            // row is read.
            return text;
        }
        finally {
            if (cursor != null) cursor.close();
        }
    }

    public static String getVerseText(ContentResolver resolver, String version, int id) {
        Logger.debug("VerseStore","getVerseText for : " + id );
        Cursor cursor = getVerse(resolver,version,id);
        return readText(cursor);
    }
}
