/*
 * Groups five named int compile-time constants, which the compiler inlines into readers, with
 * values counting up by one from 2131034112.
 */
package in.valdaren.res;

public final class XmlResources {

  public static final int app_preferences = 2131034112;

  public static final int app_preferences_withheaders = 2131034113;

  public static final int app_tracker = 2131034114;

  public static final int global_tracker = 2131034115;

  public static final int search = 2131034116;
}
