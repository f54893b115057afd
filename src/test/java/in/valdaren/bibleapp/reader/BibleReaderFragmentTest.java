/*
 * Drives the Bible reader inside a Robolectric MainActivity. start writes English as the language
 * and a verse as the reader's selected and scroll position, builds the activity and returns the
 * reader fragment. The providers refuse the app's loader queries here, so feed opens the same
 * SQLite files directly and pushes verse and item cursors into the shown page's loaders. verse,
 * cell and header then read the rendered rows and the title. The tests cover the first chapter's
 * marks, colours and scale, the parallel view, chapter navigation and the kept position, the verse
 * picker, and the long-press actions, whose store tasks are caught at the signature check.
 */
package in.valdaren.bibleapp.reader;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.valdaren.TestEnv;
import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.ui.SelectVerseFragment;
import in.valdaren.providers.bibleitems.DatabaseHelper;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.verses.BibleDatabaseHelper;
import in.valdaren.providers.verses.contract.VerseContract;
import in.valdaren.res.ColorIds;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BibleReaderFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause the activity after finishing it, which is when the reader's
     * position is written.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Starts the app in English with the reader's kept position at the verse, the first bible chosen. */
    private BibleReaderFragment start(int verseId) {
        // commit writes synchronously, so the language is stored before the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_preference", "en").commit();
        // All three values are written before buildActivity, so the reader finds them when it is
        // first created.
        SharedSettings.setSelectedVerseId(app, BibleReaderFragment.tag, verseId);
        SharedSettings.setScrollToVerseId(app, BibleReaderFragment.tag, verseId);
        SharedSettings.setSelectedViewOptionValue(app, BibleReaderFragment.tag, 0);
        TestEnv.installOwnCertificate();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Lets pending start-up work run so the reader fragment is attached before it is looked up
        // by its tag.
        TestEnv.settle();
        return (BibleReaderFragment) main.getFragmentManager().findFragmentByTag("BibleReader");
    }

    /**
     * Hands the shown page's loaders what BibleVersesProvider and BibleItemsProvider read for
     * their queries once their checks have passed (in a run the checks refuse).
     */
    private static BiblePageFragment page(BibleReaderFragment reader) {
        // The shown page is the child fragment that sits in the bible_pager container.
        return (BiblePageFragment) reader.getChildFragmentManager().findFragmentById(ViewIds.bible_pager);
    }

    public static BiblePageFragment feed(BibleReaderFragment reader) {
        BiblePageFragment page = page(reader);
        String[] codes = page.configData.getAbbreviations();
        // One inclusive id range serves both queries below. For example, after moving to Exodus 1
        // the upper bound is 1000021.
        String[] range = {Integer.toString(page.configData.primaryIndex), Integer.toString(page.configData.secondaryIndex)};
        SQLiteDatabase items = new DatabaseHelper(page.getActivity()).getReadableDatabase();
        // Loader ids follow a fixed layout: bible i gets its verse cursor at id i and its items
        // cursor at codes.length + i. With two parallel bibles this gives 0 and 1 for verses and 2
        // and 3 for items.
        for (int i = 0; i < codes.length; i++) {
            // Each bible has its own database file named from its code, for example
            // bible_en_kjv.db.
            SQLiteDatabase verses = new BibleDatabaseHelper(page.getActivity(), "bible_" + codes[i] + ".db").getWritableDatabase();
            deliver(page, i, verses.query("VERSE", VerseContract.idTextProjection, "_id >= ? AND _id <= ? ", range, null, null, null));
            // The items query also filters on bible_code, so a bookmark or colour stored for one
            // bible never marks another bible's column.
            deliver(page, codes.length + i, items.query("bibleitems", ItemsContract.fullProjection,
                    "bible_code = ? AND verse_id >= ? AND verse_id<= ?", new String[] {codes[i], range[0], range[1]}, null, null, null));
        }
        // Lets the page rebind its list from the delivered cursors before the caller reads any
        // rows.
        TestEnv.settle();
        return page;
    }

    /**
     * deliverResult passes the cursor to the loader's callbacks as though its own load had
     * finished. The cast to a Cursor loader is unchecked.
     */
    private static void deliver(BiblePageFragment page, int loaderId, Cursor cursor) {
        ((android.content.Loader<Cursor>) page.getLoaderManager().a(loaderId)).deliverResult(cursor);
    }

    public static TextView verse(BiblePageFragment page, int row, int column) {
        ListView list = page.listView;
        // A null convertView makes the adapter build a fresh row. The column id picks the primary
        // text (text1) or the parallel text (text2).
        return (TextView) list.getAdapter().getView(row, null, list).findViewById(column);
    }

    private static CharSequence cell(BiblePageFragment page, int row, int column) {
        return verse(page, row, column).getText();
    }

    private static String header(BibleReaderFragment reader) {
        // The title ends with a space, for example "Genesis 1 ", and every assertion on it
        // includes that space.
        return ((TextView) reader.getView().findViewById(ViewIds.bible_page)).getText().toString();
    }

    @Test
    public void firstScreenShowsTheFirstChapterWithNumbersMarksAndColours() {
        SQLiteDatabase items = new DatabaseHelper(app).getWritableDatabase();
        // Both rows are inserted before start, so the first feed picks them up. Verse ids 2 and 3
        // are list rows 2 and 3, the third and fourth verses.
        items.execSQL("INSERT INTO bibleitems(verse_id, bible_code, bookmark, create_time) VALUES (2, 'en_kjv', 1, 0)");
        items.execSQL("INSERT INTO bibleitems(verse_id, bible_code, color, create_time) VALUES (3, 'en_kjv', 2, 0)");
        // Set before start so the list is built at this scale.
        SharedSettings.setFontScale(app, 1.5f);
        BibleReaderFragment reader = start(0);
        BiblePageFragment page = feed(reader);

        assertEquals("Genesis 1 ", header(reader));
        assertEquals(31, page.listView.getCount());
        assertEquals("1.In the beginning God created the heaven and the earth.", cell(page, 0, android.R.id.text1).toString());
        Spanned bookmarked = (Spanned) cell(page, 2, android.R.id.text1);
        // Row 2 shows "3." before the text, so the underline starts after those two chars, at
        // offset 2.
        assertEquals(2, bookmarked.getSpanStart(bookmarked.getSpans(0, 10, UnderlineSpan.class)[0]));
        Spanned coloured = (Spanned) cell(page, 3, android.R.id.text1);
        BackgroundColorSpan colour = coloured.getSpans(0, 10, BackgroundColorSpan.class)[0];
        // Stored colour 2 is drawn with the highlight_color2 resource, again starting after the
        // two-char verse number.
        assertEquals(app.getResources().getColor(ColorIds.highlight_color2), colour.getBackgroundColor());
        assertEquals(2, coloured.getSpanStart(colour));
        assertEquals(1.5f, page.listView.getScaleFactor(), 0f);
        // The reader sets the window's keep-screen-on flag while it shows.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void parallelOptionShowsTwoBiblesSideBySide() {
        BibleReaderFragment reader = start(0);
        // Five bibles, then the first two in parallel.
        assertEquals(6, main.getActionBar().getNavigationItemCount());
        // Index 5 is the sixth navigation entry, which the count above places after the five
        // single bibles.
        main.getActionBar().setSelectedNavigationItem(5);
        TestEnv.settle();
        // feed runs after the switch because the parallel page has its own loaders, one verse and
        // one items loader for each of the two bibles.
        BiblePageFragment page = feed(reader);

        assertEquals("1.In the beginning God created the heaven and the earth.", cell(page, 0, android.R.id.text1).toString());
        // The parallel column shows the verse without the "1." number prefix that text1 carries.
        assertEquals("In the beginning God created the heavens and the earth.", cell(page, 0, android.R.id.text2).toString());
    }

    @Test
    public void nextAndPreviousMoveOneChapterAcrossABookEndAndThePositionIsKept() {
        // Verse ids here read as book, chapter and verse indexes: 49000 is book 0, chapter index
        // 49, verse index 0, the first verse of Genesis 50. That is the book's last chapter, so
        // the next click has to cross into Exodus.
        BibleReaderFragment reader = start(49000);
        assertEquals("Genesis 50 ", header(reader));
        reader.getView().findViewById(ViewIds.action_goto_next).performClick();
        assertEquals("Exodus 1 ", header(reader));
        // Exodus 1 is book index 1, chapter index 0, and its last verse index is 21, giving the
        // page's upper bound 1000021.
        assertEquals(1000021, page(reader).configData.secondaryIndex);
        reader.getView().findViewById(ViewIds.action_goto_previous).performClick();
        reader.getView().findViewById(ViewIds.action_goto_previous).performClick();
        assertEquals("Genesis 49 ", header(reader));
        // The position is read only after finish and pause. One step forward and two back leave
        // Genesis 49, whose first verse is stored as 48000.
        main.finish();
        controller.pause();
        assertEquals(48000, app.getSharedPreferences("shared_settings", Context.MODE_PRIVATE)
                .getInt(BibleReaderFragment.tag + "_selected_verse_id", -1));
    }

    /** Taps Psalms and chapter 23 in the open picker and checks verse 4 (a tap on it would send it at once). */
    private SelectVerseFragment choosePsalm23Verse4() {
        TestEnv.settle();
        SelectVerseFragment picker = (SelectVerseFragment) main.getFragmentManager().findFragmentByTag("select_dialog");
        ListView books = (ListView) picker.getView().findViewById(ViewIds.booksList);
        books.performItemClick(null, 1 + 18, 0); // after the list's header
        ListView chapters = (ListView) picker.getView().findViewById(ViewIds.chapterList);
        // Every position is one past the index because of the header row. Book index 18 (Psalms),
        // chapter index 22 (chapter 23) and verse index 3 (verse 4) make the id 18022003 checked
        // later.
        chapters.performItemClick(null, 1 + 22, 0);
        ((ListView) picker.getView().findViewById(ViewIds.verseList)).setItemChecked(1 + 3, true);
        return picker;
    }

    @Test
    public void chosenVerseOpensItsChapterAndCancelLeavesTheReader() {
        BibleReaderFragment reader = start(0);
        // Tapping the title opens the verse picker.
        reader.getView().findViewById(ViewIds.bible_page).performClick();
        choosePsalm23Verse4().getView().findViewById(ViewIds.cancelButton).performClick();
        TestEnv.settle();
        assertNull(main.getFragmentManager().findFragmentByTag("select_dialog"));
        // Cancel leaves the stored verse at 0, which start wrote.
        assertEquals(0, SharedSettings.getSelectedVerseId(app, BibleReaderFragment.tag));

        // The action-bar menu item opens the same picker by a second route.
        reader.onOptionsItemSelected(new RoboMenuItem(ViewIds.action_select_verse));
        SelectVerseFragment picker = choosePsalm23Verse4();
        try {
            picker.getView().findViewById(ViewIds.okButton).performClick();
            // Reached only if OK returns without the provider refusing the visit record.
            fail();
        } catch (SecurityException refused) {
            // The visit record meets the items provider's signature check before the page turns.
            assertTrue(Arrays.toString(refused.getStackTrace()).contains("BibleStore.recordVisit"));
        }
        // The verse is stored before the visit record throws, so the choice survives the failed
        // click.
        assertEquals(18022003, SharedSettings.getSelectedVerseId(app, BibleReaderFragment.tag));
        // The reader's next page set (here: another bible chosen) opens at the chosen verse.
        main.getActionBar().setSelectedNavigationItem(1);
        TestEnv.settle();
        assertEquals("Psalms 23 ", header(reader));
        // The checked row is 3, verse 4, because this list has no header row.
        assertEquals(3, feed(reader).listView.getCheckedItemPosition());
    }

    @Test
    public void verseActionsHandTheLongPressedVerseOn() {
        BiblePageFragment page = feed(start(0));
        List<String> tasks = new ArrayList<>();
        // Tasks whose class is nested in another class (the loaders' own) still run on the pool.
        // Every other task runs inline here, and its failure is recorded instead of escaping.
        ShadowPausedAsyncTask.overrideExecutor(work -> {
            // The enclosing AsyncTask is read by reflection from the queued work item.
            AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(work, "this$0");
            if (task.getClass().getEnclosingClass() != null) { // the loaders' own tasks
                AsyncTask.THREAD_POOL_EXECUTOR.execute(work);
                return;
            }
            // These are the parameters the task was executed with, which give the verse id, bible
            // code and value in each record.
            Object[] params = ReflectionHelpers.getField(ReflectionHelpers.getField(task, "mWorker"), "mParams");
            try {
                work.run();
            } catch (RuntimeException e) { // the store call meets the items provider's signature check
                // Each record joins the task's class name, its parameters and the class of the
                // failure's cause.
                tasks.add(task.getClass().getSimpleName() + Arrays.toString(params) + e.getCause().getClass().getSimpleName());
            }
        });
        // Position 2 is the third verse. The listener returns true to show that it handled the
        // press.
        assertTrue(page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 2, 2));
        String verse = "Genesis 1: 3\nAnd God said, Let there be light: and there was light.\n";

        // The page's action-mode wrapper is opened by reflection to reach the menu that the mode
        // shows.
        Menu menu = ((android.view.ActionMode) ReflectionHelpers.getField(page.actionMode, "mode")).getMenu();
        menu.performIdentifierAction(ViewIds.action_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the reference line, then the verse, each ending in a newline.
        assertEquals(verse, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share button of the mode's share item sends the verse through the chooser.
        page.shareProvider.onCreateActionView().performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(verse, share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(ViewIds.action_bookmark, 0);
        Menu colours = menu.findItem(ViewIds.action_highlight).getSubMenu();
        for (int id : new int[] {ViewIds.action_highlight_color_1, ViewIds.action_highlight_color_2,
                ViewIds.action_highlight_color_3, ViewIds.action_highlight_color_none}) {
            // The four taps are color 1, 2, 3 and then none.
            colours.performIdentifierAction(id, 0);
        }
        menu.performIdentifierAction(ViewIds.action_note, 0);
        TestEnv.settle();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(ViewIds.editTextNote)).setText("Light");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the save task queued by the dialog's OK button run before the records are compared.
        TestEnv.settle();

        // There is one record per tap in tap order, all for verse id 2 in en_kjv. The "none"
        // colour is sent as -1.
        assertEquals(Arrays.asList("RemoveHighlightTask[2, en_kjv]SecurityException",
                "HighlightVerseTask[2, en_kjv, 1]SecurityException", "HighlightVerseTask[2, en_kjv, 2]SecurityException",
                "HighlightVerseTask[2, en_kjv, 3]SecurityException", "HighlightVerseTask[2, en_kjv, -1]SecurityException",
                "SaveNoteTask[2, en_kjv, Light]SecurityException"), tasks);
    }
}
