/*
 * Creates analytics trackers lazily, one per TrackerType, and caches them for the life of the
 * process. onCreate loads SharedSettings before any activity uses them.
 */
package in.valdaren.bibleapp;

import android.app.Application;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import in.valdaren.res.XmlResources;

import java.util.HashMap;

/**
 * Holds the analytics trackers used by the app.
 */
public class BibleApplication extends Application {

    HashMap trackers = new HashMap();

    /**
     * Synchronized so that concurrent first calls for the same type build only one tracker.
     * APP_TRACKER gets the app tracker configuration, and every other type gets the global one.
     */
    synchronized Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;

            if (trackerType == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(XmlResources.app_tracker);
            } else {
                tracker = analytics.newTracker(XmlResources.global_tracker);
            }

            trackers.put(trackerType, tracker);
            tracker.c(SharedSettings.isUpdateCheckDisabled(getApplicationContext()));
        }
        return (Tracker) trackers.get(trackerType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedSettings.load(getApplicationContext());
    }

}
