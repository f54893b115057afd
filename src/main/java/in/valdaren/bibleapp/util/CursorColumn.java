/*
 * Pairs the position of a cursor within a multi-cursor row with a column index in that cursor, as
 * ColumnBindingAdapter reads it.
 */
package in.valdaren.bibleapp.util;

public class CursorColumn {

	public final int cursorIndex;
	public final int columnIndex;

	public CursorColumn(int cursorIndex, int columnIndex) {
		this.cursorIndex = cursorIndex;
		this.columnIndex = columnIndex;
	}

}
