/*
 * Drives an in-app update prompt using the default SharedPreferences. checkForUpdate compares the
 * current time with a stored reminder timestamp and, once it has passed, starts UpdateCheckTask
 * with the content URL. showDialog builds an AlertDialog from getters that fall back to built-in
 * texts chosen by dialogType. It renders the message as HTML with ListItemTagHandler for li tags
 * and attaches one shared ButtonClickListener. That listener calls back into openUrl,
 * saveIgnoredVersion and remindLater, whose stored values feed later calls. setVersionContentUrl
 * must be called before checkForUpdate.
 */
package in.valdaren.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;

import in.valdaren.util.Logger;

import java.util.Calendar;

public class VersionManager {

    private Activity activity;
    private String versionContentUrl;
    private int intervalMinutes;
    /**
     * Title for the dialog
     */
    private String title;

    /**
     * message which show to the user
     */
    private String message;

    /**
     * icon for the dialog.
     */
    private Drawable icon;

    /**
     * Text to be shown in the positive button of the dialog.
     */
    private String positiveButtonText;

    /**
     * Text to be shown in the negative button of the dialog.
     */
    private String negativeButtonText;

    /**
     * Text to be shown in the neutral button of the dialog.
     */
    private String neutralButtonText;

    /**
     * Text to be shown in the positive button of the Rate dialog.
     */
    private String rateButtonText;

    /**
     * Text to be shown in the Negative button of the Rate dialog.
     */
    private String rateNegativeButtonText;

    /**
     * update url.
     */
    private String updateUrl;

    /**
     * Package-private, so classes in this package can read or set it. saveIgnoredVersion persists
     * whatever value it holds at click time.
     */
    int ignoredVersionCode;

    /**
     * Preference key shared by getIgnoredVersionCode and saveIgnoredVersion.
     */
    private String ignoreVersionCodeKey = "w.ignore.version.code";

    /**
     * Preference key shared by getReminderTime and saveReminderTime.
     */
    private String reminderTimeKey = "w.reminder.time";

    /**
     * ListItemTagHandler to specifically handle li tags in html
     */
    private ListItemTagHandler tagHandler;

    private boolean cancelable = true;
    private boolean forceUpdate = false;

    /**
     * One listener serves every button, and it tells them apart by the which argument.
     */
    private ButtonClickListener clickListener;

    // 100 = update dialog, 200 = rate dialog
    private int dialogType = 100;

    /**
     * The activity is used for preferences, package lookups, starting intents and building the
     * dialog.
     */
    public VersionManager(Activity context) {
        this.activity = context;
        clickListener = new ButtonClickListener(this);
        tagHandler = new ListItemTagHandler();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersionContentUrl(String versionContentUrl) {
        this.versionContentUrl = versionContentUrl;
    }

    /**
     * Resets dialogType to the update dialog. When nothing is stored the reminder is 0, so the
     * first check always proceeds. If remindLater ran at 10:00 with 60 minutes, checks before
     * 11:00 do nothing.
     */
    public void checkForUpdate() {
        dialogType = 100;
        if ( getVersionContentUrl() != null) {
            long reminder = getReminderTime();
            Calendar now = Calendar.getInstance();
            long nowMillis = now.getTimeInMillis();
            if ( nowMillis > reminder ) {
                new UpdateCheckTask(this, activity).execute(getVersionContentUrl());
            }
        } else {
            Logger.logErrorMessage("VersionManager", "Please set versionContentUrl first");
        }
    }

    /**
     * Zero or negative values are ignored and the previous interval stays.
     */
    public void setIntervalMinutes(int minutes) {
        if ( minutes > 0 ) {
            this.intervalMinutes = minutes;
        }
    }

    public String getPositiveButtonText() {
        if (  positiveButtonText != null )
            return positiveButtonText;
        else
            return "Update now";
    }

    public String getNeutralButtonText() {
        if (  neutralButtonText != null )
            return neutralButtonText;
        else
            return "Remind me later";
    }

    public String getNegativeButtonText() {
        if (  negativeButtonText != null )
            return negativeButtonText;
        else
            return "Ignore this version";
    }

    /**
     * A custom message overrides the default for both dialog types. For any other dialogType with
     * no custom message, the result is null.
     */
    public String getMessage() {
        String message = null;
        switch (dialogType) {
            case 100:
                message = "What's new in this version";
                break;
            case 200:
                message = "Please rate us!";
                break;
        }
        if ( this.message != null) message = this.message;
        return message;
    }

    /**
     * Follows the same rule as getMessage: the custom title wins, otherwise the default for
     * dialogType is used.
     */
    public String getTitle() {
        String title = null;
        switch (dialogType) {
            case 100:
                title = "New Update Available";
                break;
            case 200:
                title = "Rate this app";
                break;
        }
        if ( this.title != null) title = this.title;
        return title;
    }

    /**
     * Falls back to the application's own launcher icon.
     */
    public Drawable getIcon() {
        if ( this.icon != null) return this.icon;

        return getDefaultIcon();
    }

    public String getUpdateUrl() {
        if ( this.updateUrl != null ) {
            return updateUrl;
        }

        return getMarketUrl();
    }

    public String getVersionContentUrl() {
        return versionContentUrl;
    }

    public int getIntervalMinutes() {
        return intervalMinutes > 0 ? intervalMinutes : 60;
    }

    /**
     * Returns 0 if the package lookup throws NameNotFoundException.
     */
    public int getCurrentVersionCode() {
        int versionCode = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Returns 1 when no value has been stored yet.
     */
    public int getIgnoredVersionCode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        int ignoredVersionCode = preferences.getInt(ignoreVersionCodeKey, 1);
        return ignoredVersionCode;
    }

    void saveIgnoredVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // commit writes synchronously on the calling thread, here the dialog click.
        preferences.edit().putInt(ignoreVersionCodeKey, ignoredVersionCode).commit();
    }

