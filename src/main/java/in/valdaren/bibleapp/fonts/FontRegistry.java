/*
 * Records which TextShaper goes with which font of which language, keyed by the language code and
 * the lower-cased font file name. The single DEFAULT instance registers three shapers when it is
 * built. Any pair that is not registered gets the identity shaper, which leaves text unchanged.
 */
package in.valdaren.bibleapp.fonts;

import android.text.TextUtils;

import in.valdaren.bibleapp.AppLocales;

import java.util.HashMap;
import java.util.Locale;

public class FontRegistry {
	public static final FontRegistry DEFAULT = new FontRegistry();
	private static final IdentityShaper DEFAULT_SHAPER = new IdentityShaper();
	private final HashMap shapers = new HashMap();

	private FontRegistry() {
		registerShaper(AppLocales.TELUGU, "gautami.ttf", new PaddedTextShaper());
		registerShaper(AppLocales.HINDI, "hindi_c.ttf", DEFAULT_SHAPER);
		registerShaper(AppLocales.TAMIL, "tscii.ttf",
				new TsciiTextShaper());
		this.shapers.put(null, DEFAULT_SHAPER);
	}

	/**
	 * For a locale with language "ta" and the name "TSCII.ttf" the key is "ta_tscii.ttf";
	 * lower-casing makes lookups ignore the case of the file name.
	 */
	private String buildKey(Locale locale, String fontName) {
		return locale.getLanguage() + "_" + fontName.toLowerCase(locale);
	}

	public TextShaper getShaper(Locale locale, String fontName) {
		String key = buildKey(locale, fontName);

		TextShaper textAdjuster = (TextShaper) this.shapers.get(key);

		if (textAdjuster == null) {
			textAdjuster = DEFAULT_SHAPER;
		}

		return textAdjuster;
	}

	public void registerShaper(Locale locale, String fontName,
			TextShaper shaper) {
		// Rejects a null locale or a null or empty name before building the key, because buildKey
		// dereferences both.
		if ((locale == null) || (TextUtils.isEmpty(fontName))) {
			throw new IllegalArgumentException(
					"Locale and fontName cannot be null");
		}

		this.shapers.put(buildKey(locale, fontName.toLowerCase(locale)), shaper);
	}
}
