/*
 * Maps language codes to shared Locale objects, seeded with the four supported languages and
 * filled in on demand for any other code.
 */
package in.valdaren.bibleapp;

import java.util.HashMap;
import java.util.Locale;

public class AppLocales {

    public static final Locale ENGLISH = Locale.ENGLISH;

    public static final Locale TELUGU = new Locale("te");

    public static final Locale TAMIL = new Locale("ta");

    public static final Locale HINDI = new Locale("hi");

    private static final HashMap<String, Locale> localeCache = new HashMap<String, Locale>();

    static {
        // HashMap accepts a null key, so getLocale(null) returns English.
        localeCache.put(null, Locale.ENGLISH);
        localeCache.put(Locale.ENGLISH.getLanguage(), Locale.ENGLISH);
        localeCache.put(TELUGU.getLanguage(), TELUGU);
        localeCache.put(TAMIL.getLanguage(), TAMIL);
        localeCache.put(HINDI.getLanguage(), HINDI);
    }

    public static Locale getLocale(String language) {
        if (!localeCache.containsKey(language)) {
            // An unseeded code such as "fr" gets a new Locale stored here, so later calls with
            // "fr" return that same object.
            localeCache.put(language, new Locale(language));
        }

        return localeCache.get(language);
    }

}
