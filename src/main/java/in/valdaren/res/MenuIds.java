/*
 * Gives eight menu names integer identifiers as compile-time constants, in alphabetical order and
 * rising by one from 2131623936 to 2131623943.
 */
package in.valdaren.res;

public final class MenuIds {
    public static final int bible_context_menu = 2131623936;
    public static final int bible_page_view = 2131623937;
    public static final int bible_reader_menu = 2131623938;
    public static final int bookmarks_context_menu = 2131623939;
    public static final int debug_info = 2131623940;
    public static final int main = 2131623941;
    public static final int select_verse = 2131623942;
    public static final int test = 2131623943;
}
