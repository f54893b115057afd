// Stand-in for the support library's MenuItemCompat: hands out a menu item's action provider.
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;

public class MenuItemCompat {

    /** The item's action provider (getActionProvider). */
    public static ActionProvider getActionProvider(MenuItem item) {
        return item.getActionProvider();
    }
}
