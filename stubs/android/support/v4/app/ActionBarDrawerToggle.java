// Stand-in for the support library's ActionBarDrawerToggle: shows the drawer image as the action bar's up indicator and describes the drawer state.
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * The drawer listener of a DrawerLayout. The home button's description says what a tap does:
 * open the drawer when it is closed, close it when it is open.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImageRes;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImageRes = drawerImageRes;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** Configuration changed: shows the indicator again (onConfigurationChanged). */
    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    /** Shows the drawer image and the description matching the drawer's state (syncState). */
    public void syncState() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            // This stub sets the image as given and has no onDrawerSlide, so the indicator does
            // not move as the drawer slides, as the support library's toggle does.
            actionBar.setHomeAsUpIndicator(drawerImageRes);
        }
        boolean open = false;
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            open |= drawerLayout.isDrawerOpen(drawerLayout.getChildAt(i));
        }
        setDescription(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    /** The drawer is open (onDrawerOpened). */
    @Override
    public void onDrawerOpened(View drawerView) {
        setDescription(closeDrawerContentDescRes);
    }

    /** The drawer is closed (onDrawerClosed). */
    @Override
    public void onDrawerClosed(View drawerView) {
        setDescription(openDrawerContentDescRes);
    }

    private void setDescription(int resId) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(resId);
        }
    }
}
