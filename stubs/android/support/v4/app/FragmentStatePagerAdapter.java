// Stand-in for the support library's FragmentStatePagerAdapter: hands a ViewPager one page fragment at a time.
package android.support.v4.app;

import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Pages are fragments of the given manager, added to the pager's view when shown and removed
 * when left. The shown page is the primary one: its menu is visible and it is visible to the user.
 */
public abstract class FragmentStatePagerAdapter {

    private final FragmentManager fm;
    private DataSetObserver observer;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    /** getItem: a new fragment for the page at the position. */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * instantiateItem: adds the page's fragment to the container and makes it the primary page.
     * Pages left in the container by an earlier pager or adapter are removed in the same step,
     * as pages no longer visible to the user.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        android.app.FragmentTransaction ft = fm.fm.beginTransaction();
        for (android.app.Fragment old : fm.fm.getFragments()) {
            if (old.getId() == container.getId()) {
                old.setUserVisibleHint(false);
                ft.remove(old);
            }
        }
        Fragment fragment = getItem(position);
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        ft.add(container.getId(), fragment);
        ft.commitNowAllowingStateLoss();
        return fragment;
    }

    /** destroyItem: the page stops being primary and its fragment is removed. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // No instance state is saved here, so a page shown again starts afresh, where the support
        // adapter keeps it with saveFragmentInstanceState and gives it to the next fragment for
        // that position.
        fm.fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.onChanged();
        }
    }

    /** Set by the ViewPager showing this adapter. */
    public void registerDataSetObserver(DataSetObserver observer) {
        this.observer = observer;
    }
}
