/*
 * Builds VerseCursor the way the provider does for a chapter of the bundled en_kjv bible and
 * checks the verses it holds. Id and text come from the bible's VERSE table, and each chapter's
 * row count matches BibleCounts. Item columns are fetched lazily from the items store, so reading
 * one surfaces that store's refusal.
 */
package in.valdaren.providers.verses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import in.valdaren.TestEnv;
import in.valdaren.bible.BibleCounts;
import in.valdaren.bible.VerseReference;
import in.valdaren.providers.verses.contract.VerseContract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class VerseCursorTest {

    /** What BibleVersesProvider.query returns for verses/en_kjv in a range with the full projection. */
    private static VerseCursor chapter(Context context, SQLiteDatabase db, int chapterIndex) {
        int[] range = VerseReference.getBookVerseRange(chapterIndex);
        return new VerseCursor(context, db.query("VERSE", Arrays.copyOf(VerseContract.verseProjection, 2),
                "_id >= ? AND _id <= ?", new String[] {Integer.toString(range[0]), Integer.toString(range[1])},
                null, null, null, null), VerseContract.verseProjection, VerseContract.verseProjectionIndexes, 2, "en_kjv");
    }

    @Test
    public void versesComeFromTheBibleAndMarksFromTheItemsStore() {
        TestEnv.installOwnCertificate();
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new BibleDatabaseHelper(context, "bible_en_kjv.db").getWritableDatabase();
        // The shipped chapters hold exactly the verses BibleCounts gives them.
        for (int[] bookChapter : new int[][] {{0, 0}, {0, 1}, {18, 22}, {42, 0}}) {
            // The chapter index is the book's chapter offset plus the chapter within the book, for
            // example chapterOffset(18) + 22.
            VerseCursor cursor = chapter(context, db, BibleCounts.chapterOffset(bookChapter[0]) + bookChapter[1]);
            assertEquals(BibleCounts.verseCount(bookChapter[0], bookChapter[1]), cursor.getCount());
            cursor.close();
        }
        VerseCursor psalm = chapter(context, db, BibleCounts.chapterOffset(18) + 22);
        // The column names are those of the full projection, even though the query itself returned
        // only two columns.
        assertArrayEquals(VerseContract.verseProjection, psalm.getColumnNames());
        assertTrue(psalm.moveToPosition(3));
        // The fourth row of book 18, chapter 22 has id 18022003. It follows the book, chapter and
        // verse digits of the cases above.
        assertEquals(18022003, psalm.getInt(0));
        assertTrue(psalm.getString(1).startsWith("Yea, though I walk through the valley"));
        // Reading column 4 makes the cursor fetch the verse's item row. The SecurityException
        // raised there comes out of getInt, and the stack trace shows that it passed through
        // BibleStore.queryRange.
        try {
            psalm.getInt(4);
            fail();
        } catch (SecurityException refused) {
            // The colour is asked of the items store, whose provider refuses in a run.
            assertTrue(Arrays.toString(refused.getStackTrace()).contains("BibleStore.queryRange"));
        }
        psalm.close();
    }
}
