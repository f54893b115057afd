/*
 * Exercises the search screen end to end. It opens search with the search key and submits queries
 * through the SearchView. Because the provider refuses the app's own loader, providerCursor runs
 * the provider's FTS4 query on the bible database directly, and the result is handed to
 * onLoadFinished. The test checks the count line, the highlighted match spans, and that tapping a
 * row posts a VerseSelectedEvent, which the activity turns into the reader's selected verse.
 */
package in.valdaren.bibleapp.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.valdaren.TestEnv;
import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.events.VerseSelectedEvent;
import in.valdaren.bibleapp.reader.BibleReaderFragment;
import in.valdaren.providers.bibleitems.SqlUtils;
import in.valdaren.providers.verses.BibleDatabaseHelper;
import in.valdaren.providers.verses.BookkeepingTable;
import in.valdaren.providers.verses.search.Fts4SearchProvider;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /** What BibleVersesProvider.query does for search/{code}/{text} once its check has passed. */
    private static Cursor providerCursor(Context context, Uri uri) {
        // The URI path is search/{code}/{text}: segment 1 is the bible code and the last segment
        // is the query, for example en_kjv and "beginning NEAR Word".
        String code = uri.getPathSegments().get(1);
        SQLiteDatabase db = new BibleDatabaseHelper(context, "bible_" + code + ".db").getWritableDatabase();
        // Quotes are escaped before the text reaches the FTS query.
        String text = SqlUtils.escapeQuotes(uri.getLastPathSegment());
        return new Fts4SearchProvider(context).query(db, uri, null, text, null, null, null, null);
    }

    private VerseSelectedEvent selected;

    /**
     * EventBus calls this on the registered test, and it keeps only the latest event.
     */
    public void onEvent(VerseSelectedEvent event) {
        selected = event;
    }

    /** Submits the query as the user does; returns the loader the fragment makes for it. */
    private static Loader<Cursor> submit(SearchFragment search, String query) {
        ((SearchView) search.getView().findViewById(ViewIds.searchView)).setQuery(query, true);
        TestEnv.settle();
        // This builds a second loader for the query just submitted, only so the test can read its
        // URI. The fragment's own loader has already run and been refused.
        return search.onCreateLoader(0, null);
    }

    @Test
    public void searchShowsCountAndHighlightedRowsAndTapOpensVerse() {
        TestEnv.installOwnCertificate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        TestEnv.settle();
        SearchFragment search = (SearchFragment) main.getFragmentManager().findFragmentById(ViewIds.content_frame);
        View root = search.getView();
        TextView info = (TextView) root.findViewById(ViewIds.resultsInfoView);

        ListView list = (ListView) root.findViewById(ViewIds.resultsListView);
        // An empty query is not submitted: nothing is searched.
        ((SearchView) root.findViewById(ViewIds.searchView)).setQuery(" ", true);
        TestEnv.settle();
        // A query of only a space leaves the info line empty.
        assertEquals("", info.getText().toString());

        Loader<Cursor> loader = submit(search, "zebra");
        // "zebra" matches no verse, so the count line says 0 and the list stays empty.
        search.onLoadFinished(loader, providerCursor(main, ((CursorLoader) loader).getUri()));
        assertEquals("0 verses found", info.getText().toString());
        assertEquals(0, list.getAdapter().getCount());

        loader = submit(search, "beginning* Word");
        // The app's own loader is refused by the signature check: no cursor.
        assertEquals("The search could not be completed.", info.getText().toString());
        Uri uri = ((CursorLoader) loader).getUri();
        // The query is rewritten: the trailing * is dropped and the two words are joined with
        // NEAR.
        assertEquals("en_kjv/beginning NEAR Word", uri.getPathSegments().get(1) + "/" + uri.getLastPathSegment());
        search.onLoadFinished(loader, providerCursor(main, uri));
        SQLiteDatabase db = new BibleDatabaseHelper(main, "bible_en_kjv.db").getWritableDatabase();
        // After the search, the bookkeeping table holds "1" under VerseFts4 in that bible's
        // database.
        assertEquals("1", BookkeepingTable.getValue(db, "VerseFts4"));
        assertEquals("1 verses found", info.getText().toString());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("John 1: 1", ((TextView) row.findViewById(ViewIds.reference)).getText().toString());
        CharSequence verse = ((TextView) row.findViewById(ViewIds.verse)).getText();
        Spanned spans = (Spanned) verse;
        Object[] marks = spans.getSpans(0, verse.length(), BackgroundColorSpan.class);
        // John 1:1 has "beginning" once and "Word" twice, which gives three highlight spans, the
        // first covering "beginning".
        assertEquals(3, marks.length);
        assertEquals("beginning", verse.subSequence(spans.getSpanStart(marks[0]), spans.getSpanEnd(marks[0])).toString());

        // The test is registered only around the click, so the event lands in selected.
        EventBus.getDefault().register(this);
        list.performItemClick(row, 0, 0);
        EventBus.getDefault().unregister(this);
        // 42000000 is book index 42 with chapter and verse index 0, the first verse of John.
        assertEquals(42000000, selected.verseId);
        assertEquals("en_kjv", selected.bibleCode);
        // MainActivity hands the verse to the reader (its visit record is then refused by the
        // items provider's signature check, so the screen stays).
        assertEquals(42000000, SharedSettings.getSelectedVerseId(main, BibleReaderFragment.tag));
    }
}
