// Stand-in for the support library's ViewPager: shows the adapter's page for the current item.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps one page: the current item's, filling the pager. setAdapter shows the first page;
 * setCurrentItem clamps to the adapter's pages, swaps the page and tells the listener of a change.
 * There is no swiping.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentStatePagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private Object page;
    private int pagePosition = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setAdapter(FragmentStatePagerAdapter newAdapter) {
        removePage();
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    setCurrentItem(currentItem);
                }
            });
        }
        populate();
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        // Only onPageSelected is ever called; the support ViewPager also reports onPageScrolled
        // and onPageScrollStateChanged while it moves to a page.
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void populate() {
        if (adapter == null || adapter.getCount() <= 0 || (page != null && pagePosition == currentItem)) {
            return;
        }
        removePage();
        // Only the current page exists; the support ViewPager also keeps one page on each side of
        // it by default.
        page = adapter.instantiateItem(this, currentItem);
        pagePosition = currentItem;
        requestLayout();
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, pagePosition, page);
            page = null;
            pagePosition = -1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    /** The current page fills the pager; any other child gets no room. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View shown = page == null ? null : ((Fragment) page).getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == shown) {
                child.layout(0, 0, r - l, b - t);
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
