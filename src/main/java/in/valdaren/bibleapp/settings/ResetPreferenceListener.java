/*
 * Rebuilds the settings screen after a reset by dropping the fragment's current screen and running
 * its setup again; the new value is ignored.
 */
package in.valdaren.bibleapp.settings;

import android.preference.Preference;

class ResetPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    ResetPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // addPreferencesFromResource adds to any existing screen, so clearing it first keeps every
        // preference from appearing twice.
        fragment.setPreferenceScreen(null);
        fragment.initPreferences();
        return true;
    }

}
