// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (com.google.android.gms.analytics.j
// as the app calls it): builds a screen view hit map.
package com.google.android.gms.analytics;

public class j extends HitBuilder {

    public j() {
        super("screenview");
    }

    /** Campaign parameters from a campaign URL. */
    public j d(String url) {
        putCampaign(url);
        return this;
    }
}
