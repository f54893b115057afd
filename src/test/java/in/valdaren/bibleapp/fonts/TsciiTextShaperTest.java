/*
 * Checks that TsciiTextShaper.shapeText turns Tamil Unicode text into the one-char-per-glyph TSCII
 * form that the Tamil font draws. Each assertion compares an expected TSCII string with the
 * shaper's output for a Unicode input. The cases run from single letters and digits, through vowel
 * signs that must be moved or split around their consonant, to clusters that become one glyph.
 * Text outside the Tamil block passes through unchanged, and null comes back as null.
 */
package in.valdaren.bibleapp.fonts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TsciiTextShaperTest {

    /**
     * Each test makes several calls on this one shaper, so a call's output must not depend on
     * earlier calls.
     */
    private final TsciiTextShaper shaper = new TsciiTextShaper();

    /**
     * The expected TSCII comes first and the Unicode input second, following assertEquals's
     * expected-then-actual order.
     */
    private void assertShaped(String tscii, String unicode) {
        assertEquals(tscii, shaper.shapeText(unicode));
    }

    @Test
    public void lettersDigitsAndOtherCharacters() {
        // Vowels a, aa, au; aytham; consonants ka, nnna; grantha ja, ha; digits 0, 1, 2, 9, 10, 1000.
        assertShaped("\u00AB\u00AC\u00B6\u00B7", "\u0B85\u0B86\u0B94\u0B83");
        assertShaped("\u00B8\u00C9\u0083\u0086", "\u0B95\u0BA9\u0B9C\u0BB9");
        assertShaped("\u0080\u0081\u008D\u009C\u009D\u009F", "\u0BE6\u0BE7\u0BE8\u0BEF\u0BF0\u0BF2");
        // Latin letters, digits, punctuation and a Latin-1 letter are not Tamil, so they come back
        // exactly as given.
        assertShaped("Gen 1:1, \u00E9", "Gen 1:1, \u00E9");
        assertNull(shaper.shapeText(null));
    }

    @Test
    public void vowelSignsArePlacedInGlyphOrder() {
        // Suffix signs aa, i, ii follow the consonant.
        assertShaped("\u00B8\u00A1\u00C1\u00A2\u00C3\u00A3", "\u0B95\u0BBE\u0BAE\u0BBF\u0BB0\u0BC0");
        // Prefix signs e, ee, ai go before it, also before a grantha consonant.
        assertShaped("\u00A6\u00B8\u00A7\u00C1\u00A8\u00C2\u00A6\u0085", "\u0B95\u0BC6\u0BAE\u0BC7\u0BAF\u0BC8\u0BB8\u0BC6");
        // Two-part o, oo, au are split around it; decomposed input gives the same.
        assertShaped("\u00A6\u00B8\u00A1\u00A7\u00C1\u00A1\u00A6\u00C5\u00AA", "\u0B95\u0BCA\u0BAE\u0BCB\u0BB5\u0BCC");
        assertShaped("\u00A6\u00B8\u00A1\u00A6\u00C5\u00AA", "\u0B95\u0BC6\u0BBE\u0BB5\u0BC6\u0BD7");
    }

    @Test
    public void clustersUseTheirOwnGlyphs() {
        // Pulli forms: ka, nnna, ja.
        assertShaped("\u00EC\u00FD\u0088", "\u0B95\u0BCD\u0BA9\u0BCD\u0B9C\u0BCD");
        // u / uu forms, nga and nya sit apart; grantha has none and keeps the sign.
        assertShaped("\u00CC\u00DC\u0098\u009B\u0083\u00A4", "\u0B95\u0BC1\u0B95\u0BC2\u0B99\u0BC1\u0B9E\u0BC2\u0B9C\u0BC1");
        // tti, ttii; ta with i stays two glyphs.
        assertShaped("\u00CA\u00CB\u00BE\u00A2", "\u0B9F\u0BBF\u0B9F\u0BC0\u0BA4\u0BBF");
        // kssa, kssa with pulli, kssa with e; sri.
        assertShaped("\u0087\u008C\u00A6\u0087\u0082", "\u0B95\u0BCD\u0BB7\u0B95\u0BCD\u0BB7\u0BCD\u0B95\u0BCD\u0BB7\u0BC6\u0BB8\u0BCD\u0BB0\u0BC0");
    }
}
