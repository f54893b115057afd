/*
 * Background task that saves the page's first verse id as the reader's scroll position and then
 * calls BibleStore.toggleBookmark for one verse of one Bible.
 */
package in.valdaren.bibleapp.reader;

import android.os.AsyncTask;

import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.providers.bibleitems.a.BibleStore;

class RemoveHighlightTask extends AsyncTask<Object, Integer, Boolean> {

    final BiblePageFragment page;
    RemoveHighlightTask(BiblePageFragment page)
    {
        this.page = page;
    }
    
    @Override
    protected Boolean doInBackground(Object... params) {
        Boolean result;
        
        SharedSettings.setScrollToVerseId(page.getActivity(), BibleReaderFragment.tag, page.getFirstVerseId());
        // The params must be, in order, an Integer verse id and a String Bible code; any other
        // order throws ClassCastException.
        int verseId = (Integer) params[0];
        String bibleCode = (String) params[1]; 
        BibleStore.toggleBookmark(page.getActivity().getContentResolver(), 
                        verseId, 
                        bibleCode);
        // The result is always true; any failure in the store call surfaces as an exception
        // instead.
        result = true;
        return result;
    }


}
