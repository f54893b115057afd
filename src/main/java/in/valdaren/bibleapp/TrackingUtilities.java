/*
 * Sends analytics events and screen views through the application's APP_TRACKER, but only while
 * tracking is enabled in the shared settings. The overloads turn resource ids into text and all
 * lead to the five-argument sendEvent. A campaign URL stored from the launch intent is attached to
 * each later hit until it is replaced. Errors while building or sending are logged and swallowed.
 */
package in.valdaren.bibleapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;

import in.valdaren.util.Logger;

import java.util.Map;

public class TrackingUtilities {

    /**
     * Static and shared by every caller; storeCampaignUrl is the only place that sets or clears
     * it.
     */
    private static String campaignUrl = null;

    public static void sendEvent(Activity activity, int category, int action, int label) {
        if (canTrack(activity)) {
            // Here the label is a string resource id resolved to text; category and action stay
            // ids until the five-argument overload resolves them.
            String labelText = activity.getString(label);
            sendEvent(activity, category, action, labelText, -1l);
        }
    }

    public static void sendEvent(Activity activity, int category, int action, int label, long value) {
        if (canTrack(activity)) {
            String labelText = activity.getString(label);
            sendEvent(activity, category, action, labelText, value);
        }
    }

    public static void sendEvent(Activity activity, int category, int action, String label) {
        if (canTrack(activity)) {
            sendEvent(activity, category, action, label, -1l);
        }
    }

    public static void sendEvent(Activity activity, int category, int action, String label,
            long value) {
        if (canTrack(activity)) {
            try {
                // If the application object is not a BibleApplication, the cast throws
                // ClassCastException, which the catch below logs.
                Tracker tracker = ((BibleApplication) activity.getApplication())
                        .getTracker(TrackerType.APP_TRACKER);
                com.google.android.gms.analytics.HitBuilders.EventBuilder eventBuilder = new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory(activity.getString(category))
                        .setAction(activity.getString(action))
                        .setLabel(label);

                // Without a stored URL, the hit carries no campaign parameters.
                if (campaignUrl != null) {
                    eventBuilder.setCampaignParamsFromUrl(campaignUrl);
                }

                Map<String, String> map = eventBuilder.build();
                tracker.send(map);
            } catch (Exception e) {
                Logger.logError("TrackingUtilities", "sentEvent failed", e);
            }
        }
    }

    public static void sendScreenName(Activity activity, String name) {
        if (canTrack(activity)) {
            try {
                Tracker tracker = ((BibleApplication) activity.getApplication())
                        .getTracker(TrackerType.APP_TRACKER);
                // The screen name is set on the tracker itself, so later hits from this tracker
                // also carry it, not only this screen view.
                tracker.setScreenName(name);

                com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder builder = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();
                if (campaignUrl != null) {
                    builder.setCampaignParamsFromUrl(campaignUrl);
                }

                tracker.send(builder.build());
            } catch (Exception e) {
                Logger.logError("TrackingUtilities", "sendScreenName failed", e);
            }
        }
    }

    /**
     * Stores the launch intent's data URL as campaign URL for later hits.
     */
    public static void storeCampaignUrl(Intent launchIntent) {
        if (launchIntent != null
                && launchIntent.getData() != null) {
            // The whole data URI, query included, is kept as text, and campaign parameters are
            // parsed from it each time a hit is built.
            campaignUrl = launchIntent.getData().toString();
        } else {
            // A launch without data clears the earlier URL, so campaign values from a previous
            // launch are not reused.
            campaignUrl = null;
        }
    }

    public static boolean isPlayServicesAvailable(Context context) {
        boolean available = false;

        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS, so any other code, such as missing or outdated services,
        // counts as unavailable.
        available = (errorCode == 0);

        return available;
    }

    private static boolean canTrack(Context context) {
        return SharedSettings.getIsTrackingEnabled(context);
    }
}