    private Drawable getDefaultIcon() {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();

        PackageManager packageManager = activity.getPackageManager();

        return applicationInfo.loadIcon(packageManager);
    }

    private String getMarketUrl() {
        return "market://details?id=" + activity.getApplicationInfo().packageName;
    }

    /**
     * A null URL does nothing. Any exception from parsing or starting the view activity, such as
     * no app handling the scheme, is logged and not thrown.
     */
    final void openUrl(String url) {
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception exception) {
                Logger.logErrorMessage("VersionManager", "is update url correct?" + exception);
            }
        }
    }

    public ListItemTagHandler getTagHandler() {
        return tagHandler;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * The update type gets three buttons and the rate type gets two, with no neutral button. An
     * unknown dialogType returns before any dialog is created.
     */
    final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setIcon(getIcon());
        builder.setTitle(getTitle());

        builder.setMessage(Html.fromHtml(getMessage(), null, getTagHandler()));
        switch (dialogType) {
            case 100:
                builder.setPositiveButton(getPositiveButtonText(), clickListener);
                builder.setNeutralButton(getNeutralButtonText(), clickListener);
                builder.setNegativeButton(getNegativeButtonText(), clickListener);
                break;
            case 200:
                builder.setPositiveButton(getRatePositiveButtonText(), clickListener);
                builder.setNegativeButton(getRateNegativeButtonText(), clickListener);
                break;
            default:
                return;
        }
        builder.setCancelable(isCancelable());
        AlertDialog alertDialog = builder.create();
        // Skips showing when the activity is already finishing.
        if ( activity != null && ! activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Calendar.add rolls over hours and days, so 23:30 plus 60 minutes is stored as 00:30 the next
     * day. checkForUpdate then waits until that instant.
     */
    final void remindLater(int intervalMinutes) {
        Calendar rightNow = Calendar.getInstance();
        long nowMillis = rightNow.getTimeInMillis();
        rightNow.add(Calendar.MINUTE, intervalMinutes);
        long remindLaterMillis = rightNow.getTimeInMillis();
        saveReminderTime(remindLaterMillis);
    }

    private void saveReminderTime(long millis) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        preferences.edit().putLong(reminderTimeKey, millis).commit();
    }

    private long getReminderTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        long reminderMillis = preferences.getLong(reminderTimeKey, 0);
        return reminderMillis;
    }

    /**
     * Rate-dialog button texts default to "OK" and "Not now" when unset.
     */
    public String getRatePositiveButtonText() {
        if (  rateButtonText == null )
            return "OK";
        return rateButtonText;
    }

    public String getRateNegativeButtonText() {
        if ( rateNegativeButtonText == null )
            return "Not now";
        return rateNegativeButtonText;
    }

}
