/*
 * Shaper that converts text with TextConverter and shifts code points up by one.
 */
package in.valdaren.bibleapp.fonts;

import android.text.TextUtils;

import in.converter.text.TextConverter;

public class PaddedTextShaper implements TextShaper {
	private static TextConverter formatter = new TextConverter();

	public String shapeText(String rawText) {
		if (!TextUtils.isEmpty(rawText)) {
			// A space is prepended before converting and the result is trimmed, so no surrounding
			// whitespace remains; null or empty text is returned as it is.
			String transformed = " " + rawText;
			return formatter.convert(transformed).trim();

		}
		return rawText;
	}

	public int adjustCodePoint(int originalCodePoint) {
		// Zero stays 0; any other value grows by one, so 65 becomes 66.
		return (originalCodePoint != 0) ? originalCodePoint + 1
				: originalCodePoint;
	}
}
