/*
 * Language context for fonts stored under the locale's fonts/ascii asset folder, so font names,
 * asset paths and text sizes all come from the ASCII variants.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;

import in.valdaren.res.DimenIds;

import java.util.Locale;

public class AsciiLanguageContext extends AbstractLanguageContext {

	public AsciiLanguageContext(Context context, Locale locale) {
		super(context, locale);
	}

	protected String getAssetPath(Locale locale, String fontName) {
		return FontAssets.getAsciiFontPath(locale, fontName);
	}

	@Override
	public float getNormalSize() {
		// Reads the dimen "<language>_text_ascii_normal", or DimenIds.text_ascii_normal when none
		// exists for this language; H1 and H2 follow the same pattern.
		return getLocalizedDimen(getLocale(), "normal", "_ascii_", DimenIds.text_ascii_normal);
	}

	

	@Override
	public float getH1Size() {
		return getLocalizedDimen(getLocale(), "h1","_ascii_", DimenIds.text_ascii_h1);
	}

	@Override
	public float getH2Size() {
		return getLocalizedDimen(getLocale(), "h2", "_ascii_",DimenIds.text_ascii_h2);
	}

	@Override
	public String[] getFontNames() {
		return FontAssets.getAsciiFonts(getContext(), getLocale());
	}

	

}
