/*
 * Receives loaded verse content and highlight indices, and passes both straight to the page for
 * display.
 */
package in.valdaren.bibleapp.reader;

import android.util.SparseArray;

class BibleDataListener implements ContentListener {

    final BiblePageFragment page;
    BibleDataListener(BiblePageFragment page)
    {
        this.page = page;
    }

    @Override
    public void onContentLoaded(SparseArray result,
            SparseArray highlightIndices) {
        // Page display is left entirely to showContent; this listener keeps no state of its own.
        page.showContent(result, highlightIndices);
    }

}
