/*
 * Shows the highlights for one bible and verse range. Rows come from
 * ItemsContract.colorTextProjection, filtered by the highlight range selection. After
 * ItemViewBinder sets each verse text, bindVerseText repaints it through a VerseHighlighter in the
 * color stored for that highlight. Deletion removes highlights one verse id at a time.
 */
package in.valdaren.bibleapp.bibleitems;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.bibleapp.reader.VerseHighlighter;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.bibleitems.a.BibleStore;
import in.valdaren.util.Logger;

import java.util.Locale;

/**
 * Manage highlights
 */
public class HighlightsFragment extends BibleItemsFragment {
    /**
     * Created on the first attach and reused after that; bindVerseText depends on it being set
     * before rows bind.
     */
    private VerseHighlighter highlighter;

    @Override
    protected int getVerseIdColumn() {
        return 1;
    }

    @Override
    protected int getTextColumn() {
        return 4;
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.highlights_list_empty_message;
    }

    @Override
    protected int getCategoryRes() {
        return R.string.highlights_category;
    }
    @Override
    protected int getContextMenuRes() {
        return R.menu.bookmarks_context_menu;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_bibleitems;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (highlighter == null) {
            highlighter = new VerseHighlighter(getActivity());
        }
    }

    @Override
    protected void bindVerseText(TextView verseView, Locale locale, String verseText, Cursor cursor) {
        // Column 3 of colorTextProjection is read as the highlight color int, while the verse text
        // sits at column 4.
        int color = cursor.getInt(3);
        // Takes the text ItemViewBinder has already set on the view, not the verseText argument.
        CharSequence txt = verseView.getText();
        // Highlights the whole span from 0 to the text length; an empty verse gives a zero-length
        // span.
        highlighter.applyHighlight(verseView,
                txt, 0, txt.length(), null, color);
    }

    @Override
    protected boolean deleteVerses(int[] verseIds, String bibleCode) {
       return deleteHighlights(verseIds, bibleCode);
    }
    @Override
    protected int getListViewId() {
        return R.id.bibleItemsListView;
    }

    @Override
    protected SecureCursorLoader createCursorLoader(int id, Bundle args) {
        Uri uri = ItemsContract.itemsUri;
        String[] projection = ItemsContract.colorTextProjection;
        String selection = BibleStore.getHighlightRangeSelection();
        String bibleCode = getBibleCode();
        // The order is bible code, start verse, end verse. It must match the placeholders of
        // getHighlightRangeSelection.
        String[] selectionArgs = new String[]{bibleCode, Integer.toString(startVerse),
                Integer.toString(endVerse)};
        // A null sort order leaves the row order to the provider.
        return new SecureCursorLoader(getActivity(), uri, projection, selection, selectionArgs, null);
    }

    private boolean deleteHighlights(int[] verseIds, String bibleCode) {
        for (int verseId : verseIds) {
            ContentResolver cr = getActivity().getContentResolver();
            int result = BibleStore.removeHighlight(cr, verseId, bibleCode);
            Logger.debug("AbstractBibleItemsFragment", "Delete result of " + verseId + " = " + (result == 1 ? "success" : "failed"));
        }
        // Returns true even when removeHighlight reports something other than 1; such failures
        // appear only in the log.
        return true;
    }
}
