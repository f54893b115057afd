/*
 * Language context for a locale with no bundled fonts: it offers no fonts, no selected font, no
 * font entry and -1 for every size.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;

import java.util.Locale;

public class FallbackLanguageContext extends AbstractLanguageContext {
	private static String[] EMPTY_FONTS = new String[0];

	public FallbackLanguageContext(Context context, Locale locale) {
		super(context, locale);
	}

	protected String getAssetPath(Locale locale, String fontName) {
		return null;
	}

	/**
	 * Replaces the inherited lookup entirely, so neither SharedSettings nor TypefaceCache is
	 * consulted and the result is always null.
	 */
	@Override
	public  FontEntry getFontEntry() {
		return null;
	}

	@Override
	public float getNormalSize() {
		return -1;
	}

	@Override
	public float getH1Size() {
		return -1;
	}

	@Override
	public float getH2Size() {
		return -1;
	}

	@Override
	public String[] getFontNames() {
		return  EMPTY_FONTS;
	}

	@Override
	public String getFontName() {
		return null;
	}

	
}
