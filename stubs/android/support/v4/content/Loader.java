// Stand-in for the support library's Loader: what the app asks of a platform Loader.
package android.support.v4.content;

import android.content.Context;

/**
 * Implemented by the loaders the app creates (see CursorLoader), which are platform loaders.
 */
public interface Loader<D> {

    int getId();

    boolean isStarted();

    Context getContext();
}
