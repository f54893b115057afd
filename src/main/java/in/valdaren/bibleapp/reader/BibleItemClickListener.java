/*
 * Handles a tap on a verse row. It checks the row, records the page's selected verse id as the
 * reader's saved selection, and refreshes the share intent for that row.
 */
package in.valdaren.bibleapp.reader;

import android.view.View;
import android.widget.AdapterView;

import in.valdaren.res.StringResources;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.TrackingUtilities;
import in.valdaren.util.Logger;

class BibleItemClickListener implements AdapterView.OnItemClickListener {

    final BiblePageFragment page;

    BibleItemClickListener(BiblePageFragment page)
    {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row is checked before the selected verse id is read, so the id that gets saved
        // belongs to this tap.
        page.listView.setItemChecked(position, true);
        int verseId = page.getSelectedVerseId();
        TrackingUtilities.sendEvent(page.getActivity(), 
        		StringResources.biblepage_category, 
        		StringResources.click_action, 
        		StringResources.select_verse);
        Logger.debug("BiblePageFragment", "Saving current selected verse as 1:" + verseId );
        // Saving under BibleReaderFragment.tag puts the id where the reader fragment reads its
        // saved selection when it scrolls or opens the verse chooser.
        SharedSettings.setSelectedVerseId(page.getActivity(), BibleReaderFragment.tag, verseId);
        // The share intent is rebuilt on every tap, so the share action always matches the row
        // that was just tapped.
        page.updateShareIntent(position);
    }
}
