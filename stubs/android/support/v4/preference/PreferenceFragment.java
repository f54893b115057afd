// Stand-in for the support PreferenceFragment: a support Fragment hosting a platform PreferenceFragment.
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The preferences live in a platform PreferenceFragment placed inside this fragment.
 */
public class PreferenceFragment extends Fragment {

    private Screen screen;

    /** Creates the preference fragment, so subclasses can load and find preferences after this. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag("preferences") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(android.R.id.list_container, new Screen(), "preferences").commitNow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(android.R.id.list_container);
        return frame;
    }

    public void addPreferencesFromResource(int preferencesResId) {
        screen.addPreferencesFromResource(preferencesResId);
    }

    public Preference findPreference(CharSequence key) {
        return screen.findPreference(key);
    }

    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        screen.setPreferenceScreen(preferenceScreen);
    }

    /** The platform fragment showing the preferences. */
    public static class Screen extends android.preference.PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PreferenceFragment owner = (PreferenceFragment) getParentFragment();
            owner.screen = this;
        }
    }
}
