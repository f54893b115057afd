/*
 * Selects the book that quickLinkIndices gives for the clicked quick-link row.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;

class QuickLinkClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;

  QuickLinkClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Subtracting the header rows lines the click up with the quickLinkIndices entries.
    int index = position - fragment.quickLinksList.getHeaderViewsCount();
    int bookNum = fragment.quickLinkIndices[index];
    fragment.selectBook(bookNum);
  }
}
