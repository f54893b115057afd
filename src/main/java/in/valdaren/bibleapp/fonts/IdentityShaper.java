/*
 * Shaper that returns text and code points unchanged; FontRegistry falls back to it for
 * unregistered fonts.
 */
package in.valdaren.bibleapp.fonts;

public class IdentityShaper implements TextShaper {
	public String shapeText(String text) {
		return text;
	}

	public int adjustCodePoint(int codePoint) {
		return codePoint;
	}
}
