// Stand-in for appcompat's ActionMode: the support names of a platform ActionMode.
package android.support.v7.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ActionMode {

    private android.view.ActionMode mode;

    /**
     * Action mode callbacks. Clicks and the end of the mode come under either name: implement one,
     * the other hands over to it.
     */
    public interface Callback {
        /** onCreateActionMode */
        boolean a(ActionMode mode, Menu menu);

        /** onPrepareActionMode */
        boolean b(ActionMode mode, Menu menu);

        default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return a(mode, item);
        }

        /** onActionItemClicked */
        default boolean a(ActionMode mode, MenuItem item) {
            return onActionItemClicked(mode, item);
        }

        default void onDestroyActionMode(ActionMode mode) {
            a(mode);
        }

        /** onDestroyActionMode */
        default void a(ActionMode mode) {
            onDestroyActionMode(mode);
        }
    }

    /** Starts a platform action mode in the activity; null when none was started. */
    public static ActionMode start(Activity activity, final Callback callback) {
        final ActionMode wrapper = new ActionMode();
        wrapper.mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                wrapper.mode = mode;
                return callback.a(wrapper, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.b(wrapper, menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.a(wrapper, item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.a(wrapper);
            }
        });
        return wrapper.mode == null ? null : wrapper;
    }

    /** finish */
    public void c() {
        mode.finish();
    }

    /** getMenuInflater */
    public MenuInflater a() {
        return mode.getMenuInflater();
    }

    /** setTitle */
    public void a(CharSequence title) {
        mode.setTitle(title);
    }
}
