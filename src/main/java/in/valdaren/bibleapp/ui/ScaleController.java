/*
 * Reads and sets a view's scale factor, which WeakScaleController exposes without holding the
 * view.
 */
package in.valdaren.bibleapp.ui;

public interface ScaleController {
    public float getScaleFactor();

    public void setScaleFactor(float scaleFactor);
}
