/*
 * Computes the SHA-256 of an installed package's signing certificate bytes and renders it as
 * uppercase hex. matchesSignature removes spaces from a supplied hash and compares it against that
 * string.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHasher {
  public static String getSignatureHash(Context context, String packageName) {
    String result = null;
    if (packageName != null) {
      try {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        // A package with zero signatures or with several yields null, so only single-signer
        // packages can ever match.
        if (signatures.length == 1) {
          result = toHex(sha256(info.signatures[0].toByteArray()));
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    return result;
  }

  public static boolean matchesSignature(Context context, String packageName, String hash) {
    if (hash == null) {
      return false;
    }
    hash = hash.replaceAll(" ", "");
    return hash.equals(getSignatureHash(context, packageName));
  }

  private static byte[] sha256(byte[] data) {
    byte [] result = null;
    try {
      // If no SHA-256 provider is found this stays null, and toHex passes that null through.
      result = MessageDigest.getInstance("SHA-256").digest(data);
    } catch (NoSuchAlgorithmException e) {
    }
    return result;
  }

  private static String toHex(byte[] packageSig) {
    if (packageSig != null) {
      StringBuilder hexString = new StringBuilder();
      for (byte aSig : packageSig) {
        // %02X prints each byte as two uppercase digits, so -1 becomes FF and 10 becomes 0A. The
        // 32 digest bytes give 64 characters.
        hexString.append(String.format("%02X", aSig));
      }
      return hexString.toString();
    }
    return null;
  }
}
