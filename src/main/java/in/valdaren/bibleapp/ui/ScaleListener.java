/*
 * Turns pinch gestures on a ScalableListView into scale factor changes. It skips changes under 0.1
 * and any product outside the list's bounds.
 */
package in.valdaren.bibleapp.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO) public class ScaleListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener
{

    final ScalableListView list;

    public ScaleListener(ScalableListView list)
    {
        super();
        this.list = list;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return true;
    }

    /**
     * Filters out micro changes of the scale factor.
     */
    private boolean isSignificantChange(ScaleGestureDetector detector)
    {
        // Example: with a list factor of 1.0, a detector factor of 1.05 changes it by 0.05 and is
        // ignored. A detector factor of 1.2 changes it by 0.2 and is applied.
        return !(Math.abs(list.scaleFactor * detector.getScaleFactor()
                - list.scaleFactor) < 0.1);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        float scaleFactor = detector.getScaleFactor();
        boolean result = false;
        if (isSignificantChange(detector))
        {
            // The detector's factor is relative, so the new value is the current list factor times
            // it.
            float scale = list.scaleFactor * scaleFactor;
            if (scale >= list.minScaleFactor && scale <= list.maxScaleFactor)
            {
                result = true;
                list.setScaleFactor(scale);
            }
        }
        // Returning false leaves the event unhandled, and ScaleGestureDetector keeps accumulating
        // movement until a later event is handled. Small steps therefore build up instead of being
        // lost.
        return result;
    }
}
