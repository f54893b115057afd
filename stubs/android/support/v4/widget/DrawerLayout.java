// Stand-in for the support library's DrawerLayout: a frame whose start/end child is a drawer panel shown over the content.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Children with layout_gravity start/end (left/right) are drawers: hidden until opened, then drawn
 * over the content. A tap outside an open drawer closes it. The listener hears opened and closed.
 */
public class DrawerLayout extends FrameLayout {

    /** Hears a drawer open or close. */
    public interface DrawerListener {
        /** The drawer is open. */
        void onDrawerOpened(View drawerView);

        /** The drawer is closed. */
        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private Drawable shadow;
    private int shadowSide;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                child.setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Opens the drawer on the given side (openDrawer(gravity)). */
    public void openDrawer(int gravity) {
        int side = absoluteSide(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && sideOf(child) == side) {
                openDrawer(child);
            }
        }
    }

    /** Sets the shadow drawn at the edge of the drawer on the given side (setDrawerShadow). */
    public void setDrawerShadow(int resId, int gravity) {
        shadow = getContext().getDrawable(resId);
        shadowSide = absoluteSide(gravity);
        invalidate();
    }

    /** Opens the drawer (openDrawer(View)). */
    public void openDrawer(View drawerView) {
        if (!isDrawerOpen(drawerView)) {
            // The drawer appears at once, where the support DrawerLayout slides it in, dims the
            // content behind it and calls onDrawerOpened once the slide ends.
            drawerView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    /** Closes the drawer (closeDrawer(View)). */
    public void closeDrawer(View drawerView) {
        if (isDrawerOpen(drawerView)) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    /** Whether the drawer is open (isDrawerOpen(View)). */
    public boolean isDrawerOpen(View drawerView) {
        return isDrawer(drawerView) && drawerView.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a tap outside closes a drawer: there is no edge swipe to open or drag to close, and
        // the back key is not handled, while the support DrawerLayout closes an open drawer on
        // back.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerOpen(child) && (ev.getX() < child.getLeft() || ev.getX() >= child.getRight())) {
                    closeDrawer(child);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (shadow != null && isDrawerOpen(child) && sideOf(child) == shadowSide) {
            int width = shadow.getIntrinsicWidth();
            if (shadowSide == Gravity.LEFT) {
                shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom());
            } else {
                shadow.setBounds(child.getLeft() - width, child.getTop(), child.getLeft(), child.getBottom());
            }
            shadow.draw(canvas);
        }
        return result;
    }

    private boolean isDrawer(View child) {
        int side = sideOf(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    private int sideOf(View child) {
        return absoluteSide(((LayoutParams) child.getLayoutParams()).gravity);
    }

    private int absoluteSide(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
