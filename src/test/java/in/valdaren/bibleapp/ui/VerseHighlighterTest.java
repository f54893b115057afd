/*
 * Checks how VerseHighlighter handles search match offsets. It turns a string of offset groups
 * into start/length ranges, then spans the matching text of a TextView with background and
 * foreground colours. Offsets that are bad or empty give no ranges and leave the text unspanned.
 */
package in.valdaren.bibleapp.ui;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.res.ColorIds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VerseHighlighterTest {

    /** Match offsets come as groups of four (column, term, offset, length); each group is one span. */
    @Test
    public void offsetsBecomeSpansAndBadOffsetsNone() {
        // Each group of four keeps only its last two numbers, offset and length. So (0 0 7 9)
        // gives {7, 9}, which is "beginning", and (0 1 25 4) gives {25, 4}, which is "Word".
        assertArrayEquals(new int[][] {{7, 9}, {25, 4}}, VerseHighlighter.parseHighlightRanges("0 0 7 9 0 1 25 4"));
        // Three numbers do not make a full group, so the whole string gives no ranges rather than
        // a partial one.
        assertEquals(0, VerseHighlighter.parseHighlightRanges("0 0 7").length);

        VerseHighlighter highlighter = new VerseHighlighter(RuntimeEnvironment.getApplication(),
                ColorIds.highlight_background, ColorIds.highlight_foreground);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String text = "In the beginning was the Word";
        view.setText(text);
        highlighter.highlight(view, text, "0 0 7 9 0 1 25 4");
        Spanned spans = (Spanned) view.getText();
        // Each range gets one BackgroundColorSpan and one ForegroundColorSpan, which is why both
        // counts are 2.
        BackgroundColorSpan[] marks = spans.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(2, marks.length);
        assertEquals(2, spans.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // The second span starts at offset 25 and ends at 25 + 4 = 29, which is the text's full
        // length.
        assertEquals(25, spans.getSpanStart(marks[1]));
        assertEquals(29, spans.getSpanEnd(marks[1]));

        view.setText(text);
        // The text is set afresh just before this call, so a Spanned result here could only come
        // from this call; an empty offset string adds no spans.
        highlighter.highlight(view, text, "");
        assertFalse(view.getText() instanceof Spanned);
    }
}
