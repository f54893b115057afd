/*
 * Tests the full-text search providers on the bundled en_kjv bible. SqliteUtility's version
 * comparison chooses between the FTS4 and FTS3 providers. Each provider builds its index on the
 * first query and records that in BookkeepingTable under its own key; a recorded "0" makes the
 * next query build again. It also checks selection narrowing, quote escaping and the match offsets
 * returned with each row.
 */
package in.valdaren.providers.verses.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.providers.bibleitems.SqlUtils;
import in.valdaren.providers.verses.BibleDatabaseHelper;
import in.valdaren.providers.verses.BookkeepingTable;
import in.valdaren.providers.verses.contract.SearchContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchProviderTest {

    private Context context;
    private SQLiteDatabase db;
    /**
     * Every query in this class uses this URI.
     */
    private final Uri uri = SearchContract.buildSearchUri("x", "en_kjv");

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        db = new BibleDatabaseHelper(context, "bible_en_kjv.db").getWritableDatabase();
    }

    /**
     * Closes the cursor after counting, so each query's cursor is released in the same expression.
     */
    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    /** BibleVersesProvider takes FTS4 from SQLite 3.7.4 on, FTS3 below; parts compare as numbers. */
    @Test
    public void ftsChoiceFollowsSqliteVersion() {
        assertEquals(0, (int) SqliteUtility.compareVersions("3.7.4", "3.7.4"));
        // Parts compare as numbers: 16 beats 4, where a string comparison would put "16" first. An
        // extra trailing part makes a version greater.
        assertEquals(1, (int) SqliteUtility.compareVersions("3.7.16.1", "3.7.4"));
        assertEquals(1, (int) SqliteUtility.compareVersions("3.7.4.1", "3.7.4"));
        assertEquals(-1, (int) SqliteUtility.compareVersions("3.7.3", "3.7.4"));
        // A null version sorts below any version.
        assertEquals(-1, (int) SqliteUtility.compareVersions(null, "3.7.4"));
        String version = SqliteUtility.getSqliteVersion(db);
        assertTrue(version, SqliteUtility.compareVersions(version, "3.7.4") >= 0);
    }

    /** The first search builds the index and records it; later searches reuse it. */
    @Test
    public void indexIsBuiltOnceForBothKinds() {
        // The counter sits in a one-element array so that the anonymous subclass can increment it.
        final int[] builds = {0};
        SearchProvider fts4 = new Fts4SearchProvider(context) {
            @Override
            protected void createIndex(SQLiteDatabase db) {
                builds[0]++;
                super.createIndex(db);
            }
        };
        // The query arguments are database, URI, selection, match expression, two unused nulls,
        // selection arguments and a final null.
        assertEquals(4, count(fts4.query(db, uri, null, "light NEAR darkness", null, null, null, null)));
        assertEquals(4, count(fts4.query(db, uri, null, "light NEAR darkness", null, null, null, null)));
        // The second query reuses the index, so createIndex ran only once.
        assertEquals(1, builds[0]);
        assertEquals("1", BookkeepingTable.getValue(db, "VerseFts4"));

        SearchProvider fts3 = new Fts3SearchProvider(context);
        assertEquals(4, count(fts3.query(db, uri, null, "light NEAR darkness", null, null, null, null)));
        assertEquals(4, count(fts3.query(db, uri, null, "light NEAR darkness", null, null, null, null)));
        assertEquals("1", BookkeepingTable.getValue(db, "VerseFts3"));
        // A build that stopped after creating its table is marked unbuilt, and runs again.
        BookkeepingTable.setValue(db, "VerseFts3", "0");
        assertEquals(4, count(fts3.query(db, uri, null, "light NEAR darkness", null, null, null, null)));

        // NullSearchProvider returns no cursor at all instead of an empty one.
        assertNull(new NullSearchProvider().query(db, uri, "", "light", null, null, null, null));
    }

    /** A caller's selection and its arguments narrow the matches, as BibleVersesProvider hands them on. */
    @Test
    public void selectionNarrowsTheMatches() {
        for (SearchProvider search : new SearchProvider[] {new Fts4SearchProvider(context), new Fts3SearchProvider(context)}) {
            // Of the matches for "light", only two also satisfy text LIKE %divide%, and this holds
            // for both index kinds.
            assertEquals(2, count(search.query(db, uri, "text LIKE ?", "light", null, null, new String[] {"%divide%"}, null)));
        }
    }

    /** The provider doubles quotes before the match; the offsets then point at the matched words. */
    @Test
    public void quotedWordIsFoundWithOffsets() {
        String text = SqlUtils.escapeQuotes("name's sake");
        assertEquals("name''s sake", text);
        // Replacing the space with NEAR matches both words near each other. The doubled quote
        // keeps the apostrophe inside the quoted SQL string.
        Cursor cursor = new Fts4SearchProvider(context).query(db, uri, null, text.replace(" ", " NEAR "), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(18022002, cursor.getInt(0));
        String verse = cursor.getString(2);
        // Column 1 holds the offsets, in groups of four. The third and fourth numbers are the byte
        // offset and length of the first matched term, here pointing at "name" in column 2's text.
        String[] offsets = cursor.getString(1).split(" ");
        int at = Integer.parseInt(offsets[2]);
        assertEquals("name", verse.substring(at, at + Integer.parseInt(offsets[3])));
        cursor.close();
    }
}
