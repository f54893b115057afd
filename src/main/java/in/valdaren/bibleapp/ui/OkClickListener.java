package in.valdaren.bibleapp.ui;

import android.view.View;

class OkClickListener implements View.OnClickListener {
  final SelectVerseFragment fragment;

  OkClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Sends the checked book, chapter and verse before dismiss() runs.
    fragment.sendSelectedVerse();
    fragment.dismiss();
  }
}
