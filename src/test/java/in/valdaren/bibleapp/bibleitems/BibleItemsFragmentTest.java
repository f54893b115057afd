/*
 * Each test writes rows straight into the bibleitems table, then opens a screen by its drawer row.
 * load() takes the query parts of the fragment's own CursorLoader and runs them on the local
 * database without the text column. It fills each row's text from the KJV VERSE table and hands
 * the resulting MatrixCursor to onLoadFinished. Tests then read rows from the fragment's listView,
 * catch taps on the EventBus, and drive the selection action mode by finding its views through
 * their text in the window.
 */
package in.valdaren.bibleapp.bibleitems;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.CursorLoader;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import in.valdaren.R;
import in.valdaren.TestEnv;
import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.events.VerseSelectedEvent;
import in.valdaren.providers.bibleitems.DatabaseHelper;
import in.valdaren.providers.verses.BibleDatabaseHelper;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The four item screens, fed through their loader callbacks with the rows their own loader asks for:
 * read from bibleitems.db (DatabaseHelper), with the "text" column filled from the shipped
 * bible_en_kjv.db read through BibleDatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleItemsFragmentTest {

    /** Subscriber for the verse a tap posts. */
    public static class Taps {
        /**
         * EventBus calls onEvent for each VerseSelectedEvent posted while this subscriber is
         * registered.
         */
        final List<VerseSelectedEvent> events = new ArrayList<>();
        public void onEvent(VerseSelectedEvent event) { events.add(event); }
    }

    /**
     * The texts of verse ids 0 and 2, which the VERSE table lookup in load() returns.
     */
    private static final String GEN_1_1 = "In the beginning God created the heaven and the earth.";
    private static final String GEN_1_3 = "And God said, Let there be light: and there was light.";

    private MainActivity main;
    private SQLiteDatabase items;

    @Before
    public void start() {
        TestEnv.installOwnCertificate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // Opened after the activity is built, on the same bibleitems database the screens query.
        items = new DatabaseHelper(main).getWritableDatabase();
    }

    /**
     * Inserts one new row per call, setting only one item column. For example, item(2, "color", 2)
     * stores "2" in color for verse 2 of en_kjv with create_time 1.
     */
    private void item(int verseId, String column, Object value) {
        ContentValues row = new ContentValues();
        row.put("verse_id", verseId);
        row.put("bible_code", "en_kjv");
        row.put("create_time", 1L);
        row.put(column, value.toString());
        items.insert("bibleitems", null, row);
    }

    /** Opens the drawer row's screen; its loader is refused, so the test loads what it asks for. */
    private BibleItemsFragment open(int drawerRow) {
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        // Position doubles as the id argument, as in the main screen's drawer clicks.
        drawer.performItemClick(drawer.getAdapter().getView(drawerRow, null, drawer), drawerRow, drawerRow);
        TestEnv.settle();
        // The cast fails if the drawer row does not open an item screen.
        BibleItemsFragment screen = (BibleItemsFragment) main.getFragmentManager().findFragmentById(ViewIds.content_frame);
        load(screen);
        return screen;
    }

    private void load(BibleItemsFragment screen) {
        // Only the loader's query parts are used; the loader itself is never started.
        CursorLoader loader = (CursorLoader) screen.onCreateLoader(0, null);
        List<String> columns = new ArrayList<>(Arrays.asList(loader.getProjection()));
        // text is not a bibleitems column, so it is removed before querying the table.
        columns.remove("text");
        Cursor rows = items.query("bibleitems", columns.toArray(new String[0]), loader.getSelection(),
                loader.getSelectionArgs(), null, null, loader.getSortOrder());
        SQLiteDatabase kjv = new BibleDatabaseHelper(main, "bible_en_kjv.db").getReadableDatabase();
        // Columns follow the loader's projection, so the fragment finds each one under its own
        // name.
        MatrixCursor fed = new MatrixCursor(loader.getProjection());
        while (rows.moveToNext()) {
            MatrixCursor.RowBuilder row = fed.newRow();
            for (String column : loader.getProjection()) {
                if (!"text".equals(column)) {
                    // Values go in as strings, so numbers such as verse_id come back as their text
                    // form.
                    row.add(rows.getString(rows.getColumnIndex(column)));
                    continue;
                }
                // A VERSE row's _id equals the item's verse_id; for example verse_id 2 gives
                // GEN_1_3.
                Cursor verse = kjv.rawQuery("SELECT text FROM VERSE WHERE _id = ?",
                        new String[] {rows.getString(rows.getColumnIndex("verse_id"))});
                // A verse id with no VERSE row gets null text instead of failing.
                row.add(verse.moveToFirst() ? verse.getString(0) : null);
                verse.close();
            }
        }
        rows.close();
        screen.onLoadFinished(loader, fed);
    }

    private static View row(BibleItemsFragment screen, int position) {
        // getView with a null convert view builds a fresh row from the adapter's current data.
        return screen.listView.getAdapter().getView(position, null, screen.listView);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /** The text a view of the window shows (action mode title, menu items, empty message). */
    private static TextView find(View view, String text) {
        // Depth-first search that tests the view itself before its children and returns the first
        // match, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the condition lets views that are not groups skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bookmarksListReferenceAndVerseTextAndATapPostsTheVerse() {
        item(2, "bookmark", 1);
        item(0, "bookmark", 1);
        // A note row without a bookmark must not appear on the Bookmarks screen, so only two rows
        // are expected.
        item(1, "note", "not a bookmark");
        BibleItemsFragment screen = open(1);
        assertEquals(2, screen.listView.getCount());
        // Verse 2 is listed before verse 0, following the loader's sort order.
        assertEquals("Genesis 1: 3", text(row(screen, 0), R.id.reference).toString());
        assertEquals(GEN_1_3, text(row(screen, 0), R.id.verse).toString());
        assertEquals(GEN_1_1, text(row(screen, 1), R.id.verse).toString());

        Taps taps = new Taps();
        EventBus.getDefault().register(taps);
        // Position 1 holds verse 0, so the posted event carries verse id 0 and bible code en_kjv.
        screen.listView.performItemClick(row(screen, 1), 1, 1);
        EventBus.getDefault().unregister(taps);
        assertEquals(1, taps.events.size());
        assertEquals(0, taps.events.get(0).verseId);
        assertEquals("en_kjv", taps.events.get(0).bibleCode);
    }

    @Test
    public void highlightsShowTheirColour() {
        item(2, "color", 2);
        BibleItemsFragment screen = open(2);
        // The verse text is a Spanned because the highlight is applied as a span.
        Spanned verse = (Spanned) text(row(screen, 0), R.id.verse);
        assertEquals(GEN_1_3, verse.toString());
        BackgroundColorSpan[] spans = verse.getSpans(0, verse.length(), BackgroundColorSpan.class);
        // Color value 2 shows as the highlight_color2 resource.
        assertEquals(main.getResources().getColor(R.color.highlight_color2), spans[0].getBackgroundColor());
    }

    @Test
    public void notesShowTheNote() {
        item(0, "note", "  my note ");
        BibleItemsFragment screen = open(3);
        assertEquals("Genesis 1: 1", text(row(screen, 0), R.id.reference).toString());
        // The stored note "  my note " is shown trimmed.
        assertEquals("my note", text(row(screen, 0), R.id.verse).toString());
    }

    @Test
    public void historyIsNewestFirstWithoutCheckBoxes() {
        ContentValues visit = new ContentValues();
        item(0, "visits", 1);
        // item() sets only one column, so last_visit is filled in afterwards by the updates below.
        item(2, "visits", 3);
        visit.put("last_visit", 20L);
        items.update("bibleitems", visit, "verse_id = ?", new String[] {"2"});
        visit.put("last_visit", 10L);
        items.update("bibleitems", visit, "verse_id = ?", new String[] {"0"});
        BibleItemsFragment screen = open(4);
        // Verse 2 has the later last_visit (20 against 10), so it comes first.
        assertEquals(GEN_1_3, text(row(screen, 0), R.id.verse).toString());
        assertEquals(GEN_1_1, text(row(screen, 1), R.id.verse).toString());
        // History rows have no select box at all.
        assertNull(row(screen, 0).findViewById(R.id.selectBox));
    }

    @Test
    public void checkBoxesCountTitleSelectAllTogglesAndOnlyCheckedRowsGoToDelete() {
        item(0, "bookmark", 1);
        item(1, "bookmark", 1);
        item(2, "bookmark", 1);
        BibleItemsFragment screen = open(1);
        View decor = main.getWindow().getDecorView();
        for (int position = 0; position < 3; position++) {
            // The first click starts the action mode, and each later click updates the count in
            // its title.
            row(screen, position).findViewById(R.id.selectBox).performClick();
        }
        assertNotNull(screen.actionMode);
        assertNotNull(find(decor, "3 selected"));
        ((CheckBox) row(screen, 1).findViewById(R.id.selectBox)).performClick();
        assertNotNull(find(decor, "2 selected"));
        // Position 1 stays in the list's checked positions as false: it is not taken.
        assertArrayEquals(new int[] {0, 2}, screen.getSelectedVerseIds());

        // With some rows unchecked, Select all checks every row; pressed again with all rows
        // checked, it clears them.
        find(decor, "Select all").performClick();
        assertArrayEquals(new int[] {0, 1, 2}, screen.getSelectedVerseIds());
        find(decor, "Select all").performClick();
        assertEquals(0, screen.getSelectedVerseIds().length);
        // The action mode stays open with a count of 0.
        assertNotNull(find(decor, "0 selected"));
    }

    @Test
    public void selectAllIsRefusedAbove500Rows() {
        // One transaction wraps all 501 inserts.
        items.beginTransaction();
        // 501 rows is one more than the 500 that Select all accepts.
        for (int verse = 0; verse < 501; verse++) {
            item(verse, "bookmark", 1);
        }
        items.setTransactionSuccessful();
        items.endTransaction();
        BibleItemsFragment screen = open(1);
        row(screen, 0).findViewById(R.id.selectBox).performClick();
        find(main.getWindow().getDecorView(), "Select all").performClick();
        assertEquals(main.getString(R.string.message_select_all_disabled), ShadowToast.getTextOfLatestToast());
        // Select all is refused, so only the one row clicked by hand stays selected.
        assertEquals(1, screen.getSelectedVerseIds().length);
    }

    @Test
    public void emptyMessageShowsOnlyAfterLoading() {
        BibleItemsFragment screen = open(3);
        // open() already ran load() with no notes, so the empty message is showing.
        TextView empty = find(screen.getView(), main.getString(R.string.notes_list_empty_message));
        assertTrue(empty.isShown());
        // Calling onCreateLoader alone shows the progress bar and hides the empty message until
        // the next load finishes.
        screen.onCreateLoader(0, null);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.progressbar_view).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        load(screen);
        assertEquals(View.GONE, screen.getView().findViewById(R.id.progressbar_view).getVisibility());
        assertTrue(empty.isShown());
    }
}
