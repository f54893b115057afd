/*
 * Static wrappers over android.util.Log that pass the caller's tag through. Both debug overloads
 * discard their arguments, so Logger.debug calls elsewhere produce no output. The info, warn and
 * error methods forward directly at their matching log level.
 */
package in.valdaren.util;

import android.util.Log;

public class Logger {

    // debug output is discarded
    public static void debug(String TAG, final String message) {
    }

    public static void debug(String TAG, final String message, final Throwable e) {
    }

    public static void info(String TAG, final String message) {
        Log.i(TAG, message);
    }

    public static void warnWithException(String TAG, final String message, final Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void warn(String TAG, final String message) {
        Log.w(TAG, message);
    }

    public static void logError(String TAG, final String message, final Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logErrorMessage(String TAG, final String message) {
        Log.e(TAG, message);
    }

    /**
     * Logs the same way as logError, but accepts only an Exception rather than any Throwable.
     */
    public static void error(String TAG, final String message, final Exception e) {
        Log.e(TAG, message, e);
    }

}
