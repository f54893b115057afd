// Stand-in for Google Analytics' HitBuilders.EventBuilder (com.google.android.gms.analytics.g as
// the app calls it): builds an event hit map.
package com.google.android.gms.analytics;

public class g extends HitBuilder {

    public g() {
        super("event");
    }

    /** Category. */
    public g a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public g b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** Label. */
    public g c(String label) {
        hit.put("&el", label);
        return this;
    }

    /** Campaign parameters from a campaign URL. */
    public g d(String url) {
        putCampaign(url);
        return this;
    }
}
