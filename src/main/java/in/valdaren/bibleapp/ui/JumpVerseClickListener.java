/*
 * Scrolls another list when a jump entry is clicked; the entry's index below this list's header,
 * times 50, becomes the target list's position.
 */
package in.valdaren.bibleapp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class JumpVerseClickListener implements AdapterView.OnItemClickListener {
  final SelectVerseFragment fragment;
  private final int headerCount;
  private final ListView targetList;

  JumpVerseClickListener(
      SelectVerseFragment fragment, int headerCount, ListView targetList) {
    this.fragment = fragment;
    this.headerCount = headerCount;
    this.targetList = targetList;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Each jump entry advances the target list by 50 items.
    int index = (position - headerCount) * 50;
    // With one header row, position 3 gives (3 - 1) * 50 = 100.
    targetList.setSelection(index);
  }
}
