/*
 * Handles a long press on a verse row. It sends a tracking event and then asks the page to start
 * the verse action mode for that row.
 */
package in.valdaren.bibleapp.reader;

import android.view.View;
import android.widget.AdapterView;

import in.valdaren.res.StringResources;
import in.valdaren.bibleapp.TrackingUtilities;

class BibleLongClickListener implements AdapterView.OnItemLongClickListener {


    final BiblePageFragment page;
    BibleLongClickListener( BiblePageFragment page)
    {
        this.page = page;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        TrackingUtilities.sendEvent(page.getActivity(), 
                StringResources.biblepage_category, 
                StringResources.long_press_action, 
                StringResources.show_context_menu);

        // The page's result is returned unchanged; true consumes the long press, so the normal
        // item click does not also fire.
        return page.startActionMode(position);
    }
}
