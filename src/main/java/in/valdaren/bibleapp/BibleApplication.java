package in.valdaren.bibleapp;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.c;

import in.valdaren.res.XmlResources;

import java.util.HashMap;

/**
 * Holds the analytics trackers used by the app.
 */
public class BibleApplication extends Application {

    HashMap trackers = new HashMap();

    /**
     * Each tracker type is built on first request and cached. Synchronized so that concurrent
     * callers get the same instance.
     */
    synchronized com.google.android.gms.analytics.m getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {

            c analytics = c.a((Context) this);
            com.google.android.gms.analytics.m tracker;

            if (trackerType == TrackerType.APP_TRACKER) {
                tracker = analytics.a(XmlResources.app_tracker);
            } else {
                tracker = analytics.a(XmlResources.global_tracker);
            }

            trackers.put(trackerType, tracker);
            // The setting is read only when the tracker is first created.
            tracker.c(SharedSettings.isUpdateCheckDisabled(getApplicationContext()));
        }
        return (com.google.android.gms.analytics.m) trackers.get(trackerType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so activities see the loaded settings.
        SharedSettings.load(getApplicationContext());
    }

}
