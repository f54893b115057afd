/*
 * Background task that records a highlight for one verse through BibleStore. Before the write, it
 * saves the page's first verse id as the reader's scroll position.
 */
package in.valdaren.bibleapp.reader;

import android.os.AsyncTask;

import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.providers.bibleitems.a.BibleStore;

class HighlightVerseTask extends AsyncTask<Object, Integer, Boolean> {

    final BiblePageFragment page;
    HighlightVerseTask(BiblePageFragment page)
    {
        this.page = page;
    }
    
	@Override
	protected Boolean doInBackground(Object... params) {
		Boolean result;
		
        // Saving the scroll target first lets the reader come back to the same place after the
        // highlight is stored.
        SharedSettings.setScrollToVerseId(page.getActivity(), BibleReaderFragment.tag, page.getFirstVerseId());
        int verseId = (Integer) params[0];
        String bibleCode = (String) params[1]; 
        int highlightId = (Integer) params[2];
		BibleStore.addHighlight(page.getActivity().getContentResolver(), 
        		verseId, 
        		bibleCode,
        		highlightId);
        // The result is always true; any failure in the store call surfaces as an exception
        // instead.
        result = true;
        return result;
	}

	 
}
