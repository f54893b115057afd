/*
 * Each id is one above the one before it, so top_to_bottom, the fourth, is 0x7F040003; these
 * constants must change together with public.xml.
 */
package in.valdaren.res;

/**
 * Ids of the app's view animations (res/anim tweens), as decimal compile-time constants. The four
 * values run from 2130968576 (0x7F040000) in name order and are pinned in res/values/public.xml.
 */
public final class AnimResources {
    public static final int bottom_to_top = 2130968576;
    public static final int left_to_right = 2130968577;
    public static final int right_to_left = 2130968578;
    public static final int top_to_bottom = 2130968579;
}
