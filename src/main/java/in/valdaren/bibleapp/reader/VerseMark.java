/*
 * Holds one verse's stored bookmark value and highlight color. Any non-zero bookmark value means
 * bookmarked, and -1 means no highlight. The no-argument form has neither.
 */
package in.valdaren.bibleapp.reader;

public class VerseMark {
    private int bookmarkValue;
    /**
     * -1 is the no-highlight sentinel that hasHighlight tests and that VerseMarkIndex uses for a
     * null color.
     */
    private int highlightColor = -1 ;
    private int verseId ;

    public VerseMark () {
    }

    public VerseMark (int verseId, int bookmark, int highlight) {
        this.verseId = verseId ;
        this.bookmarkValue = bookmark ;
        this.highlightColor = highlight;
    }

    public boolean isBookmarked () {
        return bookmarkValue != 0 ;
    }

    public boolean hasHighlight () {
        return highlightColor != -1;
    }

    public int getHighlightColor () {
        return highlightColor;
    }

    @Override
    public String toString() {
        return "BibleItemsInfo [" +
                "bookmarkInfo=" + bookmarkValue +
                ", highlightColor=" + highlightColor +
                ", verseId=" + verseId +
                "]";
    }
}
