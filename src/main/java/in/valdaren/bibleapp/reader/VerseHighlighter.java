/*
 * Applies one of three resource highlight colors as a background span over a text range. When an
 * existing SpannableString is passed, the span is added to it in place and the TextView is left
 * alone. Otherwise the text is wrapped in a new SpannableString and set on the TextView.
 */
package in.valdaren.bibleapp.reader;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import in.valdaren.res.ColorIds;

public class VerseHighlighter {

	protected Context context;
	private int color1;
	private int color2;
	private int color3;

	public VerseHighlighter(Context context) {
		this.context = context;
		color1 = context.getResources().getColor(ColorIds.highlight_color1);
		color2 = context.getResources().getColor(ColorIds.highlight_color2);
		color3 = context.getResources().getColor(ColorIds.highlight_color3);
	}

	public void applyHighlight(TextView textView, CharSequence text, int start, int end, SpannableString spannable,
			int colorCode) {
		boolean newSpan = false;
		if (spannable == null) {
			newSpan = true;
			spannable = new SpannableString(text);
		}

		int clrCode = color1;
		// Codes 2 and 3 pick the second and third colors; any other value, including 1, falls back
		// to the first.
		switch(colorCode){
		case 2:
			clrCode=color2;
			break;
		case 3:
			clrCode=color3;
			break;
		default:
			clrCode=color1;
		}

		// start and end are not checked here, so an out-of-range index makes setSpan throw.
		spannable.setSpan(new BackgroundColorSpan(clrCode), start, end, 0);

		if (newSpan)
			textView.setText(spannable);

	}
}
