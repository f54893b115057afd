/*
 * A drawer toggle tied to the main activity; its open and closed callbacks only defer to the base
 * class, which keeps the action bar icon in step with the drawer.
 */
package in.valdaren.bibleapp;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout,
                 int drawerImageRes, int openDrawerContentDescRes,
                 int closeDrawerContentDescRes) {
        // The image and the two string resource ids pass through unchanged; the strings describe
        // the open and closed states for accessibility.
        super(hostActivity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
