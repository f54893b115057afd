/*
 * Feeds a view pager with one BiblePageFragment per page, so the page count equals the total
 * chapter count. Each page gets the verse id range that VerseReference.getBookVerseRange returns
 * for its position, plus the currently chosen bibles. The pager creates and destroys pages, and
 * the adapter mirrors those calls in a position-keyed map, so callers can reach live fragments
 * through getFragment.
 */
package in.valdaren.bibleapp.reader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import in.valdaren.bible.BibleCounts;
import in.valdaren.bible.VerseReference;
import in.valdaren.util.Logger;

public class BiblePageAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only pages the pager has created and not yet destroyed, keyed by page position.
     */
    private SparseArray fragments = new SparseArray();
    /**
     * Shared by reference into every page built after setBibles, and null until setBibles is first
     * called.
     */
    private BibleInfo[] bibles;

    public BiblePageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Reports a difference when either array is null, when lengths differ, or when any
     * abbreviation differs at the same index. Both-null still counts as different, and order
     * matters: for example, ["A","B"] against ["B","A"] returns true.
     */
    public static boolean bibleArraysDiffer (BibleInfo[] first, BibleInfo[] second) {
        boolean differ = false ;
        if (second != null && first != null) {
            if (first.length == second.length) {
                for (int i = 0; i < first.length; i++) {
                    if (!first[i].abbreviation.equals(second[i].abbreviation)) {
                        differ = true ;
                        break;
                    }
                }
            } else
                differ = true ;
        } else
            differ = true ;
        return differ;
    }

    @Override
    public Fragment getItem(int pos) {
        // The range holds the first and last verse ids of the page, which the fragment uses for
        // its queries and header.
        int[] vids = VerseReference.getBookVerseRange(pos);
        final int verseIdStart = vids[0];
        final int verseIdEnd = vids[1];
        BiblePageConfigData configData = new BiblePageConfigData();
        configData.primaryIndex = verseIdStart;
        configData.secondaryIndex = verseIdEnd;
        configData.bibles = bibles;
        return BiblePageFragment.newInstance(configData);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it restored rather than one from getItem, so
        // recording it here keeps getFragment in step with what is on screen.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void setBibles (BibleInfo[] bibles) {
        Logger.debug("BiblePageAdapter", "seting bibles to  :" +
                ((bibles != null)? bibles.length : ""));
        this.bibles = bibles;
        // Each page built after this call carries the new array, because getItem reads the field
        // each time it creates a page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return BibleCounts.totalChapterCount();
    }

    /**
     * Returns null for positions the pager has not instantiated or has already destroyed.
     */
    public Fragment getFragment (int index) {
        return (Fragment)fragments.get (index);
    }

    public void clearFragments() {
        fragments.clear();
    }
}
