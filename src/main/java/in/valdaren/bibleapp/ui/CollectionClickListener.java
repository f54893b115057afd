/*
 * Turns a click on the collection list into a book selection: the second row after the header
 * jumps to book 39, and any other row, header included, jumps to book 0.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;

class CollectionClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;

  CollectionClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    int index = position - fragment.collectionList.getHeaderViewsCount();
    // The second collection starts at book index 39.
    int bookNum = (index == 1) ? 39 : 0;
    fragment.selectBook(bookNum);
  }
}
