/*
 * Gives code a fixed int id for each drawable it references. The numbers are compiled in as
 * constants rather than looked up at run time, so they stay correct only while public.xml pins the
 * same ids.
 */
package in.valdaren.res;

/**
 * Ids of the drawables the code names through this class, as decimal compile-time constants with
 * prefix 0x7F02 (2130837504 is 0x7F020000). They follow the name order of all drawables and are
 * pinned in res/values/public.xml.
 */
public final class ResDrawable {
    public static final int drawer_shadow = 2130837504;
    public static final int ic_action_about_light = 2130837506;
    public static final int ic_action_bookmark_light = 2130837507;
    public static final int ic_action_exit_light = 2130837508;
    public static final int ic_action_highlight_light = 2130837509;
    public static final int ic_action_history_light = 2130837510;
    public static final int ic_action_likeus_light = 2130837512;
    public static final int ic_action_notes_light = 2130837513;
    public static final int ic_action_read_bible1_light = 2130837514;
    public static final int ic_action_search_light = 2130837515;
    public static final int ic_action_settings_light = 2130837516;
    /**
     * 0x7F020010, sixteen above drawer_shadow; ids skipped in this list, such as 2130837505,
     * belong to drawables that fall between these names in the ordering.
     */
    public static final int ic_drawer = 2130837520;
}
