/*
 * Holds a flat set of named int constants with no methods, instance fields or shared state. Each
 * field is public static final with a literal initializer, which makes it a compile-time constant.
 * The compiler copies such a value into every class that reads it instead of loading it at run
 * time, so callers see an edited value only after they are recompiled too. Nothing needs to be
 * created or called first: the constants are read straight off the class.
 */
package in.valdaren.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor and therefore gets
 * the default public one, but an instance would hold nothing, since every member is static.
 */
public final class StringResources {

  /**
   * Values here sit near the top of the int range. For example, 2131427329 is below
   * Integer.MAX_VALUE (2147483647), so a plain int literal works. A literal above that limit would
   * fail to compile rather than wrap around.
   */
  public static final int abc_action_bar_home_description = 2131427329;

  public static final int abc_action_bar_up_description = 2131427330;

  public static final int abc_action_menu_overflow_description = 2131427331;

  /**
   * Declaration order does not follow numeric order. abc_action_mode_done holds 2131427328, one
   * less than abc_action_bar_home_description two fields above it. Code must not assume the fields
   * are sorted by value, or derive one value from its neighbour's position.
   */
  public static final int abc_action_mode_done = 2131427328;

  public static final int abc_activity_chooser_view_see_all = 2131427338;

  public static final int abc_activitychooserview_choose_application = 2131427337;

  public static final int abc_searchview_description_clear = 2131427334;

  public static final int abc_searchview_description_query = 2131427333;

  public static final int abc_searchview_description_search = 2131427332;

  public static final int abc_searchview_description_submit = 2131427335;

  public static final int abc_searchview_description_voice = 2131427336;

  public static final int abc_shareactionprovider_share_with = 2131427340;

  public static final int abc_shareactionprovider_share_with_application = 2131427339;

  public static final int about_placeholder = 2131427526;

  public static final int accept = 2131427561;

  public static final int action_about = 2131427513;

  public static final int action_add = 2131427437;

  public static final int action_add_notes = 2131427434;

  public static final int action_advanced_search = 2131427511;

  public static final int action_bookmark = 2131427433;

  public static final int action_bookmarks = 2131427504;

  public static final int action_close = 2131427456;

  public static final int action_copy = 2131427436;

  public static final int action_create = 2131427443;

  public static final int action_delete = 2131427438;

  public static final int action_delete_bookmarks = 2131427491;

  public static final int action_edit = 2131427439;

  public static final int action_exit = 2131427514;

  public static final int action_exit_description = 2131427515;

  public static final int action_goto = 2131427450;

  public static final int action_highlight = 2131427432;

  public static final int action_hightlight_green = 2131427458;

  public static final int action_hightlight_magenta = 2131427459;

  public static final int action_hightlight_none = 2131427460;

  public static final int action_hightlight_yellow = 2131427457;

  public static final int action_hightlights = 2131427507;

  public static final int action_history = 2131427509;

  public static final int action_likeus = 2131427512;

  public static final int action_manage = 2131427444;

  public static final int action_month = 2131427448;

  public static final int action_move = 2131427440;

  public static final int action_notes = 2131427506;

  public static final int action_older_three_months = 2131427449;

  public static final int action_read = 2131427503;

  public static final int action_recent_history = 2131427508;

  public static final int action_remove_all = 2131427452;

  public static final int action_remove_selected = 2131427451;

  public static final int action_save = 2131427455;

  public static final int action_search = 2131427510;

  public static final int action_search_quick = 2131427431;

  public static final int action_select_all = 2131427442;

  public static final int action_select_verse = 2131427430;

  public static final int action_settings = 2131427346;

  public static final int action_share = 2131427435;

  public static final int action_sort_alphabetically = 2131427441;

  public static final int action_today = 2131427445;

  public static final int action_week = 2131427447;

  public static final int action_yesterday = 2131427446;

  public static final int action_verse_notes = 2131427505;

  public static final int actionbar_category = 2131427396;

  public static final int activity_main = 2131427551;

  public static final int app_name = 2131427341;

  public static final int app_tracking_id = 2131427558;

  public static final int available_bibles_header = 2131427481;

  public static final int available_list_empty_message = 2131427490;

  public static final int back_button_label = 2131427594;

  public static final int bible_page_placeholder = 2131427429;

  public static final int bible_selector_label = 2131427347;

  public static final int bible_selector_prompt = 2131427348;

  public static final int biblepage_category = 2131427409;

  public static final int biblereader_category = 2131427400;

  public static final int bookmarks_category = 2131427425;

  public static final int bookmarks_list_empty_message = 2131427494;

  public static final int bookmarks_placeholder = 2131427519;

  public static final int choose_bible_action = 2131427408;

  public static final int close = 2131427464;

  public static final int common_android_wear_notification_needs_update_text = 2131427568;

  public static final int common_android_wear_update_text = 2131427581;

  public static final int common_android_wear_update_title = 2131427579;

  public static final int common_google_play_services_enable_button = 2131427577;

