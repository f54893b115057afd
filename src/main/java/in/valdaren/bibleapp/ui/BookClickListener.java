/*
 * Forwards a click on the books list to populateChapters with the raw row position, header rows
 * included.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;

class BookClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;

  BookClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.populateChapters(position);
  }
}
