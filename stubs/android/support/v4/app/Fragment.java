// Stand-in for the support library's Fragment: a platform Fragment offering the support names.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * The platform calls the callbacks and serves the getters; this adds what the support library has
 * beside them.
 */
public class Fragment extends android.app.Fragment {

    /** The fragment manager this fragment belongs to. */
    public FragmentManager k() {
        return new FragmentManager(getFragmentManager());
    }

    /** The manager of the fragments placed inside this one. */
    public FragmentManager l() {
        return new FragmentManager(getChildFragmentManager());
    }

    @Override
    public LoaderManager getLoaderManager() {
        // Every call wraps the platform manager in a new object, where the support library's
        // getLoaderManager hands back the same manager each time.
        return new LoaderManager(super.getLoaderManager());
    }

    /** The layout inflater of this fragment. */
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getLayoutInflater();
    }
}
