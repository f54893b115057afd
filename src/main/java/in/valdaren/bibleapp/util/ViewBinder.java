/*
 * Lets callers bind a view themselves; returning true skips ColumnBindingAdapter's default
 * binding.
 */
package in.valdaren.bibleapp.util;

public interface ViewBinder {
	public boolean setViewValue(android.view.View view, int cursorIndex, android.database.Cursor cursor, int columnIndex);
}
