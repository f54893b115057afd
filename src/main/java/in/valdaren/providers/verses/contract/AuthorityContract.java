/*
 * Root content URI that the bibles, search and verse contract URIs all extend.
 */
package in.valdaren.providers.verses.contract;

import android.net.Uri;

public final class AuthorityContract {
   public static final Uri contentUri = Uri.parse("content://in.valdaren.bibleverses");
}
