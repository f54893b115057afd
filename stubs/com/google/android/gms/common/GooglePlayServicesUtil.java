// Stand-in for Google Play services' availability check (GooglePlayServicesUtil): the service is never there.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    /** SERVICE_MISSING, the real API's code for a device without the service. */
    public static final int SERVICE_MISSING = 1;

    /** 0 would mean available; this stand-in always answers SERVICE_MISSING. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
