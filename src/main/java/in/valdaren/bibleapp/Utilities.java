/*
 * Static helpers built on PackageManager and intents. They find which package or app label owns a
 * content provider authority, check whether authorities are installed, and read this app's
 * version. They also open URLs, launch the error activity, and copy text to the clipboard with the
 * API that suits the device's level. Most lookup failures become default values or log lines
 * instead of exceptions.
 */
package in.valdaren.bibleapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;

import in.valdaren.util.Logger;

public class Utilities {

    /**
     * Returns null both when no provider resolves for the authority and when the lookup throws.
     */
    public static String getProviderPackageName(Context context, Uri contentUri) {
        String name = null;
        try {
            PackageManager manager = context.getPackageManager();
            ProviderInfo providerInfo = manager.resolveContentProvider(contentUri.getAuthority(), 0);
            if (providerInfo != null) {
                name = providerInfo.packageName;
            }
        } catch (Exception e) {
            Logger.logError("Utilities", "getProviderPkgname failed", e);
        }
        return name;
    }

    public static void showErrorActivity(Activity activity, int errorId, boolean showOneTime) {
        Intent errorActivity = new Intent(activity, ErrorActivity.class);
        // NO_HISTORY removes the error activity from the back stack once the user leaves it.
        errorActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        errorActivity.putExtra("error_id", errorId);
        activity.startActivity(errorActivity);

        // With showOneTime the calling activity also finishes, so pressing back does not return to
        // it.
        if (showOneTime) {
            activity.finish();
        }
    }

    public static void openUrl(Context context, String url) {
        // A null URL is ignored; if no app handles the URL, startActivity throws and the error is
        // logged here.
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                Intent launcher = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(launcher);
            } catch (Exception e) {
                Logger.logError("Utilities", "Is update url correct?", e);
            }
        }
    }

    public static String[] getVersionInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        // Both entries start as "N/A", so callers always get two elements; versionName itself can
        // still be null.
        String[] info = new String[]{"N/A", "N/A"};
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            info[0] = pkgInfo.versionName;
            info[1] = Integer.toString(pkgInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return info;
    }

    public static boolean[] checkProvidersInstalled(Context context, String[] authorities) {
        // Index i of the result answers for authorities[i]; for example, {"a","b"} with only "b"
        // registered gives {false, true}.
        boolean[] installed = new boolean[authorities.length];
        int count = 0;
        for (String authority : authorities) {
            PackageManager manager = context.getPackageManager();
            ProviderInfo provider = manager.resolveContentProvider(authority, PackageManager.GET_ACTIVITIES|PackageManager.GET_PROVIDERS);
            installed[count++] = (provider != null);
        }
        return installed;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getProviderAppLabel(Context context, Uri contentUri) {
        // Returns "(Unknown)" when no provider resolves or the lookup throws, and "(unknown)" when
        // the owning package has no application info.
        String label = "(Unknown)";
        try {
            PackageManager pm = context.getPackageManager();
            ProviderInfo providerInfo = pm.resolveContentProvider(contentUri.getAuthority(),
                    0);

            if (providerInfo == null) {
                return label;
            }

            ApplicationInfo appInfo = null;

            try {
                appInfo = pm.getApplicationInfo(providerInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // The cast expects getApplicationLabel to return a String; any other CharSequence type
            // throws into the catch, leaving "(Unknown)".
            label = (appInfo != null) ? (String) pm.getApplicationLabel(appInfo)
                    : "(unknown)";
        } catch (Exception e) {
            Logger.logError("Utilities", "getProviderPkgname failed", e);
        }
        return label;
    }


    public static void copyToClipboard(Context context, String text) {
        try {
            // API level 11 (Honeycomb) added android.content.ClipboardManager with ClipData; older
            // devices use the deprecated text clipboard.
            if (android.os.Build.VERSION.SDK_INT < 11) {
                copyToClipboardLegacy(context, text);
            } else {
                copyToClipboardModern(context, text);
            }
        } catch (Exception e) {
            Logger.logError("Utilities", "copyToClipboard failed", e);
        }
    }

    @SuppressWarnings("deprecation")
    private static void copyToClipboardLegacy(Context context, String text) {
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void copyToClipboardModern(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // "Copied Text" is the clip's user-visible label, and the content is stored as plain text.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }
}
