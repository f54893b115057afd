/*
 * Converts a Unicode Tamil string into TSCII codes in one left-to-right pass. shapeText finds each
 * consonant, checks for the sri and kssa ligatures, and picks the base, pulli, u and uu codes. It
 * then looks at the one character after the consonant to decide the glyph order, while mapSingle
 * handles every character outside such a cluster. Each loop round consumes the consonant and, when
 * a branch handled it, the sign that follows.
 */
package in.valdaren.bibleapp.fonts;

/**
 * Turns Unicode Tamil into TSCII 1.7 text for the legacy tscii.ttf font, whose glyphs sit at the
 * codes 0x80-0xFF. Prefix vowel signs (e, ee, ai) are written before their consonant, the
 * two-part signs (o, oo, au) are split around it, and consonants with pulli, u or uu use their
 * single TSCII codes where the standard has one. Other characters pass through unchanged.
 */
public class TsciiTextShaper implements TextShaper {
	// The 18 Tamil consonants in TSCII order: ka nga ca nya tta nna ta na pa ma ya ra la va llla
	// lla rra nnna.
	private static final String CONSONANTS = "\u0B95\u0B99\u0B9A\u0B9E\u0B9F\u0BA3\u0BA4\u0BA8\u0BAA"
			+ "\u0BAE\u0BAF\u0BB0\u0BB2\u0BB5\u0BB4\u0BB3\u0BB1\u0BA9";
	// Their pulli forms, 0xEC-0xFD.
	private static final int PULLI_BASE = 0xEC;
	// u forms of the consonants, 0 where the standard has none.
	private static final int[] U_FORMS = { 0xCC, 0x98, 0xCD, 0x99, 0xCE, 0xCF, 0xD0, 0xD1, 0xD2,
			0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0xDA, 0xDB };
	private static final int[] UU_FORMS = { 0xDC, 0x9A, 0xDD, 0x9B, 0xDE, 0xDF, 0xE0, 0xE1, 0xE2,
			0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0xEA, 0xEB };

	// Grantha consonants ja ssa sa ha at 0x83-0x86, their pulli forms at 0x88-0x8B.
	private static final String GRANTHA = "\u0B9C\u0BB7\u0BB8\u0BB9";

	// Vowels a .. au at 0xAB-0xB6.
	private static final String VOWELS = "\u0B85\u0B86\u0B87\u0B88\u0B89\u0B8A\u0B8E\u0B8F\u0B90"
			+ "\u0B92\u0B93\u0B94";

	private static final String DIGITS = "\u0BE6\u0BE7\u0BE8\u0BE9\u0BEA\u0BEB\u0BEC\u0BED\u0BEE"
			+ "\u0BEF\u0BF0\u0BF1\u0BF2";
	private static final int[] DIGIT_CODES = { 0x80, 0x81, 0x8D, 0x8E, 0x8F, 0x90, 0x95, 0x96,
			0x97, 0x9C, 0x9D, 0x9E, 0x9F };

	private static final char AA = '\u0BBE', I = '\u0BBF', II = '\u0BC0', U = '\u0BC1',
			UU = '\u0BC2', E = '\u0BC6', EE = '\u0BC7', AI = '\u0BC8', O = '\u0BCA',
			OO = '\u0BCB', AU = '\u0BCC', PULLI = '\u0BCD', AU_MARK = '\u0BD7';

	private static final int KSSA = 0x87, KSSA_PULLI = 0x8C, SRI = 0x82;

