// Stand-in for appcompat's ActionBarActivity: a platform Activity offering the support names.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ActionMode;

/**
 * Support Fragments are platform fragments, so the platform Activity already drives their
 * lifecycle, hands them the options menu and delivers their activity results.
 */
public class ActionBarActivity extends Activity {

    private FragmentManager fragmentManager;
    private ActionBar actionBar;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            // Without a platform action bar this still returns a wrapper, where appcompat returns
            // null.
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }

    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return ActionMode.start(this, callback);
    }
}
