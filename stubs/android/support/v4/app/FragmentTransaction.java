// Stand-in for the support library's FragmentTransaction, over the platform FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction ft;

    /**
     * As in the support library, the steps run in order: a fragment that leaves is paused before
     * the one that enters is resumed (the platform would otherwise resume the new one first).
     */
    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft.setReorderingAllowed(false);
    }

    /**
     * setCustomAnimations. The app passes view animations, which the platform would inflate as
     * animators and fail on, so they are not handed on: the screens change without animation.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ft.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ft.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        ft.addToBackStack(name);
        return this;
    }

    public int commit() {
        return ft.commit();
    }
}
