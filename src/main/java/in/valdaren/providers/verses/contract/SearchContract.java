package in.valdaren.providers.verses.contract;

import android.net.Uri;

import java.util.Locale;

public final class SearchContract implements SearchColumns {
    public static final Uri contentUri = Uri.withAppendedPath(AuthorityContract.contentUri, "search");
    public static final String[] searchProjection = {_ID, "offsets", "text"};
    /**
     * Version is lowercased and search text appended encoded, e.g. ("love", "KJV") gives
     * .../search/kjv/love.
     */
    public static final Uri buildSearchUri(String searchText, String version) {
        return Uri.withAppendedPath(contentUri, version.toLowerCase(Locale.ENGLISH) + "/" + Uri.encode(searchText));
    }
}
