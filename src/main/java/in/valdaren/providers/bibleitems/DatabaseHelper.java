/*
 * Opens bibleitems.db at version 1, creating the table on first open and passing upgrades to
 * BibleItemsTable.
 */
package in.valdaren.providers.bibleitems;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.valdaren.util.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getName();
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which drops all
	 * items.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, "bibleitems.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug(TAG, "Creating bibleitems.db : version ="
				+ DATABASE_VERSION);
		BibleItemsTable.createTable(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debug(TAG, "Upgrading bibleitems.db from version :"
				+ oldVersion + " to version:" + newVersion);

		BibleItemsTable.upgradeTable(db, oldVersion, newVersion);
	}

}
