/*
 * Runnable that checks one row of the page's verse list and scrolls the list to another row. Both
 * values are list positions, not verse ids.
 */
package in.valdaren.bibleapp.reader;

class ScrollToVerseRunnable implements Runnable {

	final BiblePageFragment page;
    private final int position;
    private final int scrollPosition;
    
    
    ScrollToVerseRunnable( BiblePageFragment page, int position, int scrollPosition )
    {
        this.page = page;
        this.position = position;
        this.scrollPosition = scrollPosition;
    }
    
    @Override
    public void run() {
        page.listView.setItemChecked(position, true);
        // The scroll target can differ from the checked row, so the list keeps its own scroll spot
        // while still marking the selection.
        page.listView.setSelection(scrollPosition);
    }

}
