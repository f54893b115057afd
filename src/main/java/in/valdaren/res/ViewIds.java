/*
 * Gives each listed name a fixed integer identifier as a compile-time constant, which callers
 * compare against or pass where a raw number would go. Unlike the layout and menu tables, these
 * values do not follow the listing order: home holds the smallest, 2131361792, and action_delete
 * the largest, 2131361968. Each field is a static final int set from a literal, so javac inlines
 * it into every class that reads it. That lets the fields serve as switch case labels, and a
 * changed value reaches those classes only after they are recompiled.
 */
package in.valdaren.res;

/**
 * Final and holding only static fields, like the other identifier tables. Its 177 fields match the
 * count of the 177 numbers from 2131361792 to 2131361968.
 */
public final class ViewIds {
    /**
     * This field holds 2131361838 while the next one holds 2131361793, so sorting these fields by
     * value gives a different order; never infer one identifier from a neighbour's.
     */
    public static final int action_bar = 2131361838;
    public static final int action_bar_activity_content = 2131361793;
    public static final int action_bar_container = 2131361837;
    public static final int action_bar_overlay_layout = 2131361841;
    public static final int action_bar_root = 2131361836;
    public static final int action_bar_subtitle = 2131361845;
    public static final int action_bar_title = 2131361844;
    public static final int action_bookmark = 2131361956;
    public static final int action_context_bar = 2131361839;
    public static final int action_copy = 2131361964;
    /**
     * Largest value in the class, 2131361968, which is 176 above home. action_selectAll, at
     * 2131361967, comes just below it.
     */
    public static final int action_delete = 2131361968;
    public static final int action_error_ok = 2131361915;
    public static final int action_goto_next = 2131361912;
    public static final int action_goto_previous = 2131361911;
    /**
     * action_highlight through action_highlight_color_none hold 2131361957 to 2131361961, one
     * apart. In value they are followed by action_note, action_share, action_copy, action_settings
     * and action_select_verse at 2131361962 to 2131361966.
     */
    public static final int action_highlight = 2131361957;
    public static final int action_highlight_color_1 = 2131361958;
    public static final int action_highlight_color_2 = 2131361959;
    public static final int action_highlight_color_3 = 2131361960;
    public static final int action_highlight_color_none = 2131361961;
    public static final int action_menu_divider = 2131361794;
    public static final int action_menu_presenter = 2131361795;
    public static final int action_mode_close_button = 2131361846;
    public static final int action_note = 2131361962;
    public static final int action_selectAll = 2131361967;
    public static final int action_select_verse = 2131361966;
    public static final int action_settings = 2131361965;
    public static final int action_share = 2131361963;
    public static final int activity_chooser_view_content = 2131361847;
    public static final int alert_icon = 2131361914;
    /**
     * always, collapseActionView, ifRoom, never and withText are listed far apart but hold the
     * consecutive values 2131361807 to 2131361811.
     */
    public static final int always = 2131361807;
    public static final int availableList = 2131361943;
    public static final int available_list_empty = 2131361944;
    public static final int back_button = 2131361949;
    /**
     * beginning, end, middle and none hold 2131361814 to 2131361817 in that order, one apart.
     */
    public static final int beginning = 2131361814;
    public static final int bibleItemsListView = 2131361924;
    public static final int bibleSelector = 2131361878;
    public static final int bible_page = 2131361908;
    public static final int bible_page_content = 2131361910;
    public static final int bible_pager = 2131361913;
    public static final int book_now = 2131361830;
    public static final int booksList = 2131361934;
    public static final int button = 2131361895;
    public static final int button_bar = 2131361948;
    public static final int buyButton = 2131361826;
    public static final int buy_now = 2131361831;
    public static final int buy_with_google = 2131361832;
    public static final int cancelButton = 2131361940;
    public static final int chapterList = 2131361935;
    public static final int checkbox = 2131361855;
    public static final int classic = 2131361833;
    public static final int collapseActionView = 2131361808;
    public static final int collectionList = 2131361932;
    public static final int container = 2131361871;
    public static final int content_frame = 2131361899;
    public static final int copyrightInfo = 2131361903;
    public static final int createTestDataButton = 2131361888;
    public static final int default_activity_button = 2131361850;
    public static final int developedBy = 2131361904;
    public static final int dialog = 2131361812;
    /**
     * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo take 2131361801 through
     * 2131361806. They sit just after listMode, normal and tabMode, which hold 2131361798 to
     * 2131361800.
     */
    public static final int disableHome = 2131361801;
    public static final int donateButton = 2131361922;
    public static final int donateTextView = 2131361923;
    public static final int drawer = 2131361900;
    public static final int drawer_layout = 2131361898;
    public static final int dropdown = 2131361813;
    public static final int editTextNote = 2131361927;
    public static final int edit_query = 2131361858;
    public static final int end = 2131361815;
    public static final int expand_activities_button = 2131361848;
    public static final int expanded_menu = 2131361854;
    public static final int followOnGPlusButton = 2131361920;
    public static final int followOnGPlusTextView = 2131361921;
    public static final int fullscreen_content = 2131361870;
    public static final int grayscale = 2131361834;
    public static final int holo_dark = 2131361821;
    public static final int holo_light = 2131361822;
    /**
     * Smallest value, 2131361792. action_bar_activity_content, action_menu_divider and
     * action_menu_presenter follow it at 2131361793 to 2131361795.
     */
    public static final int home = 2131361792;
    public static final int homeAsUp = 2131361802;
    /**
     * hybrid, satellite and terrain hold 2131361818 to 2131361820, and holo_dark and holo_light
     * take the next two numbers.
     */
    public static final int hybrid = 2131361818;
    public static final int icon = 2131361852;
    public static final int ifRoom = 2131361809;
    public static final int image = 2131361849;
    public static final int infoList = 2131361872;
    public static final int infoView = 2131361877;
    public static final int installedList = 2131361945;
    public static final int jumpChapterList = 2131361936;
    public static final int jumpVerseList = 2131361938;
    public static final int largeText = 2131361876;
    public static final int likeusonFacebookButton = 2131361918;
    public static final int likeusonFacebookTextView = 2131361919;
    public static final int listMode = 2131361798;
    public static final int listview_drawer = 2131361901;
    public static final int list_item = 2131361851;
    /**
     * match_parent is 2131361828, and wrap_content, the last field listed in the class, is one
     * above it at 2131361829.
     */
    public static final int match_parent = 2131361828;
    public static final int mediumText = 2131361875;
    public static final int middle = 2131361816;
    public static final int monochrome = 2131361835;
    public static final int never = 2131361810;
    public static final int next_button = 2131361951;
    public static final int none = 2131361817;
    public static final int normal = 2131361799;
    public static final int normalText = 2131361874;
    public static final int normalTextWithNoSizeSet = 2131361873;
    public static final int noteDialogRoot = 2131361925;
    public static final int note_header = 2131361926;
    public static final int okButton = 2131361939;
    public static final int policyPage = 2131361928;
    public static final int privacyLink = 2131361907;
    /**
     * production, sandbox and strict_sandbox run from 2131361823 to 2131361825, one apart.
     */
    public static final int production = 2131361823;
    public static final int progress = 2131361897;
    public static final int progressbar_view = 2131361909;
    public static final int progress_circular = 2131361796;
    public static final int progress_horizontal = 2131361797;
    public static final int quickLinksList = 2131361933;
    public static final int radio = 2131361857;
    public static final int rateitTextView = 2131361917;
    public static final int ratingBar = 2131361916;
    public static final int reference = 2131361946;
    public static final int reportProblemLink = 2131361906;
    public static final int resultView = 2131361881;
    public static final int resultsCount = 2131361880;
    public static final int resultsInfoView = 2131361930;
    public static final int resultsListView = 2131361931;
    public static final int sandbox = 2131361824;
    public static final int satellite = 2131361819;
    public static final int searchText = 2131361879;
    public static final int searchView = 2131361929;
    /**
     * The search_ fields and submit_area occupy 2131361859 to 2131361869. By value, submit_area
     * (2131361867) sits between search_close_btn and search_go_btn, although it is listed far
     * below them.
     */
    public static final int search_badge = 2131361860;
    public static final int search_bar = 2131361859;
    public static final int search_button = 2131361861;
    public static final int search_close_btn = 2131361866;
    public static final int search_edit_frame = 2131361862;
    public static final int search_go_btn = 2131361868;
    public static final int search_mag_icon = 2131361863;
    public static final int search_plate = 2131361864;
    public static final int search_src_text = 2131361865;
    public static final int search_voice_btn = 2131361869;
    /**
     * selectBox, at 2131361955, sits directly below action_bookmark (2131361956) in value.
     */
    public static final int selectBox = 2131361955;
    public static final int selectionDetails = 2131361827;
    public static final int sendFeedbackLink = 2131361905;
    public static final int shortcut = 2131361856;
    public static final int showCustom = 2131361803;
    public static final int showDebugInfoButton = 2131361887;
    public static final int showHome = 2131361804;
    public static final int showTitle = 2131361805;
    /**
     * back_button, skip_button and next_button hold 2131361949 to 2131361951. text3 follows at
     * 2131361952, and the two slider_preference fields come after it at 2131361953 and 2131361954.
     */
    public static final int skip_button = 2131361950;
    public static final int slider_preference_layout = 2131361953;
    public static final int slider_preference_seekbar = 2131361954;
    public static final int split_action_bar = 2131361840;
    /**
     * The start fields, with showDebugInfoButton and createTestDataButton among them, run from
     * startMainActivityButton at 2131361882 to startManageHighlightsActivity at 2131361893. Value
     * order and listing order disagree within this group as well.
     */
    public static final int startBiblePageViewButton = 2131361884;
    public static final int startBibleReaderActivityButton = 2131361883;
    public static final int startBibleSearchActivityButton = 2131361885;
    public static final int startMainActivityButton = 2131361882;
    public static final int startManageBiblesActivity = 2131361891;
    public static final int startManageBookmarksActivity = 2131361892;
    public static final int startManageHighlightsActivity = 2131361893;
    public static final int startSearchActivityButton = 2131361886;
    public static final int startSelectVerseActivityButton = 2131361889;
    public static final int startSelectVerseDialogButton = 2131361890;
    public static final int status = 2131361894;
    public static final int statusMark = 2131361896;
    public static final int strict_sandbox = 2131361825;
    public static final int submit_area = 2131361867;
    public static final int subtitle = 2131361942;
    public static final int tabMode = 2131361800;
    public static final int terrain = 2131361820;
    public static final int text3 = 2131361952;
    public static final int title = 2131361853;
    /**
     * title1 is 2131361941, directly before subtitle at 2131361942, while title is 2131361853.
     * Fields with similar names can lie far apart in value.
     */
    public static final int title1 = 2131361941;
    public static final int top_action_bar = 2131361842;
    public static final int up = 2131361843;
    public static final int useLogo = 2131361806;
    public static final int verse = 2131361947;
    public static final int verseList = 2131361937;
    public static final int versionInfo = 2131361902;
    public static final int withText = 2131361811;
    /**
     * Last field listed but not the highest value. Adding a new name anywhere leaves the others'
     * values unchanged, since each is written out as its own literal.
     */
    public static final int wrap_content = 2131361829;
}
