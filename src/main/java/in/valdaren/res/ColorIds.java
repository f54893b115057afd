/*
 * Maps color resource names to fixed int ids that callers inline at compile time, so changing a
 * value here requires recompiling every class that reads it.
 */
package in.valdaren.res;

/** A class that has references to the app's color resources */
public final class ColorIds {
    /**
     * The 43 values fill 2131165184 through 2131165226 with no gaps or repeats, but not in
     * declaration order. This first field holds 2131165222, while abc_search_url_text_normal below
     * it holds the lowest, 2131165184.
     */
    public static final int abc_search_url_text_holo = 2131165222;
    public static final int abc_search_url_text_normal = 2131165184;
    public static final int abc_search_url_text_pressed = 2131165186;
    public static final int abc_search_url_text_selected = 2131165185;
    public static final int alert_color = 2131165198;
    public static final int black_overlay = 2131165189;
    public static final int bookmark_text = 2131165194;
    public static final int common_action_bar_splitter = 2131165208;
    /**
     * The common_signin_btn_ values are interleaved rather than sequential by name; for example,
     * dark_text_pressed is 2131165200 while dark_text_disabled is 2131165201.
     */
    public static final int common_signin_btn_dark_text_default = 2131165199;
    public static final int common_signin_btn_dark_text_disabled = 2131165201;
    public static final int common_signin_btn_dark_text_focused = 2131165202;
    public static final int common_signin_btn_dark_text_pressed = 2131165200;
    public static final int common_signin_btn_default_background = 2131165207;
    public static final int common_signin_btn_light_text_default = 2131165203;
    public static final int common_signin_btn_light_text_disabled = 2131165205;
    public static final int common_signin_btn_light_text_focused = 2131165206;
    public static final int common_signin_btn_light_text_pressed = 2131165204;
    public static final int common_signin_btn_text_dark = 2131165223;
    public static final int common_signin_btn_text_light = 2131165224;
    public static final int default_color = 2131165191;
    public static final int header_color = 2131165192;
    public static final int pressed_color = 2131165190;
    /**
     * The wallet_ group spans 2131165209 to 2131165226 but shares that span with common_ and abc_
     * entries, so ids cannot be sorted into prefix groups from their numbers.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131165214;
    public static final int wallet_bright_foreground_holo_dark = 2131165209;
    public static final int wallet_bright_foreground_holo_light = 2131165215;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131165211;
    public static final int wallet_dim_foreground_holo_dark = 2131165210;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131165213;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131165212;
    public static final int wallet_highlighted_text_holo_dark = 2131165219;
    public static final int wallet_highlighted_text_holo_light = 2131165218;
    public static final int wallet_hint_foreground_holo_dark = 2131165217;
    public static final int wallet_hint_foreground_holo_light = 2131165216;
    public static final int wallet_holo_blue_light = 2131165220;
    public static final int wallet_link_text_light = 2131165221;
    public static final int wallet_primary_text_holo_light = 2131165225;
    public static final int wallet_secondary_text_holo_dark = 2131165226;
    /**
     * The highlight_ fields take 2131165187, 2131165188, 2131165193 and 2131165195 to 2131165197,
     * split around bookmark_text at 2131165194.
     */
    public static final int highlight_background = 2131165187;
    public static final int highlight_foreground = 2131165188;
    public static final int highlight_text = 2131165193;
    public static final int highlight_color1 = 2131165195;
    public static final int highlight_color2 = 2131165196;
    public static final int highlight_color3 = 2131165197;
}
