/*
 * Ties VerseReference to BibleCounts. A verse id packs book × 1,000,000 + chapter × 1,000 + verse,
 * and walking every chapter page must visit the chapters in order and count the verses without
 * gaps.
 */
package in.valdaren.bible;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VerseReferenceTest {

    @Test
    public void verseIdsPackBookChapterAndVerse() {
        assertEquals(18022003, VerseReference.toVerseId(18, 22, 3));
        assertArrayEquals(new int[] {18, 22, 3}, VerseReference.splitVerseId(18022003));
        // Revelation 22:21 is the last verse.
        assertArrayEquals(new int[] {0, 65021020}, VerseReference.getLastVerse());
    }

    /** Each page is the next chapter, over book ends, and verse numbers run on without gaps. */
    @Test
    public void chapterPagesRunThroughEveryBookInOrder() {
        assertEquals(1189, BibleCounts.totalChapterCount());
        // Starting at {0, -1} means page 0 passes only as book 0, chapter 0, through the
        // next-chapter test.
        int[] previous = {0, -1};
        int verses = 0;
        for (int page = 0; page < BibleCounts.totalChapterCount(); page++) {
            int[] range = VerseReference.getBookVerseRange(page);
            int[] first = VerseReference.splitVerseId(range[0]);
            int[] last = VerseReference.splitVerseId(range[1]);
            boolean nextChapter = first[0] == previous[0] && first[1] == previous[1] + 1;
            assertTrue("page " + page, nextChapter || (first[0] == previous[0] + 1 && first[1] == 0));
            assertEquals(0, first[2]);
            // Removing the last verse from the range end must leave the first id's book and
            // chapter, so each page stays within one chapter.
            assertEquals(first[0] * 1000000 + first[1] * 1000, range[1] - last[2]);
            assertEquals(page, VerseReference.getChapterOffset(range[1]));
            assertEquals(verses, VerseReference.toVerseNumber(range[0]));
            // Verses are zero-based, so the last verse number plus one is the chapter's verse
            // count.
            verses += last[2] + 1;
            assertEquals(verses - 1, VerseReference.toVerseNumber(range[1]));
            previous = first;
        }
        assertEquals(31102, verses);
        // Chapters 49 and 50 lie on either side of the boundary between the first two books.
        assertArrayEquals(new int[] {0, 49}, BibleCounts.chapterLocation(49));
        assertArrayEquals(new int[] {1, 0}, BibleCounts.chapterLocation(50));
        assertEquals(929, BibleCounts.chapterOffset(39));
        assertEquals(176, BibleCounts.verseCount(18, 118));
        assertEquals(66, BibleCounts.bookCount());
    }
}
