/*
 * Defines the bibleitems schema and rebuilds it on upgrade; DatabaseHelper calls both methods.
 */
package in.valdaren.providers.bibleitems;

import android.database.sqlite.SQLiteDatabase;

import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.AllColumns;

public class BibleItemsTable implements AllColumns {

	public static final String TAG = BibleItemsTable.class.getName();
	public static void createTable(SQLiteDatabase database) {
		// verse_id, bible_code and create_time are NOT NULL, so inserts lacking any of them fail;
		// _id autoincrements.
		String createText = "create table bibleitems(_id integer primary key autoincrement, "
				+ "verse_id integer  not null, bible_code text not null, bookmark integer, "
				+ "visits integer, color integer, note text, create_time integer not null, "
				+ "modified_time integer, last_visit integer );\r\n"
				+ "CREATE INDEX bibleitems_index ON bibleitems(verse_id);";

		Logger.debug(TAG, "Creating bibleitems table : " + createText);
		database.execSQL(createText);
	}

	public static void upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Logger.warn(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// The table is dropped and recreated whatever the versions, so every stored row is lost.
		db.execSQL("DROP TABLE IF EXISTS bibleitems");
		createTable(db);
	}

}
