/*
 * Static helpers for Robolectric tests. One edits the shadow package manager's data for the app's
 * own package, one pumps the main looper, and one sets JVM-wide proxy properties that stay in
 * effect until they are cleared.
 */
package in.valdaren;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.MalformedURLException;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** What tests and the launcher share: the device's installer step and waiting for background work. */
public final class TestEnv {

    /** The installed package gets a signing certificate of its own, as an installer gives it. */
    public static void installOwnCertificate() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Replaces the signatures array on that package info, so signature lookups for the app
        // later in the same test see this one certificate.
        info.signatures = new Signature[] {new Signature("0123456789abcdef0123456789abcdef")};
    }

    /** Runs the main looper until background loads have had time to deliver. */
    public static void settle() {
        // Twenty rounds of idling and then sleeping 50 ms give background threads about a second
        // in total to post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A last idle delivers whatever was posted during the final sleep; an interrupt returns
        // before it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends plain HTTP requests, whatever their host, through the JVM's proxy settings to the
     * server of the URL, e.g. MainActivity's update check to the update server stand-in; null
     * clears the settings.
     */
    public static void proxyHttpTo(String url) throws MalformedURLException {
        if (url == null) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            return;
        }
        URL server = new URL(url);
        System.setProperty("http.proxyHost", server.getHost());
        // getPort() is -1 for a URL without an explicit port, so callers pass a URL that has one.
        System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
    }
}
