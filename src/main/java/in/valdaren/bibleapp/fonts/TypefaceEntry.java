/*
 * Holder for a loaded typeface, its asset path and its shaper.
 */
package in.valdaren.bibleapp.fonts;

import android.graphics.Typeface;

public class TypefaceEntry implements FontEntry {
	private TextShaper shaper;

	/**
	 * Null when TypefaceCache could not create the typeface from its asset.
	 */
	private Typeface typeface;

	private String fontPath;

	public TypefaceEntry(String fontPath, Typeface typeface,
			TextShaper textShaper) {
		this.fontPath = fontPath;
		this.typeface = typeface;
		this.shaper = textShaper;
	}

	
	public TextShaper getTextShaper() {
		return shaper;
	}

	
	public Typeface getTypeface() {
		return typeface;
	}
}
