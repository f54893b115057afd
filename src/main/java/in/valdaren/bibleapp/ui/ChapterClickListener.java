/*
 * Forwards a chapter-list click to populateVerses with the raw row position, which that method
 * offsets by the chapter list's header count.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;

class ChapterClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;

  ChapterClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.populateVerses(position);
  }
}
