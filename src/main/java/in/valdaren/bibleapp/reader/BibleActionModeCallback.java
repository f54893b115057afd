/*
 * Drives the contextual action bar that appears for a selected verse on a chapter page. It
 * inflates the verse menu and hands its share provider to the page. Each menu click is turned into
 * a call on the page, using the page's selected verse id and first Bible abbreviation, and most
 * clicks also send a tracking event first. When the bar closes, the page's action-mode reference
 * is cleared.
 */
package in.valdaren.bibleapp.reader;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import in.valdaren.res.MenuIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;
import in.valdaren.bibleapp.TrackingUtilities;
import in.valdaren.util.Logger;

class BibleActionModeCallback implements android.support.v7.view.ActionMode.Callback {

    /**
     * Page whose selection, configuration and actions this callback reads and drives; it is also
     * where the share provider and action-mode state are stored.
     */
    final BiblePageFragment page;


    BibleActionModeCallback(BiblePageFragment page)
    {
        this.page = page;
    }

    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(MenuIds.bible_context_menu, menu);
        MenuItem item = menu.findItem(ViewIds.action_share);
        // The share provider is stored on the page rather than here, so that the page can update
        // the share intent when another verse is clicked.
        page.shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // Returning true tells the framework to go ahead and create the action mode.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
         // The menu is never changed after it is created, so this returns false to report that
         // nothing was updated.
         return false;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode,
            MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        // The selected verse id is read once and used by every branch except copy, which works
        // from the checked list position instead.
        int verseId = page.getSelectedVerseId();
        Logger.debug("BiblePageFragment", "Selected Verse:" + verseId );
        // Only the first abbreviation in the page configuration is used, so every action targets
        // the first Bible shown on the page.
        String bibleCode = page.configData.getAbbreviations()[0];
        
        // Each branch sends a tracking event labelled with the Bible code and then calls the page;
        // copy and share skip the tracking event.
        if (itemId ==  ViewIds.action_bookmark) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.bookmark_action, 
        			bibleCode);
            // The bookmark item is routed to executeHighlightTask, which takes no colour argument.
            page.executeHighlightTask(bibleCode,verseId);
            
        } else if (itemId ==  ViewIds.action_highlight_color_1) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.highlight_color1_action, 
        			bibleCode);
            // The last argument selects the highlight colour: 1, 2 and 3 for the coloured items,
            // and -1 for the no-colour item further down.
            page.executeAsyncAction(bibleCode,verseId, 1);
        } else if (itemId ==  ViewIds.action_highlight_color_2) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.highlight_color2_action, 
        			bibleCode);
            page.executeAsyncAction(bibleCode,verseId, 2);
        } else if (itemId ==  ViewIds.action_highlight_color_3) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.highlight_color3_action, 
        			bibleCode);
            page.executeAsyncAction(bibleCode,verseId, 3);
        } else if (itemId ==  ViewIds.action_highlight_color_none) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.highlight_color4_action, 
        			bibleCode);
            page.executeAsyncAction(bibleCode,verseId, -1);
        } else if (itemId ==  ViewIds.action_note) {
        	TrackingUtilities.sendEvent(page.getActivity(), 
        			StringResources.biblepage_category, 
        			StringResources.note_action, 
        			bibleCode);
            page.showNoteDialog(bibleCode,verseId);
        }  else if (itemId ==  ViewIds.action_copy) {
            page.copyVerses(bibleCode,page.getCheckedPosition());
        } else if (itemId ==  ViewIds.action_share) {
            page.onVerseAction(bibleCode,verseId);
        }else
        {
            // An unknown item id returns false, so the framework treats the click as unhandled.
            handled =false;
        }
        return handled;
    }

    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        // Clearing the reference lets the page know that no action mode is showing.
        page.actionMode = null;
    }

}
