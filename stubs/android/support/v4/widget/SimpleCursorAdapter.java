// Stand-in for the support library's SimpleCursorAdapter: the platform SimpleCursorAdapter under the support name.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public class SimpleCursorAdapter extends android.widget.SimpleCursorAdapter {

    /** Binds one cursor column to one view; the platform's binder, so setViewBinder takes it. */
    public interface ViewBinder extends android.widget.SimpleCursorAdapter.ViewBinder {
    }

    public SimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}
