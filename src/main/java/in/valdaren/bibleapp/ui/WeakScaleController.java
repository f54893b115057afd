/*
 * Gives scale factor access to a ScalableListView through a weak reference, so this controller
 * does not keep the view alive.
 */
package in.valdaren.bibleapp.ui;

import java.lang.ref.WeakReference;

public class WeakScaleController implements ScaleController
{
    private WeakReference viewRef;

    public WeakScaleController(ScalableListView list)
    {
        // Once the list is garbage collected, get returns null, reads give 1.0 and writes are
        // dropped.
        viewRef = new WeakReference(list);
    }

    @Override
    public float getScaleFactor()
    {
        ScalableListView list = (ScalableListView) viewRef.get();
        // 1.0 is the same value a new ScalableListView starts with.
        return list != null ? list.getScaleFactor() : 1.0f;
    }

    @Override
    public void setScaleFactor(float scaleFactor)
    {
        ScalableListView list = (ScalableListView) viewRef.get();
        if (list != null)
        {
            list.setScaleFactor(scaleFactor);
        }
    }

}
