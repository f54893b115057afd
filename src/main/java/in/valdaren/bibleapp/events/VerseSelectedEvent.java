/*
 * Posted by BibleItemsFragment.onItemClick with the clicked verse id and the current bible code.
 */
package in.valdaren.bibleapp.events;

public class VerseSelectedEvent {
    public final int verseId;
    public final String bibleCode;

    public VerseSelectedEvent(int verseId, String bibleCode) {
        this.verseId = verseId;
        this.bibleCode = bibleCode;
    }
}
