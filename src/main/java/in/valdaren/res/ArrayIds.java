/*
 * Maps array resource names to int ids written in decimal. The nine values cover 2131558401 to
 * 2131558409 once each, and bibles takes the lowest.
 */
package in.valdaren.res;

/** A class that has references to the app's array resources */
public final class ArrayIds {
    public static final int bible_codes = 2131558402;
    public static final int bibles = 2131558401;
    public static final int collections = 2131558406;
    public static final int fontsize_slider_summaries = 2131558403;
    public static final int preference_language_list_entries = 2131558404;
    public static final int preference_language_list_entryvalues = 2131558405;
    public static final int quick_links = 2131558407;
    public static final int quick_links_indices = 2131558408;
    public static final int jump_links = 2131558409;
}
