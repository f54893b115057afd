/*
 * Gathers the column interfaces so ItemsContract inherits _ID through one type.
 */
package in.valdaren.providers.bibleitems.b;

public interface AllColumns extends VerseColumns, BookmarkColumns, HighlightColumns, HistoryColumns, BaseItemColumns {
}
