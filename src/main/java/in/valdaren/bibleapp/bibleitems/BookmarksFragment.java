/*
 * Shows the bookmarks for one bible and verse range. createCursorLoader queries the items provider
 * with the bookmark range selection, the base fragment binds the rows, and deleteVerses removes
 * the selected bookmarks one by one.
 */
package in.valdaren.bibleapp.bibleitems;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import in.valdaren.R;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.bibleitems.a.BibleStore;
import in.valdaren.util.Logger;

/**
 * Manage bookmarks.
 */
public class BookmarksFragment extends BibleItemsFragment {

    @Override
    protected int getVerseIdColumn() {
        // This index must equal the position of verse_id in ItemsContract.textProjection, because
        // both the binder and getSelectedVerseIds read the cursor by it.
        return 1;
    }

    @Override
    protected int getTextColumn() {
        // Position of the text column in the same projection; ItemViewBinder formats the text only
        // when the adapter's column index matches this value.
        return 4;
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.bookmarks_list_empty_message;
    }

    @Override
    protected int getCategoryRes() {
        return R.string.bookmarks_category;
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
        return deleteBookmarks(verseIds, bibleCode);
    }
    @Override
    protected int getListViewId() {
        return R.id.bibleItemsListView;
    }

    @Override
    protected SecureCursorLoader createCursorLoader(int id, Bundle args) {
        Uri uri = ItemsContract.itemsUri;
        String[] projection = ItemsContract.textProjection;
        String selection = BibleStore.getBookmarkRangeSelection();
        String bibleCode = getBibleCode();
        // The order is bible code, start verse, end verse. It must match the placeholders of
        // getBookmarkRangeSelection.
        String[] selectionArgs = new String[]{bibleCode, Integer.toString(startVerse),
                Integer.toString(endVerse)};
        // A null sort order leaves the row order to the provider.
        return new SecureCursorLoader(getActivity(), uri, projection,
                selection, selectionArgs, null);
    }

    private boolean deleteBookmarks(int[] verseIds, String bibleCode) {
        // Runs on the DeleteItemsTask background thread; an empty array makes no calls and still
        // returns true.
        for (int verseId : verseIds) {
            ContentResolver cr = getActivity().getContentResolver();
            int result = BibleStore.removeBookmark(cr, verseId, bibleCode);
            Logger.debug("AbstractBibleItemsFragment", "Delete result of " + verseId + " = " + (result == 1 ? "success" : "failed"));
        }
        // Returns true whatever each removeBookmark result was, so a failed delete shows only in
        // the log.
        return true;
    }
}
