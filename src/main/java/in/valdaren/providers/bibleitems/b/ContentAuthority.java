/*
 * Holds the provider's base content URI, from which ItemsContract derives the items URI.
 */
package in.valdaren.providers.bibleitems.b;

import android.net.Uri;

public final class ContentAuthority {
    public static final Uri contentUri = Uri.parse("content://in.valdaren.bibleitems"); 
}
