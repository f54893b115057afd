/*
 * A list adapter over several cursors read in step: list position N is row N of every cursor at
 * once. setCursors installs a copy of the cursor map and refreshes the list. getView moves every
 * cursor to the position before newView and bindView receive the cursors as a list. The first
 * cursor drives the count, the item and the id, and the list stays empty until the map holds
 * exactly cursorCount cursors.
 */
package in.valdaren.bibleapp.util;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiCursorAdapter extends BaseAdapter {

	private final Context context;
	private int cursorCount;
	/**
	 * Values are taken in ascending key order, which fixes what a CursorColumn's cursorIndex
	 * refers to.
	 */
	private SparseArray cursors;

	public MultiCursorAdapter(Context context, int cursorCount) {
		this.context = context;
		this.cursorCount = cursorCount;
		this.cursors = new SparseArray(cursorCount);
	}

	private Cursor firstCursor() {
		// The cursor with the lowest key.
		return cursors.size() > 0 ? (Cursor) cursors.valueAt(0) : null;
	}

	public abstract void bindView(View view, Context context, List<Cursor> cursors) ;

	@Override
	public int getCount() {
		int count = 0;
		// Example: with cursorCount 2 and one cursor set, the count is 0, so nothing shows until
		// the second cursor arrives.
		if (cursors.size() == cursorCount) {
			Cursor cursor = firstCursor();
			if (cursor != null) {
				count = cursor.getCount();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {

		Cursor cursor = firstCursor();
		// Returns the first cursor itself, moved to the row, so the item changes as soon as that
		// cursor moves again.
		return cursor != null ? cursor.moveToPosition(position) ? cursor : null : null ;
	}

	@Override
	public long getItemId(int position) {

		Cursor cursor = firstCursor();
		// The first cursor needs an "_id" column, or getColumnIndexOrThrow throws; a position the
		// cursor can't reach gives id 0.
		return cursor != null ? cursor.moveToPosition(position) ? cursor.getLong(cursor.getColumnIndexOrThrow("_id")) : 0 : 0 ;
	}

	/**
	 * Returns null rather than a partial row if there are no cursors, any entry is null, or any
	 * cursor can't reach the position.
	 */
	public List<Cursor> getRow(int position) {

		int n = cursors.size();
		if (n > 0) {
			List<Cursor> row = new ArrayList<Cursor>();
			for (int i = 0; i < n; i++) {
				Cursor key = (Cursor) cursors.valueAt(i);
				if (key != null) {
					if (key.moveToPosition(position)) {
						row.add(key);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
			return row;
		}
		return null;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int n = cursors.size();
		for (int i = 0; i < n; i++) {
			Cursor cursor = (Cursor) cursors.valueAt(i);
			// Every cursor must reach the position, so one shorter than the first cursor throws
			// here.
			if (!cursor.moveToPosition(position))
				throw new IllegalStateException(String.format("couldn't move cursor at index %d to position %d",
						i, position));
		}
		List<Cursor> aList = SparseArrayUtils.toList(cursors);
		if (convertView == null) {
			convertView = newView(context, aList, parent);
		}
		bindView(convertView, context, aList);
		convertView.setClickable(false);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from the "_id" column of the first cursor.
		return true;
	}

	public abstract View newView(Context context, List<Cursor> cursors, ViewGroup parent) ;

	public void setCursors(SparseArray cursors) {
		// The map's entries are copied, so later changes to the caller's SparseArray don't reach
		// the adapter.
		this.cursors = SparseArrayUtils.copy(cursors);
		notifyDataSetChanged();
	}
}
