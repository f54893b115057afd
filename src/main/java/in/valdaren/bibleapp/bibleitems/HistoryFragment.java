/*
 * Lists recently visited verses for one bible and verse range, newest first. It queries
 * ItemsContract.visitTextProjection with the history range selection and uses a row layout in
 * place of the checkable default. Entries are removed through BibleStore.removeRecord with
 * FilterType.History.
 */
package in.valdaren.bibleapp.bibleitems;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import in.valdaren.R;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.bibleitems.a.BibleStore;
import in.valdaren.providers.bibleitems.a.FilterType;
import in.valdaren.util.Logger;

/**
 * Manage history
 */
public class HistoryFragment extends BibleItemsFragment {

    @Override
    protected int getVerseIdColumn() {
        return 1;
    }

    @Override
    protected int getTextColumn() {
        // The text sits at column 5 of visitTextProjection, one later than in the bookmark and
        // highlight projections.
        return 5;
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.history_list_empty_message;
    }

    @Override
    protected int getCategoryRes() {
        return R.string.history_category;
    }

    @Override
    protected int getRowLayout() {
        // Replaces verse_with_reference_checkable; BibleItemsAdapter skips check box wiring for
        // any row without R.id.selectBox.
        return R.layout.verse_with_reference;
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
    protected boolean deleteVerses(int[] verseIds, String bibleCode) {
        return deleteHistory(verseIds, bibleCode);
    }
    @Override
    protected int getListViewId() {
        return R.id.bibleItemsListView;
    }

    @Override
    protected SecureCursorLoader createCursorLoader(int id, Bundle args) {
        Uri uri = ItemsContract.itemsUri;
        String[] projection = ItemsContract.visitTextProjection;
        String selection = BibleStore.getHistoryRangeSelection();
        String bibleCode = getBibleCode();
        // The order is bible code, start verse, end verse. It must match the placeholders of
        // getHistoryRangeSelection.
        String[] selectionArgs = new String[]{bibleCode, Integer.toString(startVerse),
                Integer.toString(endVerse)};
        // Sorts by last_visit, newest first; the LIMIT added to the sort clause caps the list at
        // 100 rows when it reaches the SQL unchanged.
        return new SecureCursorLoader(getActivity(), uri, projection,
                selection, selectionArgs, "last_visit DESC LIMIT 100");
    }

    private boolean deleteHistory(int[] verseIds, String bibleCode) {
        for (int verseId : verseIds) {
            ContentResolver cr = getActivity().getContentResolver();
            // Each id is removed separately, and true is returned whatever the results, which
            // reach only the log.
            int result = BibleStore.removeRecord(cr, verseId, bibleCode, FilterType.History);
            Logger.debug("AbstractBibleItemsFragment", "Delete result of " + verseId + " = " + (result == 1 ? "success" : "failed"));
        }
        return true;
    }
}
