/*
 * Checks pinch and stored scaling. ScaleListener applies a gesture's factor to a ScalableListView
 * only for some steps and reports whether it did. setScaleFactor ignores a value below its range.
 * A new scale keeps the adapter's rows in both list classes. SharedSettings reads back a font
 * scale within range and keeps the value that applyFontScale stores for the next load.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ScaleGestureDetector;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.bibleapp.SharedSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScalableListViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ScaleGestureDetector pinch(final float step) {
        // A null listener is passed because only the overridden factor is read.
        return new ScaleGestureDetector(context, null) {
            @Override
            public float getScaleFactor() {
                return step;
            }
        };
    }

    @Test
    public void pinchStaysWithinBoundsAndSkipsSmallSteps() {
        ScalableListView list = new ScalableListView(context);
        ScaleListener listener = new ScaleListener(list);
        // A step of 1.05 is refused, and the scale stays at 1.0.
        assertFalse(listener.onScale(pinch(1.05f)));
        assertEquals(1.0f, list.getScaleFactor(), 0f);
        assertTrue(listener.onScale(pinch(2.5f)));
        assertEquals(2.5f, list.getScaleFactor(), 0f);
        // A step of 1.5 from 2.5 is also refused.
        assertFalse(listener.onScale(pinch(1.5f)));
        list.setScaleFactor(0.5f);
        // 0.5 is ignored, so the scale stays at 2.5. 3.0 is then accepted.
        assertEquals(2.5f, list.getScaleFactor(), 0f);
        list.setScaleFactor(3.0f);
        assertEquals(3.0f, list.getScaleFactor(), 0f);
        // A new scale rebuilds the rows and keeps them, in both lists.
        ArrayAdapter<String> rows = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] {"a", "b"});
        list.setAdapter(rows);
        list.setScaleFactor(2.0f);
        // Both the app's list and the bibleitems list keep both rows after rescaling with the same
        // adapter.
        assertEquals(2, list.getCount());
        in.valdaren.bibleitems.ScalableListView items = new in.valdaren.bibleitems.ScalableListView(context);
        items.setAdapter(rows);
        items.setScaleFactor(2.0f);
        assertEquals(2, items.getCount());
    }

    @Test
    public void textSizeIsKeptAndReadBackAtStart() {
        SharedSettings.setFontScale(context, 2.0f);
        assertEquals(2.0f, SharedSettings.getFontScale(context), 1e-5f);
        SharedSettings.setFontScale(context, 5.0f);
        // After the out-of-range 5.0, the read value is 1.0, not the earlier 2.0.
        assertEquals(1.0f, SharedSettings.getFontScale(context), 1e-5f);
        // Stored as the settings screen stores it, then read at the next start.
        SharedSettings.applyFontScale(context, 2.5f, true);
        SharedSettings.setFontScale(context, 1.0f);
        SharedSettings.load(context);
        // load brings back 2.5, the value applyFontScale stored, and not the 1.0 set after it.
        assertEquals(2.5f, SharedSettings.getFontScale(context), 1e-5f);
    }
}
