/*
 * Drives MainActivity into all three error paths in one run and collects the ErrorActivity intents
 * it starts. It then builds an ErrorActivity from each intent and checks its title, message and
 * store button.
 */
package in.valdaren.bibleapp;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import in.valdaren.R;
import in.valdaren.bibleapp.events.ClearSelectionEvent;
import in.valdaren.bibleapp.events.ReloadEvent;
import in.valdaren.providers.bibleitems.BibleItemsProvider;

import static in.valdaren.TestEnv.installOwnCertificate;
import static in.valdaren.TestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * A missing provider app (StorageCheckTask), a refusing provider (ReloadEvent) and a disk I/O
     * error (ClearSelectionEvent) open error screens 1, 2 and 3: their title, text and store button.
     */
    @Test
    public void triggersOpenErrorScreensWithTextAndStoreButton() {
        installOwnCertificate();
        // The provider component is removed from the shadow package manager before startup, which
        // is expected to raise error 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeProvider(new ComponentName(RuntimeEnvironment.getApplication(), BibleItemsProvider.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup check finish before the two events are posted.
        settle();
        // Both events are posted from the test thread, and the assertions that follow expect their
        // screens to be started already.
        de.greenrobot.event.EventBus.getDefault().post(new ReloadEvent());
        de.greenrobot.event.EventBus.getDefault().post(new ClearSelectionEvent());
        // The error paths must also finish MainActivity.
        assertTrue(main.isFinishing());
        TreeMap<Integer, Intent> screens = new TreeMap<Integer, Intent>();
        // Drains the started-activity queue. Keying by error_id sorts the intents and merges any
        // repeat of the same id, with 0 used for an intent that lacks the extra.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            screens.put(next.getIntExtra("error_id", 0), next);
        }
        // Exactly one screen per id is required; an extra id or a missing one changes this string.
        assertEquals("[1, 2, 3]", screens.keySet().toString());

        String[][] expected = {
                {"Required app missing", "This app needs Bible Verses to be installed."},
                {"Error", "The installed (Unknown) is not a genuine copy of Bible Verses. Please install Bible Verses from the store."},
                {"Error", "The storage could not be read or written. Free some space and try again."}};
        for (int id = 1; id <= 3; id++) {
            // Each error screen is built from the intent MainActivity actually sent, so the extras
            // it carries reach ErrorActivity unchanged.
            ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, screens.get(id)).setup().get();
            assertEquals(expected[id - 1][0], error.getTitle());
            assertEquals(expected[id - 1][1], ((TextView) error.findViewById(android.R.id.text1)).getText().toString());
            View button = error.findViewById(R.id.action_error_ok);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals("https://example.org/bible-reader/install", shadowOf(error).getNextStartedActivity().getDataString());
        }
    }
}
