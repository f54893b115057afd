// Stand-in for Google Analytics' Tracker: keeps every hit it is sent in a list and logs it instead
// of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final int xmlRes;
    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private boolean option;

    Tracker(int xmlRes) {
        this.xmlRes = xmlRes;
    }

    /** Sends a hit: the tracker's fields (the screen name) plus the hit's own, which win. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        synchronized (hits) {
            hits.add(sent);
        }
        Log.i("Analytics", "tracker " + xmlRes + " hit " + sent);
    }

    /** Sets the screen name carried by the following hits. */
    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /** The tracker option the app sets once on creation. */
    public void c(boolean option) {
        this.option = option;
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        synchronized (hits) {
            return new ArrayList<Map<String, String>>(hits);
        }
    }
}
