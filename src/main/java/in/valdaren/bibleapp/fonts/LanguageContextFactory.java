/*
 * Chooses the LanguageContext for a locale from the fonts bundled in assets. The constructor sets
 * preferUnicode and no method here changes it. With it set, a locale with Unicode fonts gets a
 * UnicodeLanguageContext, otherwise one with ASCII fonts gets an AsciiLanguageContext, and a
 * locale with neither gets a FallbackLanguageContext. Font lists come from FontAssets and are
 * cached there after the first check.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LanguageContextFactory {

	public static final LanguageContextFactory INSTANCE = new LanguageContextFactory();
	
	private boolean preferUnicode;

	private LanguageContextFactory() {
		preferUnicode = true;
	}

	public boolean hasUnicodeFonts(Context context, Locale locale) {
		int androidVersion = Build.VERSION.SDK_INT;
		// Unicode fonts count only from API 16 (JELLY_BEAN) on; on older versions && stops before
		// the unicode folder is listed, so nothing is cached for it.
		boolean exists = (androidVersion >= Build.VERSION_CODES.JELLY_BEAN) && (FontAssets.getUnicodeFonts(context, locale).length > 0);
		return exists;
	}

	public boolean hasAsciiFonts(Context context, Locale locale) {
		return FontAssets.getAsciiFonts(context, locale).length > 0;
	}

	public LanguageContext createLanguageContext(Context context, Locale locale) {
		LanguageContext languageContext = null;
		if (preferUnicode) {
			if (hasUnicodeFonts(context, locale)) {
				languageContext = new UnicodeLanguageContext(context, locale);
			} else if (hasAsciiFonts(context, locale)) {
				languageContext = new AsciiLanguageContext(context, locale);
			}
		} else {
			if (hasAsciiFonts(context, locale)) {
				languageContext = new AsciiLanguageContext(context, locale);
			} else if (hasUnicodeFonts(context, locale)) {
				languageContext = new UnicodeLanguageContext(context, locale);
			}
		}
		if (languageContext == null)
			languageContext = new FallbackLanguageContext(context, locale);
		return languageContext;
	}
}
