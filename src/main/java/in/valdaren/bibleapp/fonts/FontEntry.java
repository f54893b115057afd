/*
 * A loaded font paired with the text shaper that prepares strings for it.
 */
package in.valdaren.bibleapp.fonts;

import android.graphics.Typeface;

public abstract interface FontEntry {
	public abstract Typeface getTypeface();

	public abstract TextShaper getTextShaper();
}