	public String shapeText(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		int length = text.length();
		int i = 0;
		while (i < length) {
			char c = text.charAt(i);
			int consonant = CONSONANTS.indexOf(c);
			int grantha = GRANTHA.indexOf(c);
			// Not a consonant, so the character is mapped alone: vowels, digits, aytham, a stray
			// sign and every non-Tamil character take the mapSingle path.
			if (consonant < 0 && grantha < 0) {
				out.append(mapSingle(c));
				i++;
				continue;
			}
			i++;
			// i already points past sa, so the three remaining characters of the ligature are
			// matched at i and then skipped.
			if (c == '\u0BB8' && text.startsWith("\u0BCD\u0BB0\u0BC0", i)) {
				// sri: sa + pulli + ra + ii is one glyph.
				out.append((char) SRI);
				i += 3;
				continue;
			}
			// Base glyph, its pulli form, and its u / uu forms (0 when none).
			int base, pulli, uForm = 0, uuForm = 0;
			// After pulli and ssa are skipped, the cluster is handled like a consonant with no u
			// or uu forms, so a pulli that follows still gives KSSA_PULLI.
			if (c == '\u0B95' && text.startsWith("\u0BCD\u0BB7", i)) {
				// kssa: ka + pulli + ssa.
				base = KSSA;
				pulli = KSSA_PULLI;
				i += 2;
			} else if (consonant >= 0) {
				// Positions in CONSONANTS give the codes directly: ka, at index 0, has base 0xB8
				// and pulli 0xEC, and tta, at index 4, has base 0xBC.
				base = 0xB8 + consonant;
				pulli = PULLI_BASE + consonant;
				uForm = U_FORMS[consonant];
				uuForm = UU_FORMS[consonant];
			} else {
				// Grantha letters leave uForm and uuForm at 0, so u and uu after them fall to the
				// final branch.
				base = 0x83 + grantha;
				pulli = 0x88 + grantha;
			}
			// 0 at the end of the text matches no sign, so a final consonant gets its bare base
			// glyph.
			char sign = i < length ? text.charAt(i) : 0;
			if (sign == PULLI) {
				out.append((char) pulli);
			} else if (sign == U && uForm != 0) {
				out.append((char) uForm);
			} else if (sign == UU && uuForm != 0) {
				out.append((char) uuForm);
			} else if ((sign == I || sign == II) && base == 0xBC) {
				// tti and ttii have their own glyphs.
				out.append((char) (sign == I ? 0xCA : 0xCB));
			} else if (sign == E || sign == EE || sign == AI) {
				// Prefix sign first: ka plus e becomes 0xA6 then 0xB8.
				out.append(mapSingle(sign)).append((char) base);
			} else if (sign == O) {
				// Split sign: ka plus o becomes 0xA6, 0xB8, 0xA1.
				out.append(mapSingle(E)).append((char) base).append(mapSingle(AA));
			} else if (sign == OO) {
				out.append(mapSingle(EE)).append((char) base).append(mapSingle(AA));
			} else if (sign == AU) {
				out.append(mapSingle(E)).append((char) base).append(mapSingle(AU_MARK));
			} else {
				// No sign, or a suffix sign that follows the consonant as its own glyph.
				out.append((char) base);
				// The sign is not consumed here: ka plus aa appends 0xB8, and the next round maps
				// aa to 0xA1 through mapSingle.
				continue;
			}
			// Skips the sign that one of the branches above already wrote.
			i++;
		}
		return out.toString();
	}

	/**
	 * Shaping keeps syllables whole, so the shaped length of the text before an offset is
	 * already the offset into the shaped text.
	 */
	public int adjustCodePoint(int codePoint) {
		return codePoint;
	}

	/**
	 * Maps one character outside a consonant cluster: vowels, aytham, vowel signs, digits.
	 */
	private static char mapSingle(char c) {
		int index = VOWELS.indexOf(c);
		if (index >= 0) {
			// Vowel codes follow VOWELS order, so the third entry, U+0B87, gives 0xAD.
			return (char) (0xAB + index);
		}
		index = DIGITS.indexOf(c);
		if (index >= 0) {
			return (char) DIGIT_CODES[index];
		}
		switch (c) {
		case '\u0B83':
			return (char) 0xB7;
		case AA:
			return (char) 0xA1;
		case I:
			return (char) 0xA2;
		case II:
			return (char) 0xA3;
		case U:
			return (char) 0xA4;
		case UU:
			return (char) 0xA5;
		case E:
			return (char) 0xA6;
		case EE:
			return (char) 0xA7;
		case AI:
			return (char) 0xA8;
		case AU_MARK:
			return (char) 0xAA;
		default:
			return c;
		}
	}
}
