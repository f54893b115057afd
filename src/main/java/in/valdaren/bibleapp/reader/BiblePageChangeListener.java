package in.valdaren.bibleapp.reader;

import android.support.v4.view.cf;

class BiblePageChangeListener implements cf {

	final BibleReaderFragment page;
	BiblePageChangeListener(BibleReaderFragment page) {
		this.page = page;
	}

	@Override
	public void b(int bookIndex) {
	}

	@Override
	public void a(int bookIndex, float offset, int offsetPixels) {
	}

	/**
	 * Only this callback updates the header. The other two are empty.
	 */
	@Override
	public void a(int bookIndex) {
		page.showCurrentVerseInfo();
	}
}
