/*
 * Handles a change to the language list preference. It stores the chosen value on the preference
 * and rewrites the summary to show the chosen entry's label, using the fragment only to load the
 * summary format string.
 */
package in.valdaren.bibleapp.settings;

import android.preference.ListPreference;
import android.preference.Preference;

import in.valdaren.res.StringResources;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    private final ListPreference languagePreference;

    LanguageChangeListener(SettingsFragment fragment, ListPreference  languagePreference) {
        this.fragment = fragment;
        this.languagePreference = languagePreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean canBePersisted = false;
        // A null value is rejected: nothing is stored, the summary is kept, and returning false
        // tells the framework not to persist it.
        if(newValue != null)
        {
            canBePersisted = true;
            // The value is set before the summary so that getEntry returns the label of the newly
            // chosen value rather than the old one.
            languagePreference.setValue(newValue.toString());
            String summarySrc = fragment.getString(StringResources.preference_language_list_summary);
            languagePreference.setSummary(String.format(summarySrc, languagePreference.getEntry()));
        }
        return canBePersisted;
    }

}
