/*
 * Defines the items URI and the column lists that BibleStore passes to the content resolver. The
 * positions in some lists are read by index elsewhere, so reordering them changes which column
 * those reads see.
 */
package in.valdaren.providers.bibleitems.b;

import android.net.Uri;

public final class ItemsContract implements AllColumns{

    public static final Uri itemsUri = Uri.withAppendedPath(ContentAuthority.contentUri,  "items");
   
    public static final String[] idProjection = new String[] { _ID };
    /**
     * isUnused reads bookmark at 1, visits at 2, color at 3 and length(note) at 4; the computed
     * length(note) lets it treat null and empty notes alike.
     */
    public static final String[] summaryProjection = new String[] { _ID,  "bookmark", "visits", "color", "length(note)"};
   
    /**
     * Used by queryRange; it excludes the note text.
     */
    public static final String[] fullProjection = new String[] { _ID, "verse_id", "bible_code", "bookmark", "visits", "color", "create_time", "modified_time", "last_visit" };
   
    public static final String[] noteProjection = new String[] { _ID, "verse_id", "bible_code", "note" };
    public static final String[] textProjection = new String[] { _ID, "verse_id", "bible_code", "bookmark", "text" };
    public static final String[] bookmarkProjection = new String[] { _ID, "verse_id", "bible_code", "bookmark" };

    /**
     * recordVisit reads visits at index 3.
     */
    public static final String[] visitProjection = new String[] { _ID, "verse_id", "bible_code", "visits", "last_visit" };
    public static final String[] visitTextProjection = new String[] { _ID, "verse_id", "bible_code", "visits", "last_visit", "text" };

    public static final String[] colorProjection = new String[] { _ID, "verse_id", "bible_code", "color", };
    public static final String[] colorTextProjection = new String[] { _ID, "verse_id", "bible_code", "color", "text" };
}