  public static final int common_google_play_services_enable_text = 2131427576;

  public static final int common_google_play_services_enable_title = 2131427575;

  public static final int common_google_play_services_error_notification_requested_by_msg = 2131427570;

  public static final int common_google_play_services_install_button = 2131427574;

  public static final int common_google_play_services_install_text_phone = 2131427572;

  public static final int common_google_play_services_install_text_tablet = 2131427573;

  public static final int common_google_play_services_install_title = 2131427571;

  public static final int common_google_play_services_invalid_account_text = 2131427585;

  public static final int common_google_play_services_invalid_account_title = 2131427584;

  public static final int common_google_play_services_needs_enabling_title = 2131427569;

  public static final int common_google_play_services_network_error_text = 2131427583;

  public static final int common_google_play_services_network_error_title = 2131427582;

  public static final int common_google_play_services_notification_needs_installation_title = 2131427566;

  public static final int common_google_play_services_notification_needs_update_title = 2131427567;

  public static final int common_google_play_services_notification_ticker = 2131427565;

  public static final int common_google_play_services_unknown_issue = 2131427586;

  public static final int common_google_play_services_unsupported_text = 2131427588;

  public static final int common_google_play_services_unsupported_title = 2131427587;

  public static final int common_google_play_services_update_button = 2131427589;

  public static final int common_google_play_services_update_text = 2131427580;

  public static final int common_google_play_services_update_title = 2131427578;

  public static final int common_open_on_phone = 2131427592;

  public static final int common_signin_button_text = 2131427590;

  public static final int common_signin_button_text_long = 2131427591;

  public static final int copyright_info = 2131427535;

  public static final int create_calendar_message = 2131427564;

  public static final int create_calendar_title = 2131427563;

  public static final int decline = 2131427562;

  public static final int developed_by = 2131427536;

  public static final int donate_description = 2131427543;

  public static final int donate_link = 2131427544;

  public static final int donate_url = 2131427542;

  public static final int drawer_action_header = 2131427502;

  public static final int drawer_category = 2131427420;

  public static final int drawer_close = 2131427517;

  public static final int drawer_open = 2131427516;

  public static final int edit_note_hint = 2131427453;

  public static final int error_ok_button = 2131427383;

  public static final int exit_action = 2131427421;

  public static final int exit_action_label = 2131427422;

  public static final int follow_on_gplus = 2131427557;

  public static final int follow_on_gplus_description = 2131427541;

  public static final int follow_on_gplus_url = 2131427556;

  public static final int fontsize_default = 2131427363;

  public static final int fontsize_slider_message = 2131427362;

  public static final int fontsize_slider_title = 2131427361;

  public static final int goto_next_page_descriptoin = 2131427499;

  public static final int goto_previous_page_descriptoin = 2131427498;

  public static final int hello_blank_fragment = 2131427475;

  public static final int hello_world = 2131427461;

  public static final int highlights_category = 2131427426;

  public static final int highlights_list_empty_message = 2131427495;

  public static final int highlighs_placeholder = 2131427521;

  public static final int history_category = 2131427427;

  public static final int history_list_empty_message = 2131427497;

  public static final int history_placeholder = 2131427522;

  public static final int info = 2131427343;

  public static final int install = 2131427482;

  public static final int installed_bibles_header = 2131427480;

  public static final int installed_list_empty_message = 2131427489;

  public static final int item_read = 2131427349;

  public static final int item_read_summary = 2131427350;

  public static final int item_write = 2131427351;

  public static final int item_write_summary = 2131427352;

  public static final int likeus_onfacebook = 2131427554;

  public static final int likeus_onfacebook_url = 2131427555;

  public static final int likeus_placeholder = 2131427525;

  public static final int like_on_face_book_description = 2131427540;

  public static final int list_empty = 2131427488;

  public static final int loading_data = 2131427474;

  public static final int low_diskspace = 2131427387;

  public static final int next_button_label = 2131427595;

  public static final int no = 2131427548;

  public static final int notes_category = 2131427428;

  public static final int notes_list_empty_message = 2131427496;

  public static final int notes_placeholder = 2131427520;

  public static final int ok = 2131427463;

  public static final int parallel_bible = 2131427501;

  public static final int policy_title = 2131427538;

  public static final int pref_enable_tracking_summary = 2131427376;

  public static final int pref_header_general = 2131427372;

  public static final int pref_header_reset = 2131427371;

  public static final int pref_pref_enable_tracking = 2131427375;

  public static final int pref_prevent_screen_turnoff = 2131427359;

  public static final int pref_prevent_screen_turnoff_summary = 2131427360;

  public static final int preference_language_default = 2131427377;

  public static final int preference_language_list_summary = 2131427365;

  public static final int preference_language_list_title = 2131427364;

  public static final int preference_manage_bibles_summary = 2131427374;

  public static final int preference_manage_bibles_title = 2131427373;

  public static final int preference_resetall_dialog_message = 2131427366;

  public static final int preference_resetall_no = 2131427367;

  public static final int preference_resetall_ok = 2131427368;

