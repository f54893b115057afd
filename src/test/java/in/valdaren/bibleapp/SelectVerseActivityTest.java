/*
 * Tests the verse picker. Started with a language code and a verse id, it must check the book,
 * chapter and verse rows that id names. Picking the second collection and then a verse must finish
 * it with that verse. checkedRow subtracts a list's header rows from its checked position, so the
 * three results are the data indexes that VerseReference.toVerseId takes.
 */
package in.valdaren.bibleapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.valdaren.bible.VerseReference;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectVerseActivityTest {

    private static int checkedRow(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // With nothing checked, getCheckedItemPosition returns -1, which gives a negative index
        // here.
        return list.getCheckedItemPosition() - list.getHeaderViewsCount();
    }

    @Test
    public void opensAtTheReadersVerseAndReturnsTheTappedOne() {
        // The extra key is spelled "SelecctedVerse" exactly as the activity reads and writes it;
        // both sides must keep that spelling.
        Intent start = new Intent().putExtra("LanguageCode", "en").putExtra("SelecctedVerse", 18022003);
        SelectVerseActivity activity = Robolectric.buildActivity(SelectVerseActivity.class, start).setup().get();
        assertEquals(18022003, VerseReference.toVerseId(checkedRow(activity, ViewIds.booksList),
                checkedRow(activity, ViewIds.chapterList), checkedRow(activity, ViewIds.verseList)));

        // The New Testament collection opens Matthew 1; a tap on verse 5 sends it at once.
        ListView collections = (ListView) activity.findViewById(ViewIds.collectionList);
        // Header count plus 1 selects the second collection row, which the test expects to jump to
        // book index 39.
        collections.performItemClick(null, collections.getHeaderViewsCount() + 1, 0);
        assertEquals(39, checkedRow(activity, ViewIds.booksList));
        ListView verses = (ListView) activity.findViewById(ViewIds.verseList);
        // Header count plus 4 selects verse index 4, and a single tap finishes the activity.
        verses.performItemClick(null, verses.getHeaderViewsCount() + 4, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 39000004 matches book 39, chapter 0, verse 4, the same mapping the first assertion
        // checks through toVerseId.
        assertEquals(39000004, shadowOf(activity).getResultIntent().getIntExtra("SelecctedVerse", -1));
    }
}
