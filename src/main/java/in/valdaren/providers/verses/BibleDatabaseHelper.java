/*
 * Opens a per-bible SQLite database through SQLiteAssetHelper, which supplies it from the app's
 * packaged assets on first use. The schema version is fixed at 1, and upgrades are left to the
 * library's handling.
 */
package in.valdaren.providers.verses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class BibleDatabaseHelper extends SQLiteAssetHelper {

    private static final String TAG = BibleDatabaseHelper.class.getName();

    /*
     * Constructor
     */
    public BibleDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }
    

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

}
