/*
 * Loads each font file from assets once and hands out the same FontEntry for it afterwards.
 * Entries are keyed by asset path alone. The shaper stored with an entry is the one FontRegistry
 * returns for the locale and font name of the first request for that path. The method is
 * synchronized, so concurrent callers share one map and never create the same typeface twice.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;
import android.graphics.Typeface;

import in.valdaren.util.Logger;

import java.util.HashMap;
import java.util.Locale;

public class TypefaceCache {
	private HashMap typefaces = new HashMap();

	public static final TypefaceCache INSTANCE = new TypefaceCache();

	private TypefaceCache() {
	}

	public synchronized FontEntry getTypeface(Context context, Locale locale,
			String fontName, String assetPath) {
		if (!this.typefaces.containsKey(assetPath)) {
			Logger.debug("TypefaceCache", "getTypeface start : creating typeface for " + assetPath);
			Typeface typeface = null;
			try {
				typeface = Typeface.createFromAsset(context.getAssets(),
						assetPath);
			} catch (Exception e) {
				Logger.logError("TypefaceCache", "Failed creating typeface at " + assetPath, e);
				e.printStackTrace();
			}
			// A failed load still caches an entry with a null Typeface, so the file is not tried
			// again and getTypeface() on that entry returns null.
			TypefaceEntry entry = new TypefaceEntry(assetPath, typeface,
					FontRegistry.DEFAULT.getShaper(locale, fontName));
			this.typefaces.put(assetPath, entry);
		}
		FontEntry fontEntry = (FontEntry) this.typefaces.get(assetPath);
		return fontEntry;
	}

	
}
