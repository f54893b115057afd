/*
 * Checks what MainActivity sends to the app tracker. useTheApp starts the activity, presses Menu,
 * shows screen 10 and returns the tracker's recorded hits. One test reads the last two hits as the
 * Menu event and the screen view. The other turns off the enable_tracking preference first and
 * expects no hits at all.
 */
package in.valdaren.bibleapp;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static in.valdaren.TestEnv.installOwnCertificate;
import static in.valdaren.TestEnv.settle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackingUtilitiesTest {

    /** A screen shown from the drawer and the Menu key reach the app tracker while tracking is enabled. */
    @Test
    public void screensAndEventsAreTracked() {
        List<Map<String, String>> hits = useTheApp();
        // Menu is pressed before showScreen, so its event is second to last and the screen view is
        // last.
        Map<String, String> menu = hits.get(hits.size() - 2);
        assertEquals("event System Button Menu Toggle Drawer",
                menu.get("&t") + " " + menu.get("&ec") + " " + menu.get("&ea") + " " + menu.get("&el"));
        Map<String, String> about = hits.get(hits.size() - 1);
        // For a screen view, "&cd" holds the screen name.
        assertEquals("screenview AboutScreen", about.get("&t") + " " + about.get("&cd"));
    }

    /** With tracking switched off in the settings nothing is sent. */
    @Test
    public void nothingIsTrackedWhileDisabled() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("enable_tracking", false).commit();
        // An empty list prints as "[]".
        assertEquals("[]", useTheApp().toString());
    }

    private static List<Map<String, String>> useTheApp() {
        installOwnCertificate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // 10 is the drawer position of About; the second argument is null.
        main.showScreen(10, null);
        return ((BibleApplication) main.getApplication()).getTracker(TrackerType.APP_TRACKER).getHits();
    }
}
