/*
 * Shows the settings screen built from the app preference XML. initPreferences runs on creation
 * and again from ResetPreferenceListener after a reset. Each run applies the current font scale,
 * inflates the preferences, attaches the reset listener and fills in and wires the language list.
 */
package in.valdaren.bibleapp.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v4.preference.PreferenceFragment;

import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.util.Logger;
import in.valdaren.res.StringResources;
import in.valdaren.res.XmlResources;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPreferences();
    }


    // Loads the preference screen from XML and attaches the listeners
    final void initPreferences() {
        Logger.debug("SettingsFragment", "SyncScaleFactorWithSharedPreferences");
        SharedSettings.applyCurrentFontScale(getActivity());
        addPreferencesFromResource(XmlResources.app_preferences);

        ((ResetDialogPreference) findPreference("reset_all")).setOnPreferenceChangeListener(new ResetPreferenceListener(this));

        final ListPreference languagePreference = (ListPreference) findPreference("language_preference");
        // When nothing is stored yet, the first list entry is selected, so getEntry below has a
        // label for the summary.
        if (languagePreference.getValue() == null) {
            languagePreference.setValueIndex(0);
        }

        // The format string receives the current entry's label, the same way
        // LanguageChangeListener rewrites it after each change.
        languagePreference.setSummary(String.format(getString(StringResources.preference_language_list_summary), languagePreference.getEntry()));
        languagePreference.setOnPreferenceChangeListener(new LanguageChangeListener(this, languagePreference));
    }


}
