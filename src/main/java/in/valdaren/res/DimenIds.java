/*
 * Maps dimension resource names to fixed int ids, and every value is inlined into callers at
 * compile time. The text entries are grouped by name prefix into normal, h1 and h2 entries, each
 * in plain, ascii and unicode forms, followed by layout and abc_ entries.
 */
package in.valdaren.res;

/** A class that has references to the app's dimension resources */
public final class DimenIds {
    /**
     * The 70 values cover 2131230720 through 2131230789 with none missing or repeated. The abc_
     * and dialog_ entries at the end hold the lowest 21 of them.
     */
    public static final int padding_number_below_hundred = 2131230745;
    public static final int padding_number_above_hundred = 2131230746;
    public static final int text_normal = 2131230747;
    /**
     * Value order does not follow name order. text_h1 at 2131230750 falls between
     * text_unicode_normal at 2131230749 and text_ascii_h1 at 2131230751.
     */
    public static final int text_h1 = 2131230750;
    public static final int text_h2 = 2131230753;
    public static final int text_ascii_normal = 2131230748;
    public static final int text_ascii_h1 = 2131230751;
    public static final int text_ascii_h2 = 2131230752;
    public static final int text_unicode_normal = 2131230749;
    public static final int text_unicode_h1 = 2131230754;
    public static final int text_unicode_h2 = 2131230755;
    public static final int header_height = 2131230743;
    public static final int collections_height = 2131230744;
    public static final int activity_horizontal_margin = 2131230741;
    public static final int activity_vertical_margin = 2131230742;
    public static final int preference_fragment_padding_top = 2131230787;
    public static final int preference_fragment_padding_bottom = 2131230788;
    public static final int preference_fragment_padding_side = 2131230789;
    /**
     * In the ta_ group, ta_text_unicode_h1 at 2131230772 is above ta_text_h2 at 2131230771, so an
     * entry's value cannot be inferred from its neighbours.
     */
    public static final int ta_text_normal = 2131230765;
    public static final int ta_text_ascii_normal = 2131230766;
    public static final int ta_text_unicode_normal = 2131230767;
    public static final int ta_text_h1 = 2131230768;
    public static final int ta_text_ascii_h1 = 2131230769;
    public static final int ta_text_unicode_h1 = 2131230772;
    public static final int ta_text_ascii_h2 = 2131230770;
    public static final int ta_text_unicode_h2 = 2131230773;
    public static final int ta_text_h2 = 2131230771;
    /**
     * The te_ ids run from 2131230756 to 2131230764, directly below the ta_ block at 2131230765 to
     * 2131230773.
     */
    public static final int te_text_normal = 2131230756;
    public static final int te_text_ascii_normal = 2131230757;
    public static final int te_text_unicode_normal = 2131230758;
    public static final int te_text_h1 = 2131230759;
    public static final int te_text_ascii_h1 = 2131230760;
    public static final int te_text_unicode_h1 = 2131230763;
    public static final int te_text_ascii_h2 = 2131230761;
    public static final int te_text_unicode_h2 = 2131230764;
    public static final int te_text_h2 = 2131230762;
    /**
     * In the hi_ group, h2 comes before h1 by value in each form; for example, hi_text_h2 is
     * 2131230775 and hi_text_h1 is 2131230776.
     */
    public static final int hi_text_normal = 2131230774;
    public static final int hi_text_h1 = 2131230776;
    public static final int hi_text_h2 = 2131230775;
    public static final int hi_text_ascii_normal = 2131230777;
    public static final int hi_text_ascii_h1 = 2131230779;
    public static final int hi_text_ascii_h2 = 2131230778;
    public static final int hi_text_unicode_normal = 2131230780;
    public static final int hi_text_unicode_h1 = 2131230782;
    public static final int hi_text_unicode_h2 = 2131230781;
    /**
     * These four entries take the consecutive values 2131230783 to 2131230786, just below the
     * three preference_fragment_ paddings at 2131230787 to 2131230789.
     */
    public static final int textsize = 2131230783;
    public static final int indic_textsize = 2131230784;
    public static final int indic_textsize_medium = 2131230785;
    public static final int indic_textsize_large = 2131230786;
    /**
     * abc_config_prefDialogWidth holds 2131230720, the lowest value in the class.
     */
    public static final int abc_config_prefDialogWidth = 2131230720;
    public static final int abc_action_bar_icon_vertical_padding = 2131230723;
    public static final int abc_action_bar_default_height = 2131230722;
    public static final int abc_action_bar_progress_bar_size = 2131230730;
    public static final int abc_action_bar_title_text_size = 2131230724;
    public static final int abc_panel_menu_list_width = 2131230731;
    public static final int abc_search_view_preferred_width = 2131230733;
    public static final int abc_search_view_text_min_width = 2131230732;
    public static final int abc_dropdownitem_icon_width = 2131230736;
    public static final int abc_dropdownitem_text_padding_right = 2131230735;
    public static final int abc_dropdownitem_text_padding_left = 2131230734;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230721;
    public static final int abc_action_bar_subtitle_text_size = 2131230725;
    public static final int abc_action_bar_subtitle_top_margin = 2131230726;
    public static final int abc_action_bar_subtitle_bottom_margin = 2131230727;
    public static final int abc_action_button_min_width = 2131230728;
    public static final int abc_action_bar_stacked_max_height = 2131230729;
    /**
     * The four dialog_fixed_ ids run from 2131230737 to 2131230740 in declaration order, ending
     * just below activity_horizontal_margin at 2131230741.
     */
    public static final int dialog_fixed_width_major = 2131230737;
    public static final int dialog_fixed_width_minor = 2131230738;
    public static final int dialog_fixed_height_major = 2131230739;
    public static final int dialog_fixed_height_minor = 2131230740;
}
