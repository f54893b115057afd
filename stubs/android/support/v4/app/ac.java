// Stand-in for the support library's FragmentManager (renamed ac), over the platform FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class ac {

    final FragmentManager fm;

    public ac(FragmentManager fm) {
        this.fm = fm;
    }

    /** beginTransaction */
    public aq a() {
        return new aq(fm.beginTransaction());
    }

    /** findFragmentByTag */
    public Fragment a(String tag) {
        return (Fragment) fm.findFragmentByTag(tag);
    }

    /** getBackStackEntryCount */
    public int d() {
        return fm.getBackStackEntryCount();
    }

    /** getBackStackEntryAt */
    public BackStackEntry a(int index) {
        return new BackStackEntry(fm.getBackStackEntryAt(index));
    }

    /** popBackStack; runs later, like the platform's. */
    public void c() {
        fm.popBackStack();
    }

    /** An entry of the back stack. */
    public static class BackStackEntry {
        private final FragmentManager.BackStackEntry entry;

        BackStackEntry(FragmentManager.BackStackEntry entry) {
            this.entry = entry;
        }

        /** getName: the name given to addToBackStack. */
        public String d() {
            return entry.getName();
        }
    }
}
