package in.valdaren.bibleapp.fonts;

import android.content.Context;

import in.valdaren.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class FontAssets {
	private static HashMap asciiCache = new HashMap();
	private static HashMap unicodeCache = new HashMap();
	private static Object lock = new Object();
	private static String[] EMPTY_FONTS = new String[0];

	public static String[] getUnicodeFonts(Context ctx, Locale locale) {
		synchronized (lock) {
			return listFonts(ctx, locale, "fonts/unicode", unicodeCache);
		}
	}

	public static String[] getAsciiFonts(Context ctx, Locale locale) {
		synchronized (lock) {
			return listFonts(ctx, locale, "fonts/ascii", asciiCache);
		}
	}

	// Lists the font assets of a locale once and caches the result
	private static String[] listFonts(Context ctx, Locale locale,
			String assetPath, HashMap cache) {
		// When listing throws, the empty array is cached, so a failed locale stays empty for the
		// life of the process and is not retried.
		if (!cache.containsKey(locale)) {
			Logger.debug("FontManager", "getFonts no font in cache for locale " + locale.getLanguage() + ". retrieving now ..");
			String[] fontNames = EMPTY_FONTS;
			try {
				// For a locale whose language is "ta" and the ascii folder this lists
				// "ta/fonts/ascii"; the cache key is the whole Locale, so two locales that share a
				// language are listed separately.
				String path = locale.getLanguage() + "/" + assetPath;
				fontNames = ctx.getAssets().list(path);
			} catch (IOException e) {
				e.printStackTrace();

			}

			cache.put(locale, fontNames);
		}
		return (String[]) cache.get(locale);
	}

	public static String getAsciiFontPath(Locale locale, String fontName) {
		String path = locale.getLanguage() + "/" + "fonts/ascii" + "/" + fontName;
		return path;
	}

	public static String getUnicodeFontPath(Locale locale, String fontName) {
		return locale.getLanguage() + "/" + "fonts/unicode" + "/" + fontName;
	}
}
