// Stand-in for appcompat's ActionMode: the support names of a platform ActionMode.
package android.support.v7.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ActionMode {

    private android.view.ActionMode mode;

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    /** Starts a platform action mode in the activity; null when none was started. */
    public static ActionMode start(Activity activity, final Callback callback) {
        final ActionMode wrapper = new ActionMode();
        wrapper.mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                wrapper.mode = mode;
                return callback.onCreateActionMode(wrapper, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(wrapper, menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(wrapper, item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrapper);
            }
        });
        return wrapper.mode == null ? null : wrapper;
    }

    public void finish() {
        mode.finish();
    }

    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }
}
