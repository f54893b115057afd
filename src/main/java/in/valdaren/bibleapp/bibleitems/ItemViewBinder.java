/*
 * Gives custom binding for each cursor column the adapter maps to a view. The fragment's bindCell
 * hook gets the first chance. Otherwise the verse id column becomes a localized reference tagged
 * with the id, and the text column becomes trimmed localized text passed on to bindVerseText.
 * Returning false leaves SimpleCursorAdapter's default binding for that column.
 */
package in.valdaren.bibleapp.bibleitems;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.TextView;

import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.TextSize;
import in.valdaren.util.Logger;

class ItemViewBinder implements SimpleCursorAdapter.ViewBinder {
    final BibleItemsFragment fragment;

    ItemViewBinder(BibleItemsFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        boolean handled = fragment.bindCell(view, cursor, columnIndex);
        if (!handled) {
            // check for verseId view
            int verseIdColumn = fragment.getVerseIdColumn();
            TextView verseIdTextView = (TextView) view;
            // columnIndex is the cursor index of the adapter's from column, so this matches only
            // when getVerseIdColumn equals the position of verse_id in the loaded projection.
            if (columnIndex == verseIdColumn && verseIdTextView != null) {
                int verseId = cursor.getInt(verseIdColumn);
                String reference = VerseReference.formatVerse(fragment.getActivity(), fragment.locale, verseId);
                // onItemClick reads this Integer tag to post VerseSelectedEvent, and without it a
                // click is ignored.
                view.setTag(verseId);
                LanguageHandler.setLocalizedText(verseIdTextView, reference, fragment.getActivity(), fragment.locale,
                        TextSize.Normal, fragment.listView.getScaleFactor());
                handled = true;
            }
            // check for verseText view
            int textColumn = fragment.getTextColumn();
            if (columnIndex == textColumn && verseIdTextView != null) {
                String verseText = cursor.getString(textColumn);
                // A null text is logged with its reference and shown as an empty string.
                if (verseText == null) {
                    int verseId = cursor.getInt(verseIdColumn);
                    String reference = VerseReference.formatVerse(fragment.getActivity(), fragment.locale, verseId);
                    Logger.warn("AbstractBibleItemsFragment", "Verse text is null for :" + reference);
                    verseText = "";
                }
                // remove all leading and trailing spaces
                verseText = verseText.trim();
                LanguageHandler.setLocalizedText(verseIdTextView, verseText, fragment.getActivity(), fragment.locale,
                        TextSize.Normal, fragment.listView.getScaleFactor());
                // Called after the text is set, so subclasses such as HighlightsFragment can
                // restyle what is already on the view.
                fragment.bindVerseText((TextView) view, fragment.locale, verseText, cursor);
                handled = true;
            }
        }
        return handled;
    }
}
