// Stand-in for Google Analytics' GoogleAnalytics entry point. Nothing is sent anywhere: the trackers
// it hands out only keep and log hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** The one instance for the process. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker for the tracker configuration resource xmlRes. */
    public Tracker newTracker(int xmlRes) {
        return new Tracker(xmlRes);
    }
}
