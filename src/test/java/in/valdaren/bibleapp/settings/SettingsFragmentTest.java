/*
 * Opens settings from the drawer and works through its rows as a user would. It changes the
 * language, turns off the two switches, opens bible management and confirms reset all. After the
 * reset it checks that both switches are checked again and that the language summary is back to
 * Telugu. The click helper taps a row of the preference list and then idles the main looper, so
 * work posted by the tap has run before the test reads preferences.
 */
package in.valdaren.bibleapp.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.ManageBiblesActivity;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.res.ViewIds;

import static in.valdaren.TestEnv.installOwnCertificate;
import static in.valdaren.TestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SettingsFragment settings;

    /** The settings screen as the drawer opens it: language, switches, manage bibles, reset all. */
    @Test
    public void settingsScreenChangesAndResetsThePreferences() {
        installOwnCertificate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        // Drawer row 7 is the settings entry, and the view built for that row is passed as the
        // clicked view.
        drawer.performItemClick(drawer.getAdapter().getView(7, null, drawer), 7, 7);
        settle();
        settings = (SettingsFragment) main.getFragmentManager().findFragmentByTag("SettingsScreen");

        ListPreference language = (ListPreference) settings.findPreference("language_preference");
        // Before any change the summary shows the Telugu language value.
        assertEquals("Book names and verse chooser in Telugu", language.getSummary());
        // Calling the listener directly, as a list choice would, updates both the summary and the
        // stored value.
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "en");
        assertEquals("Book names and verse chooser in English", language.getSummary());
        assertEquals("en", language.getValue());

        // Both switches start checked, so one tap each turns them off.
        click(1);
        click(2);
        assertFalse(SharedSettings.getIsKeepScreenOn(main));
        assertFalse(SharedSettings.getIsTrackingEnabled(main));

        // Older started activities are cleared so the next one read is the one row 3 starts.
        shadowOf(main).clearNextStartedActivities();
        click(3);
        assertEquals(ManageBiblesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the reset posted by the dialog's button is applied before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBoxPreference) settings.findPreference("keep_screen_on")).isChecked());
        assertTrue(((CheckBoxPreference) settings.findPreference("enable_tracking")).isChecked());
        assertEquals("Book names and verse chooser in Telugu", ((ListPreference) settings.findPreference("language_preference")).getSummary());
    }

    /** Taps a row: 0 language, 1 keep screen on, 2 tracking, 3 manage bibles, 4 reset all. */
    private void click(int row) {
        ((ListView) settings.getView().findViewById(android.R.id.list)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
