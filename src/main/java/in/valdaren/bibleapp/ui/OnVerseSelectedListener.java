/*
 * Receives the verse id SelectVerseFragment sends when a verse is confirmed.
 */
package in.valdaren.bibleapp.ui;

public interface OnVerseSelectedListener {
  void onVerseSelected(int verseId);
}
