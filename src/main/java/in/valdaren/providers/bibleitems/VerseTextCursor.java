/*
 * Presents a wrapped cursor's rows under the caller's full projection and computes the "text"
 * column on demand from VerseStore. The value comes from the row's verse id and one bible code
 * fixed at construction. Count, movement and typed getters delegate to the wrapped cursor, while
 * close and notification registration apply to both cursors.
 */
package in.valdaren.providers.bibleitems;

import android.content.ContentResolver;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import in.valdaren.util.Logger;
import in.valdaren.providers.verses.store.VerseStore;

/**
 * Wraps a bibleitems cursor and supplies the computed "text" column from the verse store.
 */
public class VerseTextCursor extends AbstractCursor {
	private String[] columnNames;
	private Cursor cursor;
	/**
	 * Stays -1 when the projection has no text column, and then getString and isNull always
	 * delegate.
	 */
	private int textColumnIndex = -1;
	/**
	 * Index into the wrapped cursor's columns, which do not include text.
	 */
	private int verseIdColumn;

	private String bibleCode;
	private Context context;

	/**
	 * columnNames must be non-null; the first case-insensitive "text" entry becomes the computed
	 * column.
	 */
	public VerseTextCursor(Context context, Cursor cursor,
			String[] columnNames, int verseColumn, String bibleCode) {
		this.context = context;
		this.cursor = cursor;
		this.columnNames = columnNames;
		this.verseIdColumn = verseColumn;
		this.bibleCode = bibleCode;
		for (int index = 0; index < columnNames.length; index++) {
			if ("text".equalsIgnoreCase(columnNames[index])) {
				textColumnIndex = index;
				break;
			}
		}
	}

	private String getVerseText(int id) {
		return VerseStore.getVerseText(context.getContentResolver(),
				bibleCode, id);
	}

	@Override
	public void close() {
		cursor.close();
		super.close();
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public double getDouble(int column) {
		return cursor.getDouble(column);
	}

	@Override
	public float getFloat(int column) {
		return cursor.getFloat(column);
	}

	@Override
	public int getInt(int column) {
		Logger.debug("BibleItemVerseCursor", "getInt for column:" + column);
		return cursor.getInt(column);
	}

	@Override
	public long getLong(int column) {
		return cursor.getLong(column);
	}

	@Override
	public short getShort(int column) {
		return cursor.getShort(column);
	}

	@Override
	public String getString(int column) {
		Logger.debug("BibleItemVerseCursor", "getString for column:" + column);
		final String result;

		// Each read of the text column queries VerseStore again, with no caching, using the verse
		// id of the current row.
		if (column == textColumnIndex) {

			Logger.debug("BibleItemVerseCursor",
					"getString column is for verse text, verseIdColumn:"
							+ verseIdColumn);
			int id = getInt(verseIdColumn);
			Logger.debug("BibleItemVerseCursor",
					"getString column is for verse text, verseId:" + id);
			result = getVerseText(id);
		} else {
			result = cursor.getString(column);
		}
		return result;
	}

	@Override
	public boolean isNull(int index) {
		if (index == textColumnIndex) {
			// The computed column is reported as non-null without consulting VerseStore.
			return false;
		} else {
			return cursor.isNull(index);
		}
	}

	@Override
	public boolean onMove(int oldPosition, int newPosition) {
		// AbstractCursor updates its position only when this returns true, so a failed move on the
		// wrapped cursor reaches the caller.
		return cursor.moveToPosition(newPosition);
	}

	@Override
	public void setNotificationUri(ContentResolver cr, Uri notifyUri) {
		super.setNotificationUri(cr, notifyUri);
		// The superclass call stores the resolver in mContentResolver, so the wrapped cursor
		// registers with the same resolver and URI.
		this.cursor.setNotificationUri(mContentResolver, notifyUri);
	}


}
