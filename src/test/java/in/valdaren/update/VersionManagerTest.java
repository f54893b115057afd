/*
 * Tests VersionManager's update check against a local UpdateServer. A newer version code shows an
 * AlertDialog carrying the server's message, and its three buttons open the store, ignore that
 * version, or put off later checks. The check runs asynchronously, so each test settles the looper
 * before it reads the latest dialog.
 */
package in.valdaren.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import in.valdaren.TestEnv;
import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.update.server.UpdateServer;

import static in.valdaren.TestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest {

    private UpdateServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // The server's third argument becomes the dialog message; the test expects the text "New
        // search" from this list item.
        server = new UpdateServer(0, 2, "<ul><li>New search</li></ul>");
        // A plain Activity hosts the dialogs that check() opens.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // Clearing the proxy first keeps later tests from sending requests to a server that has
        // stopped.
        TestEnv.proxyHttpTo(null);
        server.stop();
    }

    /**
     * MainActivity's start checks its own update URL (here reaching the server through the proxy
     * settings): a newer version shows the dialog with the server's message; Update now opens the store.
     */
    @Test
    public void startOffersANewerVersion() throws Exception {
        TestEnv.proxyHttpTo(server.getUrl());
        SharedSettings.setNextVersionCheck(activity, 0); // the settings cache outlives other tests' starts
        TestEnv.installOwnCertificate();
        ShadowAlertDialog.reset();
        // MainActivity runs its own check on start, through the proxy set above, so this test
        // calls no check() of its own.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available", shadowOf(dialog).getTitle().toString());
        assertEquals("New search", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim());
        // Earlier starts are cleared, so the next started activity must come from the button.
        shadowOf(main).clearNextStartedActivities();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=in.valdaren", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Ignore this version silences that version only; Remind me later skips the checks. */
    @Test
    public void ignoreAndRemindLater() {
        // The negative button ignores version 2, so the next check fetches it but shows nothing.
        press(check(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(check());
        // A newer version 3 is not covered by that ignore, so it shows again.
        server.setVersionCode(3);
        press(check(), DialogInterface.BUTTON_NEUTRAL);
        assertNull(check());
        // The requests come from the first three checks only, so the count is 3. After Remind me
        // later the fourth check makes no request.
        assertEquals(3, server.getRequestCount());
    }

    /** The same version, or a server that does not answer, shows nothing. */
    @Test
    public void sameVersionOrNoServerShowsNothing() {
        // When the server's version code equals the app's, no dialog is shown.
        server.setVersionCode(1);
        assertNull(check());
        // With the server stopped, the failed request also shows nothing and throws nothing to the
        // test.
        server.stop();
        assertNull(check());
    }

    /** Runs the check as MainActivity does; returns the dialog it opened, if any. */
    private AlertDialog check() {
        ShadowAlertDialog.reset();
        // The check is aimed straight at the server URL, so no proxy is needed.
        VersionManager manager = new VersionManager(activity);
        manager.setVersionContentUrl(server.getUrl());
        manager.checkForUpdate();
        settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
