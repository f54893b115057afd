/*
 * Shows the notes for one bible and verse range. Unlike the other item lists it binds a note
 * column in place of text. It overrides bindCell so a note is localized as English when it starts
 * with ASCII text and in the bible's locale otherwise. The verse id column still falls through to
 * ItemViewBinder. Deletion clears notes one verse id at a time.
 */
package in.valdaren.bibleapp.bibleitems;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.TextSize;
import in.valdaren.bibleapp.ui.ViewUtils;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.bibleitems.a.BibleStore;
import in.valdaren.util.Logger;

import java.util.Locale;

/**
 * Manage notes
 */
public class NotesFragment extends BibleItemsFragment {

    @Override
    protected int getVerseIdColumn() {
        return 1;
    }

    @Override
    protected int getTextColumn() {
        // The note is column 3 of ItemsContract.noteProjection; both ItemViewBinder and bindCell
        // match on this index.
        return 3;
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.notes_list_empty_message;
    }

    @Override
    protected int getCategoryRes() {
        return R.string.notes_category;
    }

    @Override
    protected String[] getProjection() {
        // The second from-column is note, so SimpleCursorAdapter looks that name up in the cursor
        // and binds it to R.id.verse.
        return new String[]{"verse_id", "note"};
    }

    @Override
    protected int getContextMenuRes() {
        return R.menu.bookmarks_context_menu;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_bibleitems;
    }
    /**
     * Handles only the note column and returns false for every other column, so ItemViewBinder
     * still formats the verse reference.
     */
    @Override
    protected boolean bindCell(View view, Cursor cursor, int columnIndex) {
        // check for verseText view
        TextView verseTextView = (TextView) view;
        int textColumn = getTextColumn();
        int verseIdColumn = getVerseIdColumn();
        boolean handled = false;
        if (columnIndex == textColumn && verseTextView != null) {
            String verseText = cursor.getString(textColumn);
            // A null note is logged with its verse reference and bound as an empty string.
            if (verseText == null) {
                int verseId = cursor.getInt(verseIdColumn);
                String reference = VerseReference.formatVerse(getActivity(), locale, verseId);
                Logger.warn("ManageNotesFragment", "Verse text is null for :" + reference);
                verseText = "";
            }
            // remove all leading and trailing spaces
            verseText = verseText.trim();
            // Example: a note that ViewUtils.isAsciiPrefix accepts, such as one beginning with
            // plain Latin letters, is localized as Locale.ENGLISH even in a non-English bible; any
            // other note uses the fragment's locale.
            Locale textLocale = ViewUtils.isAsciiPrefix(verseText) ? Locale.ENGLISH : locale;
            LanguageHandler.setLocalizedText(verseTextView, verseText, getActivity(), textLocale,
                    TextSize.Normal, listView.getScaleFactor());
            // Passes on the chosen textLocale, not the fragment locale, so subclass styling sees
            // the same locale used for display.
            bindVerseText((TextView) view, textLocale, verseText, cursor);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean deleteVerses(int[] verseIds, String bibleCode) {
        return deleteNotes(verseIds, bibleCode);
    }

    @Override
    protected int getListViewId() {
        return R.id.bibleItemsListView;
    }

    @Override
    protected SecureCursorLoader createCursorLoader(int id, Bundle args) {
        Uri uri = ItemsContract.itemsUri;
        String[] projection = ItemsContract.noteProjection;
        String selection = BibleStore.getNoteRangeSelection();
        // Logs the raw selection so its placeholders can be checked against selectionArgs.
        Logger.debug("ManageNotesFragment", "onCreateLoader: selection=" + selection);
        String bibleCode = getBibleCode();
        // The order is bible code, start verse, end verse. It must match the placeholders of
        // getNoteRangeSelection.
        String[] selectionArgs = new String[]{bibleCode, Integer.toString(startVerse),
                Integer.toString(endVerse)};
        SecureCursorLoader secureCursorLoader = new SecureCursorLoader(getActivity(), uri, projection,
                selection, selectionArgs, null);
        return secureCursorLoader;
    }

    /**
     * Each note is cleared separately through removeNote. A result of 1 is logged as success, and
     * the method returns true whatever the results.
     */
    private boolean deleteNotes(int[] verseIds, String bibleCode) {
        // An empty id array makes no removeNote calls.
        for (int verseId : verseIds) {
            ContentResolver cr = getActivity().getContentResolver();
            int result = BibleStore.removeNote(cr, verseId, bibleCode);
            Logger.debug("ManageNotesFragment", "Delete result of " + verseId + " = " + (result == 1 ? "success" : "failed"));
        }
        return true;
    }
}
