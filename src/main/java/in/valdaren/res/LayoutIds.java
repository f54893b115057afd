/*
 * Gives each layout name a fixed integer identifier as a compile-time constant, so other code
 * refers to a layout through a field instead of a raw number. The values rise in alphabetical
 * order of the names, starting at 2130903040, and callers only read them. Every field is a static
 * final int set from a literal, so javac copies the value into each class that uses it. A changed
 * number therefore takes effect in such a class only after that class is recompiled.
 */
package in.valdaren.res;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java still supplies a public
 * one, but every member is static and an instance holds no state of its own.
 */
public final class LayoutIds {
    /**
     * Lowest value in the class. The abc_ fields that follow go up by exactly one each, so
     * abc_simple_decor, the twenty-fourth, is 2130903040 plus 23.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * The activity_ fields carry on the same count straight after abc_simple_decor, so
     * activity_about is 2130903064.
     */
    public static final int activity_about = 2130903064;
    public static final int activity_bible_page_view = 2130903065;
    public static final int activity_bible_reader = 2130903066;
    public static final int activity_bible_search = 2130903067;
    public static final int activity_debug_info = 2130903068;
    public static final int activity_error = 2130903069;
    public static final int activity_highlights = 2130903070;
    public static final int activity_history = 2130903071;
    /**
     * Two above activity_history (2130903071 to 2130903073) rather than one, so a field's value
     * cannot be worked out from its position in the list; read it by name.
     */
    public static final int activity_manage_bibles = 2130903073;
    public static final int activity_manage_bookmarks = 2130903074;
    public static final int activity_notes = 2130903075;
    public static final int activity_search = 2130903076;
    public static final int activity_select_verse = 2130903077;
    public static final int activity_settings = 2130903078;
    public static final int activity_test = 2130903079;
    /**
     * From activity_manage_bibles onward the step is one again, all the way to the last field.
     */
    public static final int available_bibles_list_empty = 2130903080;
    public static final int bible_info_list_item = 2130903081;
    public static final int bibleitems_list_empty = 2130903082;
    public static final int drawer_main = 2130903083;
    public static final int fragment_about = 2130903084;
    public static final int fragment_bible_page = 2130903085;
    public static final int fragment_bible_reader = 2130903086;
    public static final int fragment_error = 2130903087;
    public static final int fragment_likeus = 2130903088;
    public static final int fragment_main = 2130903089;
    public static final int fragment_manage_bibleitems = 2130903090;
    public static final int fragment_manage_bibles = 2130903091;
    public static final int fragment_note_dialog = 2130903092;
    public static final int fragment_polcy = 2130903093;
    public static final int fragment_search = 2130903094;
    public static final int fragment_select_verse = 2130903095;
    public static final int icon_list_item1 = 2130903096;
    public static final int icon_twoline_list_item = 2130903097;
    public static final int include_available_bibles = 2130903098;
    public static final int include_installed_bibles = 2130903099;
    public static final int include_verse_reference = 2130903100;
    public static final int installed_bibles_list_empty = 2130903101;
    public static final int list_header = 2130903102;
    public static final int preference_list_fragment = 2130903103;
    public static final int separator = 2130903104;
    public static final int simple_list_item_1 = 2130903105;
    public static final int simple_list_item_2 = 2130903106;
    public static final int simple_list_item_3 = 2130903107;
    public static final int single_list_item = 2130903108;
    public static final int single_list_item_right = 2130903109;
    public static final int single_list_item_small = 2130903110;
    public static final int slider_preference_dialog = 2130903111;
    public static final int support_simple_spinner_dropdown_item = 2130903112;
    public static final int title_subtitle_list_item = 2130903113;
    public static final int title_subtitle_spinner_item = 2130903114;
    public static final int verse_with_reference = 2130903115;
    /**
     * Highest value, 2130903116. The 76 fields span 77 numbers from 2130903040, and 2130903072 is
     * the only number in that span that no field holds.
     */
    public static final int verse_with_reference_checkable = 2130903116;
}
