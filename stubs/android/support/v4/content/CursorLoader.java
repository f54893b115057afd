// Stand-in for the support library's CursorLoader: the platform CursorLoader with the support names.
package android.support.v4.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The platform runs loadInBackground off the main thread and delivers on the main thread. Both
 * hooks hand over to their support names, so subclasses override those.
 */
public class CursorLoader extends android.content.CursorLoader implements Loader<Cursor> {

    public CursorLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        return f();
    }

    /** loadInBackground */
    public Cursor f() {
        return super.loadInBackground();
    }

    @Override
    protected void onStartLoading() {
        i();
    }

    /** onStartLoading */
    protected void i() {
        super.onStartLoading();
    }

    @Override
    public int k() {
        return getId();
    }

    @Override
    public boolean l() {
        return isStarted();
    }

    @Override
    public Context j() {
        return getContext();
    }
}
