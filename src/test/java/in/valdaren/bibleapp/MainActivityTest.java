/*
 * Robolectric tests of the main screen that drive the drawer list, Back and hardware keys. Each
 * test gets a MainActivity from start() and then checks three things: which fragment fills the
 * content frame, the action bar title, and the newest event in the app tracker. screen() reads the
 * tag of the fragment in the content frame. clickRow() clicks a drawer row and lets the posted
 * work run. lastEvent() joins the category, action and label of the latest tracker hit. Every test
 * relies on start() having run, so each begins on the reader screen with the drawer shown.
 */
package in.valdaren.bibleapp;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import in.valdaren.TestEnv;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        // Resetting the static flag makes each test start as if the process were new, whatever an
        // earlier test in the same run left in it.
        ReflectionHelpers.setStaticField(MainActivity.class, "drawerInitialized", false); // a new process
        // Installed before the activity is built, so the checks made during its start already see
        // this certificate.
        TestEnv.installOwnCertificate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
    }

    private String screen() {
        // The tag is the one the fragment was added with, for example "BibleReader", so tests
        // compare screens by name.
        return main.getFragmentManager().findFragmentById(ViewIds.content_frame).getTag();
    }

    private void clickRow(int position) {
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        // getView with a null convert view builds a fresh row, and position doubles as the id
        // argument.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        TestEnv.settle();
    }

    /** The category, action and label of the last event sent to the app tracker. */
    private String lastEvent() {
        List<Map<String, String>> hits = ((BibleApplication) main.getApplication()).getTracker(TrackerType.APP_TRACKER).getHits();
        // Hits are kept oldest first, so the last index is the newest; this throws if nothing was
        // recorded yet.
        Map<String, String> hit = hits.get(hits.size() - 1);
        // "&ec", "&ea" and "&el" are the hit-map keys for event category, action and label.
        return hit.get("&ec") + " " + hit.get("&ea") + " " + hit.get("&el");
    }

    @Test
    public void startShowsReaderAndDrawerThenRefusedProviderOpensError2() {
        assertEquals("BibleReader", screen());
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        // 13 rows: ten titled entries plus three rows that have no title1 view.
        assertEquals(13, drawer.getAdapter().getCount());
        // The null entries match the rows without a title1 view, which the null check below turns
        // into null text.
        String[] labels = {"Read", "Bookmarks", "Highlights", "Notes", "Recent History", "Search", null,
                "Settings", null, "Like us", "About", null, "Exit"};
        for (int i = 0; i < labels.length; i++) {
            TextView title = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(ViewIds.title1);
            assertEquals(labels[i], title == null ? null : title.getText().toString());
        }
        // isShown is true only when the panel and all its ancestors are visible.
        assertTrue(main.findViewById(ViewIds.drawer).isShown());

        // The build's own certificate is not the maker's: the reader's loaders are refused.
        Intent error = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // The default 0 is not the expected value, so a missing extra fails the check instead of
        // passing it.
        assertEquals(2, error.getIntExtra("error_id", 0));
    }

    @Test
    public void drawerSwitchesScreensWithTitlesAndBackPops() {
        // Row 1 is Bookmarks and row 10 is About, so two screens end up on the back stack.
        clickRow(1);
        assertEquals("BookmarksScreen", screen());
        assertEquals("Bookmarks", main.getActionBar().getTitle().toString());
        assertFalse(main.findViewById(ViewIds.drawer).isShown());
        clickRow(10);
        assertEquals("AboutScreen", screen());

        // idle() runs the main looper so the fragment pop has finished before the screen is read.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BookmarksScreen", screen());
        assertEquals("Bookmarks", main.getActionBar().getTitle().toString());
        // A second Back within half a second leaves the app: no screen is popped, the event is sent.
        int depth = main.getFragmentManager().getBackStackEntryCount();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(depth, main.getFragmentManager().getBackStackEntryCount());
        assertEquals("System Button Back Double Tap To Exit", lastEvent());
    }

    @Test
    public void keysToggleDrawerAndOpenSearchAndExitFinishes() {
        View panel = main.findViewById(ViewIds.drawer);
        boolean open = panel.isShown();
        // Menu toggles the drawer, so the result is compared to the state before the key rather
        // than to a fixed value.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(!open, panel.isShown());

        main.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        TestEnv.settle();
        assertEquals("SearchScreen", screen());

        // Row 12 is Exit, the last of the 13 rows.
        clickRow(12);
        assertEquals("Drawer Exit Exit", lastEvent());
    }
}
