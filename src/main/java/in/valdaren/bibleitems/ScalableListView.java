package in.valdaren.bibleitems;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import in.valdaren.util.Logger;

/**
 * ListView that keeps a pinch-zoom scale factor between minScale and maxScale, both inclusive. It
 * only stores the factor and invalidates the adapter so rows are rebuilt.
 */
public class ScalableListView extends ListView {

    // these will be used in the listener
    // which can't see the containing class
    // easily...
    float scaleFactor = 1.f;
    float minScale = 0.5f;
    float maxScale = 3.0f;

    public ScalableListView(Context c) {
        super(c);
        init();
    }

    public ScalableListView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init();
    }

    public ScalableListView(Context c, AttributeSet attrs, int defstyle) {
        super(c, attrs, defstyle);
        init();
    }

    /**
     * Below API level 8 no detector is created. scaleDetector stays null and touch events go
     * straight to ListView.
     */
    private void init() {
        // Post-Froyo (Level 8) there's pinch-to-zoom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Logger.debug("ScalableListView", "Adding pinch zoom gesture detector");
            setupScaleDetector();
        }
    }

    /**
     * Kept in its own method so ScaleGestureDetector is only reached after the version check in
     * init.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private void setupScaleDetector() {
        this.scaleDetector = new ScaleGestureDetector(
                this.getContext(), new ScaleListener(this));
    }

    // ----------------------
    // scaling methods
    // ----------------------

    public float getScaleFactor() {
        return scaleFactor;
    }

    private ScaleGestureDetector scaleDetector;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // let the scale detector try to process the
        // event
        if (scaleDetector != null) {
            // The detector's result is ignored and the event always reaches ListView as well, so
            // scrolling and item clicks still work alongside pinching.
            scaleDetector.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void setScaleFactor(float factor) {
        // An out-of-range factor is logged and dropped, and the previous scale stays in effect.
        if (factor >= minScale && factor <= maxScale) {
            scaleFactor = factor;
            ListAdapter adapter = getAdapter();
            // Only BaseAdapter can be notified here; other adapters keep their rows until the
            // list redraws them for another reason.
            if (adapter != null && adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        } else {
            Logger.debug("ScalableListView", "Illegal scale factor :" + factor);
        }
    }
}
