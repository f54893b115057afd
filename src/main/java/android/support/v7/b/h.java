/*
 * Maps support-library layout names to fixed int resource values, which are inlined into callers
 * at compile time like the other id classes.
 */
package android.support.v7.b;

/** A class that has references to support's layouts */
public final class h {
  /**
   * The first 24 fields use every value from 0x7f030000 to 0x7f030017 exactly once, but not in
   * declaration order; for example, abc_action_bar_decor at 0x7f030000 is declared fourth.
   */
  public static final int abc_action_bar_decor_include = 0x7f030001;
  public static final int abc_action_mode_bar = 0x7f03000a;
  public static final int abc_activity_chooser_view_include = 0x7f03000d;
  public static final int abc_action_bar_decor = 0x7f030000;
  public static final int abc_action_bar_decor_overlay = 0x7f030002;
  public static final int abc_action_bar_home = 0x7f030003;
  public static final int abc_action_bar_tab = 0x7f030004;
  public static final int abc_action_bar_tabbar = 0x7f030005;
  public static final int abc_action_bar_title_item = 0x7f030006;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
  public static final int abc_action_menu_item_layout = 0x7f030008;
  public static final int abc_action_menu_layout = 0x7f030009;
  public static final int abc_action_mode_close_item = 0x7f03000b;
  public static final int abc_activity_chooser_view = 0x7f03000c;
  public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
  public static final int abc_expanded_menu_layout = 0x7f03000f;
  public static final int abc_list_menu_item_checkbox = 0x7f030010;
  public static final int abc_list_menu_item_icon = 0x7f030011;
  public static final int abc_list_menu_item_layout = 0x7f030012;
  public static final int abc_list_menu_item_radio = 0x7f030013;
  public static final int abc_popup_menu_item_layout = 0x7f030014;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
  public static final int abc_search_view = 0x7f030016;
  public static final int abc_simple_decor = 0x7f030017;
  /**
   * This value, 0x7f030048, stands apart from the block the other 24 layouts fill, so it cannot be
   * reached by stepping through that range.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f030048;
}
