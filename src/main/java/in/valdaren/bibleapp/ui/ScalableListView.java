/*
 * A ListView that reads pinch gestures through a ScaleGestureDetector and keeps a scale factor
 * between 0.75 and 3.0. ScaleListener reads the package-private factor and bounds and calls
 * setScaleFactor. An accepted change notifies a BaseAdapter, so its rows are rebuilt and can read
 * the new factor through getScaleFactor.
 */
package in.valdaren.bibleapp.ui;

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

public class ScalableListView extends ListView {

    private ScaleGestureDetector scaleDetector;

    /**
     * Starts at 1.0 and changes only through setScaleFactor, within minScaleFactor to
     * maxScaleFactor inclusive.
     */
    float scaleFactor = 1.0f;
    float minScaleFactor = 0.75f;
    float maxScaleFactor = 3.0f;

    public boolean zoomEnabled = false;

    public ScalableListView(Context context) {
        super(context);
        initScaling();
    }

    public ScalableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaling();
    }

    public ScalableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaling();
    }

    private void initScaling() {
        // Below FROYO, scaleDetector stays null and the list does no pinch scaling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            initScaleDetector();
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void initScaleDetector() {
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleListener(this));
    }

    /**
     * Get the current scale factor
     *
     * @return current scale factor
     */
    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Listen for touch events. Pass them on to the scaling
     * gesture detector.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event also reaches the base ListView, so scrolling and clicks keep working during
        // a pinch.
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return (super.onTouchEvent(event));
    }

    /**
     * Set the current scale factor
     *
     * @param scaleFactor new scale factor
     */
    public void setScaleFactor(float scaleFactor) {
        // Example: 2.5 is stored and the adapter refreshed. 3.2 or 0.5 is logged and ignored, and
        // the factor stays as it was.
        if (scaleFactor >= minScaleFactor && scaleFactor <= maxScaleFactor) {
            this.scaleFactor = scaleFactor;

            ListAdapter adapter = getAdapter();
            // Only a BaseAdapter exposes notifyDataSetChanged; other adapters get no refresh
            // here.
            if (adapter != null && adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        } else {
            Logger.debug("ScalableListView", "Illegal scale factor :" + scaleFactor);
        }
    }
}
