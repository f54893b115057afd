/*
 * Treats a click on any verse row as confirmation: it sends the checked book, chapter and verse,
 * then closes the dialog.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;

class VerseClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;

  VerseClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.sendSelectedVerse();
    fragment.dismiss();
  }
}
