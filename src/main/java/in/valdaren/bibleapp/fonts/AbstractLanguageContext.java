/*
 * Resolves the typeface and text sizes to use for one locale, with subclasses supplying the font
 * list and the asset path scheme. getFontEntry takes the font selected in SharedSettings and
 * checks it against getFontNames(). It then builds an asset path through getAssetPath() and hands
 * it to TypefaceCache. Size lookups turn a locale-specific name into a dimen resource id, cached
 * per instance, and fall back to a given default resource when no such dimen exists.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;

import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.util.Logger;

import java.util.HashMap;
import java.util.Locale;

public abstract class AbstractLanguageContext implements
		LanguageContext {
	private Context context;
	private Locale locale;
	/**
	 * Maps a dimen resource name to its id; an id of 0 (no such resource) is cached too, so a
	 * missing name goes through getIdentifier only once per instance.
	 */
	private HashMap dimenIdCache = new HashMap();
	/**
	 * Static, so every construction overwrites it with the app's package name for all instances;
	 * dimen names are resolved against this package.
	 */
	protected static String packageName= "in.valdaren.valdaren";
	private static String[] EMPTY_FONTS = new String[0];

	public AbstractLanguageContext(Context context, Locale locale) {
		this.context = context;
		this.locale = locale;
		packageName = context.getPackageName();
	}

	@Override
	public FontEntry getFontEntry() {
		
		String assetPath = null;
		String fontName = getFontName();
		// Fall back to the first available font when the selected one is not supported
		if (!isSupportedFont(fontName)) {
			// If the list is empty the selected name is kept as it is; a null entry results only
			// when the name is null and there is no font to fall back on.
			String[] fonts = getFontNames();
			if (fonts.length > 0) {
				fontName = fonts[0];
			}
		}
		FontEntry fontEntry = null;
		if(fontName != null){
			assetPath = getAssetPath(locale, fontName);
			fontEntry = TypefaceCache.INSTANCE.getTypeface(context, locale, fontName, assetPath);
		}
		return fontEntry;
	}

	protected abstract String getAssetPath(Locale locale2, String fontName);

	@Override
	public float getNormalSize() {
		return -1;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the size in pixels as Resources.getDimension does; when no dimen of that name exists
	 * in packageName it logs an error and reads defaultId instead.
	 */
	protected float getDimen(String id, int defaultId) {
		int dimenId = getDimenId(id);
		float dimen;
		if (dimenId != 0) {
			dimen = context.getResources().getDimension(dimenId);
		} else {
			Logger.logErrorMessage("AbstractLanguageContext", "No dimen resource for " + id + " PackageName:" + packageName);
			dimen = context.getResources().getDimension(defaultId);
		}
		return dimen;
	}

	protected float getLocalizedDimen(Locale locale2, String dimenId,
			String unicodeOrAscii, int defaultId) {
		// For a locale whose language is "hi", with "h1" and "_ascii_", this builds
		// "hi_text_ascii_h1".
		String langKey = locale2.getLanguage() + "_text" + unicodeOrAscii + dimenId;
		return getDimen(langKey, defaultId);
	}

	protected int getDimenId(String dimenResId) {
		if (!dimenIdCache.containsKey(dimenResId)) {
			int id = context.getResources().getIdentifier(dimenResId, "dimen",
					packageName);
			dimenIdCache.put(dimenResId, id);
		}
		return ((Integer)dimenIdCache.get(dimenResId)).intValue();
	}

	@Override
	public float getH1Size() {
		return -1;
	}

	@Override
	public float getH2Size() {
		return -1;
	}

	/**
	 * A null name is never supported; otherwise it must equal one entry of getFontNames() exactly,
	 * case included.
	 */
	protected boolean isSupportedFont(String fontName) {
		if (fontName != null) {
			for (String supportedFont : getFontNames()) {
				if (supportedFont.equals(fontName)) {
					return true;
				}
			}
		}
		return false;
	}
	public String[] getFontNames() {
		return EMPTY_FONTS;
	}

	/**
	 * Null without a context; otherwise the font saved in SharedSettings for this locale, which
	 * may be null or no longer listed.
	 */
	public String getFontName() {
		return (context == null) ? null : SharedSettings.getSelectedFont(context,
				locale);
	}

	

	public Locale getLocale() {
		return locale;
	}
}
