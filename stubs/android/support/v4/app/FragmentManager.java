// Stand-in for the support library's FragmentManager, over the platform FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) fm.findFragmentByTag(tag);
    }

    public int getBackStackEntryCount() {
        return fm.getBackStackEntryCount();
    }

    public BackStackEntry getBackStackEntryAt(int index) {
        // Each call gives a new wrapper, so entries cannot be compared by identity as the support
        // library's can.
        return new BackStackEntry(fm.getBackStackEntryAt(index));
    }

    /** popBackStack; runs later, like the platform's. */
    public void popBackStack() {
        fm.popBackStack();
    }

    /** An entry of the back stack. */
    public static class BackStackEntry {
        private final android.app.FragmentManager.BackStackEntry entry;

        BackStackEntry(android.app.FragmentManager.BackStackEntry entry) {
            this.entry = entry;
        }

        /** getName: the name given to addToBackStack. */
        public String getName() {
            return entry.getName();
        }
    }
}
