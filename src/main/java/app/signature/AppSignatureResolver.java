/*
 * Answers whether the running app was built debuggable by testing one bit of its own
 * ApplicationInfo flags; the in-house test reuses that same answer.
 */
package app.signature;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppSignatureResolver {
  /**
   * True when the app's own ApplicationInfo carries FLAG_DEBUGGABLE.
   */
  public static boolean isDebuggable(Context context) {
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  /**
   * An in-house build is a debuggable build.
   */
  public static boolean isInHouseBuild(Context context) {
    return isDebuggable(context);
  }
}
