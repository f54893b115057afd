// Stand-in for Google Analytics' GoogleAnalytics entry point (com.google.android.gms.analytics.c
// as the app calls it). Nothing is sent anywhere: the trackers it hands out only keep and log hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class c {

    private static c instance;

    /** The one instance for the process. */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** A new tracker for the tracker configuration resource xmlRes. */
    public m a(int xmlRes) {
        return new m(xmlRes);
    }
}
