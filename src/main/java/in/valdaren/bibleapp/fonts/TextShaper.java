/*
 * Converts strings and single code points into the form a particular font expects.
 */
package in.valdaren.bibleapp.fonts;

public abstract interface TextShaper {
	public abstract String shapeText(String paramString);

	public abstract int adjustCodePoint(int paramInt);
}
