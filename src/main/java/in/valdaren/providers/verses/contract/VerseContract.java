/*
 * Builds verse URIs and selections. Each Bible version gets its own path under the verses URI,
 * lowercased so that "KJV" and "kjv" give the same URI.
 */
package in.valdaren.providers.verses.contract;

import android.net.Uri;

import java.util.Locale;

public final class VerseContract implements SearchColumns  {
    public static final Uri contentUri = Uri.withAppendedPath(AuthorityContract.contentUri, "verses");
    public static final String[] idTextProjection = {_ID, "text"};
    public static final String[] verseProjection = {_ID,"text","bookmark","visits",
            "color","create_time","modified_time","last_visit"};

    public static final int[] verseProjectionIndexes =  {3,4,5,6,7,8};

    public static Uri buildVerseUri(String version) {
        Uri uri = Uri.withAppendedPath(contentUri,version.toLowerCase(Locale.ENGLISH));
        return uri;
    }
    public static final String selectionForId(int id) {

        // Locale.ENGLISH keeps the digits ASCII; id 42 yields "_id = 42 ".
        return String.format(Locale.ENGLISH, "_id = %d ",id);
    }

}
