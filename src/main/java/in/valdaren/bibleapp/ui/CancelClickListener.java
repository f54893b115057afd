package in.valdaren.bibleapp.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final SelectVerseFragment fragment;

  CancelClickListener(SelectVerseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Sends no verse; only dismiss() runs, unlike OK.
    fragment.dismiss();
  }
}
