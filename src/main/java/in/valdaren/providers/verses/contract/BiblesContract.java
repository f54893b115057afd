/*
 * Names the bibles content URI under the shared authority and the column lists that clients can
 * request from it.
 */
package in.valdaren.providers.verses.contract;

import android.net.Uri;

import in.valdaren.providers.bibleitems.b.ItemColumns;

public final class BiblesContract implements ItemColumns {
    public static final Uri contentUri = Uri.withAppendedPath(AuthorityContract.contentUri,  "bibles");
    public static final String[] idProjection = {"_id"};
    public static final String[] bibleProjection = {"_id","code","title","description","language","version","install_time"};
    /**
     * Same columns as bibleProjection with "type" added at the end, so the type is at index 7.
     */
    public static final String[] bibleTypeProjection = {"_id","code","title","description","language","version","install_time","type"};
}
