package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * A class for applying highlights to a verse.
 */
public class VerseHighlighter {

  private int backgroundColor;
  private int foregroundColor;

  /**
   * Creates an instance using the given background and foreground color resources.
   */
  public VerseHighlighter(Context context, int bgResId, int fgResId) {
    backgroundColor = context.getResources().getColor(bgResId);
    foregroundColor = context.getResources().getColor(fgResId);
  }

  /**
   * Parses the ranges used for highlighting.
   * @param ranges the ranges as a textual string.
   * @return an array of pairs of offset and length ranges to highlight.
   */
  public static int[][] parseHighlightRanges(String ranges) {
    int[][] result = new int[0][0];
    String[] parts = ranges.split(" ");
    if (parts.length < 0 || ((parts.length % 4) != 0)) {
      return result;
    }
    int rangeCount = parts.length / 4;
    result = new int[rangeCount][];
    for (int i = 0; i < rangeCount; i++) {
      int offset = Integer.parseInt(parts[4 * i + 2]);
      int length = Integer.parseInt(parts[4 * i + 3]);
      result[i] = new int[]{offset, length};
    }
    return result;
  }

  /**
   * Highlights the given view using the supplied ranges.
   * @param view the view to highlight
   * @param lang not used
   * @param ranges the highlight ranges to apply
   */
  public void highlight(TextView view, String lang, String ranges) {
    if (!TextUtils.isEmpty(ranges)) {
      SpannableString content = new SpannableString(view.getText());
      int[][] offsetPairs = parseHighlightRanges(ranges);
      for (int[] pair: offsetPairs) {
        int offset = pair[0];
        int length = pair[1];
        content.setSpan(new ForegroundColorSpan(foregroundColor), offset,
            offset + length, 0);
        content.setSpan(new BackgroundColorSpan(backgroundColor), offset, offset + length, 0);
      }
      view.setText(content);
    }
  }
}
