/*
 * Listens to the chapter pager and refreshes the reader's header whenever a different page is
 * selected. Scroll and drag events are ignored.
 */
package in.valdaren.bibleapp.reader;

import android.support.v4.view.ViewPager;

class BiblePageChangeListener implements ViewPager.OnPageChangeListener {

	final BibleReaderFragment page;
	BiblePageChangeListener(BibleReaderFragment page) {
		this.page = page;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only a page change refreshes the header, so the book and verse range shown always follow
		// the selected chapter.
		page.showCurrentVerseInfo();
	}
}
