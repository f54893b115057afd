// Stand-in for Google Analytics' HitBuilders: the event and screen view builders, which build a
// hit's parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /** The part the builders share. */
    abstract static class HitBuilder {

        final Map<String, String> hit = new HashMap<String, String>();

        HitBuilder(String hitType) {
            hit.put("&t", hitType);
        }

        /**
         * Takes the campaign parameters (utm_source, utm_medium, utm_campaign, utm_term, utm_content,
         * gclid) from the query of a campaign URL.
         */
        void putCampaign(String url) {
            int query = url.indexOf('?');
            String[][] keys = { { "utm_source", "&cs" }, { "utm_medium", "&cm" },
                    { "utm_campaign", "&cn" }, { "utm_term", "&ck" }, { "utm_content", "&cc" },
                    { "gclid", "&gclid" } };
            for (String pair : url.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    for (String[] key : keys) {
                        if (key[0].equals(pair.substring(0, eq))) {
                            hit.put(key[1], decode(pair.substring(eq + 1)));
                        }
                    }
                }
            }
        }

        private static String decode(String value) {
            try {
                return java.net.URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                return value;
            }
        }

        /** The hit's parameters. */
        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    /** Builds an event hit. */
    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            super("event");
        }

        /** Category. */
        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        /** Action. */
        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        /** Label. */
        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        /** Campaign parameters from a campaign URL. */
        public EventBuilder setCampaignParamsFromUrl(String url) {
            putCampaign(url);
            return this;
        }
    }

    /** Builds a screen view hit. */
    public static class ScreenViewBuilder extends HitBuilder {

        public ScreenViewBuilder() {
            super("screenview");
        }

        /** Campaign parameters from a campaign URL. */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            putCampaign(url);
            return this;
        }
    }
}
