/*
 * Runs the update check in two steps. doInBackground, off the main thread, downloads the document
 * at the first URL into a UTF-8 string. onPostExecute, on the main thread, parses that string and
 * drives the VersionManager. A null result carries a failed download from the first step to the
 * second, which then returns at once.
 */
package in.valdaren.update;

import android.app.Activity;
import android.os.AsyncTask;

import in.valdaren.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the version document, a JSON object such as
 * {"version_code": 12, "content": "<ul><li>New search</li></ul>"}, where content is the HTML
 * message of the update dialog. The dialog is shown only for a version code above the current one
 * that is not the ignored one. A failed fetch or a bad document is logged and shows nothing.
 */
class UpdateCheckTask extends AsyncTask<String, Void, String> {

    // A server that does not answer must not hold the AsyncTask queue StorageCheckTask runs on.
    private static final int TIMEOUT_MILLIS = 5000;

    /**
     * Used only in onPostExecute, which also writes its ignoredVersionCode field directly.
     */
    final VersionManager manager;

    UpdateCheckTask(VersionManager manager, Activity activity) {
        this.manager = manager;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            // Each limit covers one phase: connecting, and waiting on any single read, not the
            // whole download.
            connection.setReadTimeout(TIMEOUT_MILLIS);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.warn("UpdateCheckTask", "version check failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when version_code is missing or not a number, which
            // lands in the catch below.
            int latestVersionCode = json.getInt("version_code");
            // With current version 11 and ignored 0, a document carrying 12 shows the dialog; with
            // ignored 12 it shows nothing.
            if (latestVersionCode > manager.getCurrentVersionCode()
                    && latestVersionCode != manager.getIgnoredVersionCode()) {
                // Kept so that "Ignore this version" stores this version code.
                manager.ignoredVersionCode = latestVersionCode;
                // A missing content key passes null to setMessage.
                manager.setMessage(json.optString("content", null));
                manager.showDialog();
            }
        } catch (JSONException e) {
            Logger.warn("UpdateCheckTask", "bad version document: " + e);
        }
    }
}
