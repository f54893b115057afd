// Stand-in for the support library's LoaderManager: the platform LoaderManager taking support callbacks.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Passes every call on to the platform manager. Support callbacks are wrapped in platform ones,
 * so results arrive on the main thread as the platform delivers them.
 */
public class LoaderManager extends android.app.LoaderManager {

    private final android.app.LoaderManager lm;

    LoaderManager(android.app.LoaderManager lm) {
        this.lm = lm;
    }

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    private static <D> android.app.LoaderManager.LoaderCallbacks<D> wrap(final LoaderCallbacks<D> callbacks) {
        return new android.app.LoaderManager.LoaderCallbacks<D>() {
            @Override
            public android.content.Loader<D> onCreateLoader(int id, Bundle args) {
                // The loader must also be a platform Loader, as this stub's CursorLoader is; any
                // other throws ClassCastException, where the support LoaderManager takes any
                // support Loader.
                return (android.content.Loader<D>) callbacks.onCreateLoader(id, args);
            }

            @Override
            public void onLoadFinished(android.content.Loader<D> loader, D data) {
                callbacks.onLoadFinished((Loader<D>) loader, data);
            }

            @Override
            public void onLoaderReset(android.content.Loader<D> loader) {
                callbacks.onLoaderReset((Loader<D>) loader);
            }
        };
    }

    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        return (Loader<D>) lm.initLoader(id, args, wrap(callbacks));
    }

    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        return (Loader<D>) lm.restartLoader(id, args, wrap(callbacks));
    }

    /** getLoader */
    public <D> Loader<D> a(int id) {
        return (Loader<D>) lm.getLoader(id);
    }

    @Override
    public <D> android.content.Loader<D> initLoader(int id, Bundle args, android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return lm.initLoader(id, args, callbacks);
    }

    @Override
    public <D> android.content.Loader<D> restartLoader(int id, Bundle args, android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return lm.restartLoader(id, args, callbacks);
    }

    @Override
    public void destroyLoader(int id) {
        lm.destroyLoader(id);
    }

    @Override
    public <D> android.content.Loader<D> getLoader(int id) {
        return lm.getLoader(id);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        lm.dump(prefix, fd, writer, args);
    }
}
