/*
 * Declares no members; only passes on the names from BaseItemColumns.
 */
package in.valdaren.providers.bibleitems.b;

public interface HistoryColumns extends BaseItemColumns {
}
