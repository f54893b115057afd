/*
 * Pinch listener for ScalableListView. It reads the view's scaleFactor, minScale and maxScale
 * fields directly and writes the new scale back through setScaleFactor.
 */
package in.valdaren.bibleitems;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ScalableListView view;

    public ScaleListener(ScalableListView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        boolean result = false;
        // The detector's factor is relative to its previous accepted event, so it is multiplied
        // in. At 1.5 with a factor of 1.2 the result is 1.8 and is applied. At 2.8 the result is
        // 3.36, which falls outside 0.5–3.0 and is rejected.
        float adjusted = factor * view.scaleFactor;
        if (adjusted >= view.minScale  && adjusted <= view.maxScale ) {
            view.setScaleFactor(adjusted);
            result = true;
        }

        return result;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

}
