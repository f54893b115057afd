// Stand-in for appcompat's ActionBarActivity (renamed g): a platform Activity offering the support names.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.ac;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;

/**
 * Support Fragments are platform fragments, so the platform Activity already drives their
 * lifecycle, hands them the options menu and delivers their activity results.
 */
public class g extends Activity {

    private ac fragmentManager;
    private ActionBar actionBar;

    /** getSupportFragmentManager */
    public ac f() {
        if (fragmentManager == null) {
            fragmentManager = new ac(getFragmentManager());
        }
        return fragmentManager;
    }

    /** getSupportActionBar */
    public ActionBar g() {
        if (actionBar == null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }

    /** startSupportActionMode */
    public ActionMode a(ActionMode.Callback callback) {
        return ActionMode.start(this, callback);
    }
}
