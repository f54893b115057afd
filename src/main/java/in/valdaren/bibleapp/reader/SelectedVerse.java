/*
 * Holds a verse id and a Bible code, which applySelectedVerse saves as the reader's selection and
 * as a saved item.
 */
package in.valdaren.bibleapp.reader;

public class SelectedVerse {
    public int verseId;
    public String bibleCode;
}
