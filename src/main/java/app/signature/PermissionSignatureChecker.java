/*
 * Looks up a named permission and, only when its protection level equals PROTECTION_SIGNATURE,
 * returns the declaring package's signature hash from SignatureHasher. The verify method compares
 * a caller's hash against that result.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

public class PermissionSignatureChecker {
  public static String getPermissionOwnerSignature(Context context, String permission) {
    String result = null;
    if (permission != null) {
      try {
        PackageManager packageManager = context.getPackageManager();
        PermissionInfo info = packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
        String packageName = info.packageName;
        // only if signature level, check signature hash, otherwise return null
        if (info.protectionLevel == PermissionInfo.PROTECTION_SIGNATURE) {
          result = SignatureHasher.getSignatureHash(context, packageName);
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    return result;
  }

  public static boolean verifyPermissionOwnerSignature(Context context, String permission, String hash) {
    if (hash == null) {
      return false;
    }
    // Spaces are stripped but case is kept, so "ab cd" can never equal the uppercase hex that
    // SignatureHasher produces.
    hash = hash.replaceAll(" ", "");
    return hash.equals(getPermissionOwnerSignature(context, permission));
  }
}
