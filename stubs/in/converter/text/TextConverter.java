// Stand-in for the converter of a legacy Telugu font (in.converter.text.TextConverter), which no
// package serves. It converts nothing: the text comes back unchanged, so PaddedTextShaper runs.
package in.converter.text;

public class TextConverter {

    public TextConverter() {
    }

    /** Returns the text unchanged. */
    public String convert(String text) {
        return text;
    }
}
