/*
 * Language context for fonts stored under the locale's fonts/unicode asset folder, so font names,
 * asset paths and text sizes all come from the Unicode variants.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;

import in.valdaren.res.DimenIds;

import java.util.Locale;

public class UnicodeLanguageContext extends AbstractLanguageContext {

	public UnicodeLanguageContext(Context context, Locale locale) {
		super(context, locale);
	}

	protected String getAssetPath(Locale locale, String fontName) {
		return FontAssets.getUnicodeFontPath(locale, fontName);
	}

	@Override
	public float getNormalSize() {
		// Reads the dimen "<language>_text_unicode_normal", or DimenIds.text_unicode_normal when
		// none exists for this language; H1 and H2 work the same way.
		return getLocalizedDimen(getLocale(), "normal", "_unicode_", DimenIds.text_unicode_normal);
	}

	

	@Override
	public float getH1Size() {
		return getLocalizedDimen(getLocale(), "h1","_unicode_", DimenIds.text_unicode_h1);
	}

	@Override
	public float getH2Size() {
		return getLocalizedDimen(getLocale(), "h2", "_unicode_",DimenIds.text_unicode_h2);
	}

	@Override
	public String[] getFontNames() {
		return FontAssets.getUnicodeFonts(getContext(), getLocale());
	}

	

}
