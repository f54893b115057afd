// Stand-in for Google Play services' availability check (GooglePlayServicesUtil,
// com.google.android.gms.common.c as the app calls it): the service is never there.
package com.google.android.gms.common;

import android.content.Context;

public class c {

    /** SERVICE_MISSING, the real API's code for a device without the service. */
    public static final int SERVICE_MISSING = 1;

    /** 0 would mean available; this stand-in always answers SERVICE_MISSING. */
    public static int a(Context context) {
        return SERVICE_MISSING;
    }
}
