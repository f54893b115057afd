/*
 * Serves the bibleitems SQLite table through a content provider, mapping URIs either to the whole
 * table or to one row by numeric id. Every operation first checks a signature-bound read or write
 * permission, then works on the database from DatabaseHelper and notifies observers. A query that
 * asks for a "text" column drops it from the SQL projection and wraps the result in
 * VerseTextCursor, which fills that column from the verse store.
 */
package in.valdaren.providers.bibleitems;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.signature.AppSignatureResolver;
import app.signature.PermissionSignatureChecker;
import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.ItemsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Content provider supporting data operations on BibleItems.
 */
public class BibleItemsProvider extends ContentProvider {

	// Match codes: 1 for the items directory, 2 for a single item by id.
	private static final UriMatcher URI_MATCHER;
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("in.valdaren.bibleitems", "items", 1);
		// The # pattern matches only a numeric segment, so for code 2 path segment 1 is always
		// digits when it is appended to the id clauses below.
		URI_MATCHER.addURI("in.valdaren.bibleitems", "items/#", 2);
	}
	/**
	 * Static, so it is set once per process on the first permission check and reused afterwards.
	 */
	private static String cachedSignature = null;
	private DatabaseHelper dbHelper = null;

	/**
	 * Case-insensitive lookup returning the position or -1; e.g. {"_id", "Text"} searched for
	 * "text" gives 1.
	 */
	private int getColumnIndex(String[] columnNames, String columnName) {
		Logger.debug("BibleItemsProvider", "Query getColumnIndex for :"
				+ columnName);
		if (columnNames == null) {
			// A null projection selects all table columns, none of them computed.
			return -1;
		}
		int index = 0;
		for (String col : columnNames) {
			Logger.debug("BibleItemsProvider", "Query getColumnIndex checking :"
					+ col);

			if (columnName.equalsIgnoreCase(col)) {
				Logger.debug("BibleItemsProvider", "Query getColumnIndex found matching column :"
						+ col + " at index:"+ index);
				return index;
			}
			index++;
		}
		return -1;
	}

	private String getTableName(int uriType) {
		// Every matched URI maps to the same table.
		return "bibleitems";
	}

	/**
	 * Chooses one of two fixed signature strings by the result of
	 * AppSignatureResolver.isInHouseBuild, and caches that choice for every later permission
	 * check.
	 */
	private static String getSignature(Context context) {
		if (cachedSignature == null) {
			if (AppSignatureResolver.isInHouseBuild(context)) {
				cachedSignature = "5556BC9E 9D92A5D1 D5657EAD 204C5619 91C509FF D241CA99 0E64E9BA FC6114C4";
			} else {
				cachedSignature = "D7F4366B 65C3531A 7D97DFC9 F2BDB258 742AB2F1 24FC4740 579F7B8F 5D149D19";
			}
		}
		return cachedSignature;
	}

	/**
	 * Returns the bible code argument (the first, or the second after the verse id) only when the
	 * selection starts with one of these two exact strings. The match is literal, so spacing must
	 * match character for character, including "verse_id<= ?". Any other selection yields null.
	 */
	private String getBibleCodeArg(String selection, String[] selectionArgs) {
		if (selection != null) {
			if (selection
					.startsWith("bible_code = ? AND verse_id >= ? AND verse_id<= ?")
					|| selection
							.startsWith("verse_id = ? AND bible_code = ?")) {
				// Example: "verse_id = ? AND bible_code = ?" with args {"1001", "abc"} takes index
				// 1, giving "abc"; the range form takes index 0.
				return selectionArgs[selection.startsWith("verse_id") ? 1 : 0];
			}
		}
		return null;
	}

	/**
	 * Throws SecurityException unless the check against getSignature passes; query runs this
	 * before opening the database, and the write variant below guards delete, insert and update.
	 */
	private void checkReadPermission() {

		if (PermissionSignatureChecker.verifyPermissionOwnerSignature(
				getContext(), "in.valdaren.bibleitems.permission.ITEM_READ",
				getSignature(getContext())) == false) {
			throw new SecurityException(
					"The in-house signature permission is not declared by in-house application.");
		}
	}

	/**
	 * Removes every entry exactly equal to lowercase "text" and keeps the rest in order, so only
	 * real table columns reach SQLite.
	 */
	private String[] removeTextColumn(String[] columns) {
		List<String> withoutText = new ArrayList<String>();
		for (String col : columns) {
			if ("text".equals(col) == false) {
				withoutText.add(col);
			}
		}
		String[] results = new String[withoutText.size()];
		withoutText.toArray(results);
		return results;
	}

	private void checkWritePermission() {
		if (PermissionSignatureChecker.verifyPermissionOwnerSignature(
				getContext(), "in.valdaren.bibleitems.permission.ITEM_WRITE",
				getSignature(getContext())) == false) {
			throw new SecurityException(
					"The in-house signature permission is not declared by in-house application.");
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		checkWritePermission();
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		int uriType = URI_MATCHER.match(uri);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URL:" + uri);
		}
		// A single-item URI ANDs its id onto any caller selection: "items/7" with "bookmark = 1"
		// becomes "( bookmark = 1 ) AND _id = 7"; update builds the same clause.
		if (uriType == 2) {
			StringBuilder where = new StringBuilder();
			if (selection != null && selection.length() > 0) {
				where.append("( ");
				where.append(selection);
				where.append(" ) AND ");
			}
			String id = uri.getPathSegments().get(1);
			where.append("_id");
			where.append(" = ");
			where.append(id);
			selection = where.toString();
		}
		int affectedItems = 0;
		String table = getTableName(uriType);
		// getTableName never returns null, so this always runs, and notifyChange fires even when
		// no rows were deleted.
		if (table != null) {
			ContentResolver resolver = getContext().getContentResolver();
			affectedItems = database.delete(table, selection, selectionArgs);
			resolver.notifyChange(uri, null);
		}
		return affectedItems;

	}

	@Override
	public String getType(Uri uri) {

		String type = null;
		final int uriType = URI_MATCHER.match(uri);
		switch (uriType) {
		case 1:
			type = "vnd.android.cursor.dir/in.valdaren.bibleitems_iteminfo";
			break;
		case 2:
			type = "vnd.android.cursor.item/in.valdaren.bibleitems_iteminfo";
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkWritePermission();
		Uri base;
		String table;
		Uri resultUri = null;
		int uriType = URI_MATCHER.match(uri);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown Uri :" + uri);
		}

		SQLiteDatabase database;
		database = this.dbHelper.getWritableDatabase();

		// Only the directory URI supplies a table and base URI; a single-item URI leaves both
		// null.
		switch (uriType) {
		case 1:
			base = ItemsContract.itemsUri;
			table = "bibleitems";
			break;

		default:
			base = null;
			table = null;
			break;
		}
		long id = database.insert(table, null, values);
		// A failed insert returns -1, so only a positive row id produces base/id; otherwise
		// resultUri stays null and the exception below is thrown.
		if (id > 0) {
			resultUri = ContentUris.withAppendedId(base, id);
			Logger.debug("BibleItemsProvider", "Inserted Uri:" + resultUri);

		}
		if (resultUri == null) {
			throw new IllegalArgumentException("Unknown Uri");
		}
		getContext().getContentResolver().notifyChange(resultUri, null);
		return resultUri;
	}

	@Override
	public boolean onCreate() {
		// Only builds the helper; the database file is opened or created on the first
		// getReadableDatabase or getWritableDatabase call.
		dbHelper = new DatabaseHelper(getContext());
		return true;

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		checkReadPermission();
		int uriType = URI_MATCHER.match(uri);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown Uri :" + uri);
		}
		String clause = null;
		if (uriType == 2) {
			clause = "_id = "
					+ uri.getPathSegments().get(1);
		}
		String table = getTableName(uriType);
		String whereClause = SqlUtils.combineSelections(clause, selection);
		// Text is not a table column, so it is stripped before the SQL query; a null projection
		// never takes this path.
		boolean text = (getColumnIndex(projection, "text") != -1);
		String[] dbColumns = projection;
		if (text) {
			dbColumns = removeTextColumn(projection);
		}
		SQLiteDatabase database = dbHelper.getReadableDatabase();

		Cursor cursor = database.query(table, dbColumns, whereClause,
				selectionArgs, null, null, sortOrder, null);

		if (text) {
			// Read from the caller's selection rather than the combined clause, and null unless it
			// matches one of the two recognised forms.
			String bibleCode = getBibleCodeArg(selection, selectionArgs);
			// Looked up in the reduced projection because that is the wrapped cursor's column
			// layout; -1 if verse_id was not requested.
			final int verseIdIndex = getColumnIndex(dbColumns, "verse_id");

			cursor = new VerseTextCursor(getContext(), cursor, projection,
					verseIdIndex, bibleCode);

		}
		// Whether wrapped or not, the cursor watches the request URI, so the notifyChange calls in
		// the write methods reach it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		checkWritePermission();
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		int uriType = URI_MATCHER.match(uri);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URL:" + uri);
		}
		if (uriType == 2) {
			StringBuilder where = new StringBuilder();
			if (selection != null && selection.length() > 0) {
				where.append("( ");
				where.append(selection);
				where.append(" ) AND ");
			}
			String id = uri.getPathSegments().get(1);
			where.append("_id");
			where.append(" = ");
			where.append(id);
			selection = where.toString();
		}
		String table = getTableName(uriType);
		ContentResolver resolver = getContext().getContentResolver();
		int affectedItems = database.update(table, values, selection,
				selectionArgs);
		resolver.notifyChange(uri, null);
		return affectedItems;
	}

}