  public static final int preference_resetall_summary = 2131427369;

  public static final int preference_resetall_title = 2131427370;

  public static final int quick_jump = 2131427470;

  public static final int quit = 2131427545;

  public static final int rateus = 2131427539;

  public static final int readbible_placeholder = 2131427518;

  public static final int really_quit = 2131427546;

  public static final int remove = 2131427483;

  public static final int report_problem = 2131427553;

  public static final int report_us_description = 2131427533;

  /**
   * The simple name search also appears in XmlResources, with the value 2131034116. The two do not
   * clash, because each lives in its own class. If both classes' members are statically imported
   * on demand, however, a bare search becomes ambiguous and will not compile, so qualify it with
   * the class name.
   */
  public static final int search = 2131427344;

  public static final int search_hint = 2131427345;

  public static final int search_placeholder = 2131427523;

  public static final int send_feedback = 2131427552;

  public static final int send_feedback_description = 2131427532;

  public static final int settings_placeholder = 2131427524;

  public static final int skip_button_label = 2131427596;

  public static final int status_inform_ready_to_install = 2131427487;

  public static final int status_installed = 2131427486;

  public static final int status_installing = 2131427484;

  public static final int status_uninstalling = 2131427485;

  public static final int store_picture_message = 2131427560;

  public static final int store_picture_title = 2131427559;

  public static final int tamil_test_search_query = 2131427529;

  public static final int target_package = 2131427378;

  public static final int telugu_test_search_query = 2131427528;

  public static final int title_activity_bible_page_view = 2131427473;

  public static final int title_activity_bible_reader = 2131427500;

  public static final int title_activity_bible_search = 2131427527;

  public static final int title_activity_debug_info = 2131427476;

  public static final int title_activity_error = 2131427549;

  public static final int title_activity_manage_bibles = 2131427477;

  public static final int title_activity_manage_bookmarks = 2131427478;

  public static final int title_activity_manage_highlights = 2131427479;

  public static final int title_activity_select_verse = 2131427471;

  public static final int title_activity_test = 2131427472;

  public static final int values_file = 2131427550;

  public static final int verse_read = 2131427353;

  public static final int verse_read_summary = 2131427354;

  public static final int verse_write = 2131427355;

  public static final int verse_write_summary = 2131427356;

  public static final int version_info = 2131427534;

  public static final int view_privacy = 2131427537;

  public static final int wallet_buy_button_place_holder = 2131427593;

  public static final int yes = 2131427547;

  public static final int toggle_drawer = 2131427398;

  public static final int home_action = 2131427397;

  public static final int menu_action = 2131427399;

  public static final int quicklinks = 2131427466;

  public static final int range = 2131427465;

  public static final int book = 2131427467;

  public static final int chapter = 2131427468;

  public static final int verse = 2131427469;

  public static final int select_verse = 2131427413;

  public static final int back_action = 2131427394;

  public static final int search_action = 2131427424;

  public static final int search_category = 2131427423;

  public static final int bookmark_action = 2131427414;

  public static final int highlight_color1_action = 2131427415;

  public static final int highlight_color2_action = 2131427416;

  public static final int highlight_color3_action = 2131427417;

  public static final int highlight_color4_action = 2131427418;

  public static final int click_action = 2131427412;

  public static final int show_context_menu = 2131427411;

  public static final int long_press_action = 2131427410;

  public static final int select_verse_title = 2131427462;

  public static final int choose_verse_action = 2131427401;

  public static final int choose_verse_label = 2131427402;

  public static final int note_action = 2131427419;

  public static final int note_heading = 2131427454;

  public static final int next_action = 2131427404;

  public static final int previous_action = 2131427406;

  public static final int next_chapter_label = 2131427405;

  public static final int previous_chapter_label = 2131427407;

  public static final int verse_selected_label = 2131427403;

  public static final int install_from_playstore_button = 2131427384;

  public static final int app_requirement_not_satisfied_title = 2131427380;

  public static final int app_requirement_non_content_provider = 2131427382;

  public static final int illegal_content_provider = 2131427389;

  public static final int app_error_title = 2131427381;

  public static final int delete_failed = 2131427379;

  public static final int cannot_open_link = 2131427386;

  public static final int market_not_installed = 2131427385;

  public static final int data_fetch_failure = 2131427342;

  public static final int data_fetch_failure_disk_io_error = 2131427388;

  public static final int disk_io_error = 2131427390;

  public static final int prerequiste_app_name = 2131427391;

  public static final int prerequiste_app_playstore_url = 2131427392;

  public static final int sytem_button_category = 2131427393;

  public static final int double_tap_to_exit = 2131427395;

  public static final int message_select_all_disabled = 2131427493;

  /**
   * Because these fields are constant expressions, they can serve as case labels in a switch over
   * an int. Two labels in one switch must differ in value, or the switch will not compile.
   */
  public static final int selection_count_format = 2131427492;

  public static final int search_count_format = 2131427530;

  public static final int search_error = 2131427531;
}
