/*
 * Runs the four range selections of BibleStore (bookmarks, highlights, notes, history) against a
 * bibleitems table built by DatabaseHelper. It seeds rows that probe each condition of a
 * selection: the bible code, the lower and upper verse bounds, and whether an item value counts as
 * set. It also checks that the items provider finds the bible code argument whether it comes first
 * or last.
 */
package in.valdaren.providers.bibleitems.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.providers.bibleitems.BibleItemsProvider;
import in.valdaren.providers.bibleitems.DatabaseHelper;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/** The range selections of the four item screens, run on a bibleitems.db made by DatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class BibleStoreTest {

    private SQLiteDatabase items;

    /**
     * The boxed Integer parameters let a test pass null, which stores SQL NULL, as distinct from
     * the "unset" values 0 and -1.
     */
    private void row(int verseId, String bibleCode, Integer bookmark, Integer color, String note, Integer visits) {
        ContentValues values = new ContentValues();
        values.put("verse_id", verseId);
        values.put("bible_code", bibleCode);
        values.put("create_time", 1L);
        values.put("bookmark", bookmark);
        values.put("color", color);
        values.put("note", note);
        values.put("visits", visits);
        items.insert("bibleitems", null, values);
    }

    /**
     * The arguments are always {bible code, low id, high id} in that order, so each selection must
     * use its placeholders in that order. The result lists matching ids in ascending order, joined
     * by spaces.
     */
    private String verses(String selection) {
        Cursor cursor = items.query("bibleitems", new String[] {"verse_id"}, selection,
                new String[] {"en_kjv", "10", "12"}, null, null, "verse_id");
        StringBuilder ids = new StringBuilder();
        while (cursor.moveToNext()) {
            ids.append(cursor.getInt(0)).append(' ');
        }
        cursor.close();
        return ids.toString().trim();
    }

    @Test
    public void rangeSelectionsTakeTheBibleBothBoundsAndOnlySetValues() throws Exception {
        // DatabaseHelper creates the bibleitems table, so the rows can be inserted into it
        // directly.
        items = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        row(10, "en_kjv", 1, 2, "note", 1);
        row(12, "en_kjv", 1, 3, "note", 4);
        // Values that mean "not set": bookmark 0, colour -1, empty note, no visits; and all null.
        row(11, "en_kjv", 0, -1, "", 0);
        row(11, "en_kjv", null, null, null, null);
        // Verses 9 and 13 lie just outside the 10..12 range, and the en_asv row at 11 is in
        // another bible. Getting "10 12" back shows that both bounds are inclusive and that the
        // code filters.
        row(9, "en_kjv", 1, 2, "note", 1);
        row(13, "en_kjv", 1, 2, "note", 1);
        row(11, "en_asv", 1, 2, "note", 1);

        assertEquals("10 12", verses(BibleStore.getBookmarkRangeSelection()));
        assertEquals("10 12", verses(BibleStore.getHighlightRangeSelection()));
        assertEquals("10 12", verses(BibleStore.getNoteRangeSelection()));
        assertEquals("10 12", verses(BibleStore.getHistoryRangeSelection()));
        // The items provider looks up the verse text in the bible these selections and a record's name.
        Method codeArg = BibleItemsProvider.class.getDeclaredMethod("getBibleCodeArg", String.class, String[].class);
        codeArg.setAccessible(true);
        // In the range selection the code is the first argument; in a single record's selection it
        // is the second. Both calls must still give en_kjv.
        assertEquals("en_kjv", codeArg.invoke(new BibleItemsProvider(), BibleStore.getNoteRangeSelection(), new String[] {"en_kjv", "10", "12"}));
        assertEquals("en_kjv", codeArg.invoke(new BibleItemsProvider(), "verse_id = ? AND bible_code = ?", new String[] {"10", "en_kjv"}));
    }
}
