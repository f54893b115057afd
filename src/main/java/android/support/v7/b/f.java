/*
 * Maps support-library view id names to fixed int resource values. Callers read these constants
 * directly. Because each is a static final int, the compiler copies the value into the calling
 * class, so a changed value takes effect only after those callers are recompiled.
 */
package android.support.v7.b;

/** A class that has references to support's resources */
public final class f {
  /**
   * The values are written in hex and do not follow declaration order. The 59 fields use
   * 0x7f0a0000 to 0x7f0a0013, 0x7f0a0015 to 0x7f0a0019 and 0x7f0a002c to 0x7f0a004d, and no value
   * is repeated, so no two names compare equal as ids.
   */
  public static final int action_menu_divider = 0x7f0a0002;
  public static final int always = 0x7f0a000f;
  public static final int beginning = 0x7f0a0016;
  public static final int checkbox = 0x7f0a003f;
  public static final int collapseActionView = 0x7f0a0010;
  public static final int disableHome = 0x7f0a0009;
  public static final int dropdown = 0x7f0a0015;
  public static final int end = 0x7f0a0017;
  public static final int expanded_menu = 0x7f0a003e;
  /**
   * home holds 0x7f0a0000, the lowest value in the class, even though it is declared well after
   * action_menu_divider at 0x7f0a0002.
   */
  public static final int home = 0x7f0a0000;
  public static final int homeAsUp = 0x7f0a000a;
  public static final int ifRoom = 0x7f0a0011;
  public static final int listMode = 0x7f0a0006;
  public static final int middle = 0x7f0a0018;
  public static final int never = 0x7f0a0012;
  public static final int none = 0x7f0a0019;
  public static final int normal = 0x7f0a0007;
  public static final int radio = 0x7f0a0041;
  /**
   * search_badge at 0x7f0a0044 is declared before search_bar at 0x7f0a0043, so declaration order
   * says nothing about value order.
   */
  public static final int search_badge = 0x7f0a0044;
  public static final int search_bar = 0x7f0a0043;
  public static final int showCustom = 0x7f0a000b;
  public static final int showHome = 0x7f0a000c;
  public static final int showTitle = 0x7f0a000d;
  public static final int shortcut = 0x7f0a0040;
  public static final int tabMode = 0x7f0a0008;
  public static final int useLogo = 0x7f0a000e;
  public static final int withText = 0x7f0a0013;
  public static final int action_bar = 0x7f0a002e;
  public static final int action_bar_activity_content = 0x7f0a0001;
  public static final int action_bar_container = 0x7f0a002d;
  public static final int action_bar_overlay_layout = 0x7f0a0031;
  public static final int action_bar_root = 0x7f0a002c;
  public static final int action_bar_subtitle = 0x7f0a0035;
  public static final int action_bar_title = 0x7f0a0034;
  public static final int action_context_bar = 0x7f0a002f;
  public static final int action_menu_presenter = 0x7f0a0003;
  public static final int action_mode_close_button = 0x7f0a0036;
  public static final int activity_chooser_view_content = 0x7f0a0037;
  public static final int default_activity_button = 0x7f0a003a;
  public static final int edit_query = 0x7f0a0042;
  public static final int expand_activities_button = 0x7f0a0038;
  public static final int image = 0x7f0a0039;
  public static final int list_item = 0x7f0a003b;
  public static final int progress_circular = 0x7f0a0004;
  public static final int progress_horizontal = 0x7f0a0005;
  public static final int search_button = 0x7f0a0045;
  public static final int search_close_btn = 0x7f0a004a;
  public static final int search_edit_frame = 0x7f0a0046;
  public static final int search_go_btn = 0x7f0a004c;
  public static final int search_mag_icon = 0x7f0a0047;
  public static final int search_plate = 0x7f0a0048;
  public static final int search_src_text = 0x7f0a0049;
  public static final int search_voice_btn = 0x7f0a004d;
  public static final int split_action_bar = 0x7f0a0030;
  public static final int submit_area = 0x7f0a004b;
  public static final int top_action_bar = 0x7f0a0032;
  public static final int up = 0x7f0a0033;
  public static final int icon = 0x7f0a003c;
  /**
   * title ends the class at 0x7f0a003d, one above icon. The highest value, 0x7f0a004d, belongs to
   * search_voice_btn.
   */
  public static final int title = 0x7f0a003d;
}
