/*
 * Renders one verse into a TextView: the text is set localized at the current scale, then the
 * verse's mark is drawn from the verse number prefix onward. A bookmark adds an underline, a
 * highlight is drawn through VerseHighlighter, and the spanned text replaces the view's text.
 */
package in.valdaren.bibleapp.reader;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.ScaleController;
import in.valdaren.bibleapp.ui.TextSize;

import java.util.Locale;

public class TextRenderer {
    protected VerseHighlighter spanHelper;
    protected Context context;
    /**
     * Supplies the live scale factor used as the text size for each render.
     */
    private ScaleController settings;

    private int textColor;

    public TextRenderer(Context context, ScaleController defaultSettings) {
        this.context = context;
        settings = defaultSettings;
        spanHelper = new VerseHighlighter(context);
        textColor = context.getResources().getColor(android.R.color.black);
    }

    private boolean pendingRefresh = false;

    /**
     * Spans run from startPos to the end of the view's current text, so the verse number prefix
     * stays unmarked. A null mark leaves the view unchanged.
     */
    protected void applySpans(TextView view, VerseMark mark, int startPos) {
        if (mark != null) {
            CharSequence text = view.getText();
            SpannableString contentToSpan = new SpannableString(text);
            if (mark.isBookmarked()) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                contentToSpan.setSpan(underlineSpan, startPos, text.length(), 0);
            }
            if (mark.hasHighlight()) {
                int color = mark.getHighlightColor();
                spanHelper.applyHighlight(view, text, startPos, text.length(),
                        contentToSpan, color);

            }
            view.setText(contentToSpan);
        }
    }

    public float getTextSize() {
        // Returns the scale factor, which is passed to LanguageHandler as the size multiplier.
        return settings.getScaleFactor();
    }

    /**
     * Returns false and changes nothing for views that are not TextViews. Marks are looked up only
     * when an index is given, and they are drawn only when showMarks is true.
     */
    protected boolean renderView(View view, int verseId, String verseText, String verseNumber,
                                 String fontTypeFace, TextSize textSize, VerseMarkIndex markIndex,
                                 Locale locale, boolean showMarks) {
        boolean viewInitialized = false;
        if (view instanceof TextView) {
            LanguageHandler.setLocalizedText(
                    (TextView) view, verseText, context, locale, textSize, getTextSize());
            TextView textView = (TextView) view;
            if (markIndex != null) {
                VerseMark mark = markIndex.getMark(verseId);
                if (showMarks)
                    applySpans(textView, mark, verseNumber.length());
            }
            viewInitialized = true;
        }
        return viewInitialized;
    }
}
