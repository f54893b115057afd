/*
 * Static helpers for views: text sizes derived once from a default TextView and cached, short
 * toasts, link handling for text views, checked-state queries over ListViews, and ASCII tests
 * through one shared encoder.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * View related utilities.
 */
public class ViewUtils {

  /**
   * canEncode reports whether every character of the text maps to US-ASCII.
   */
  static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

  /**
   * -1 means not yet computed; the first context used fixes the value for all later calls.
   */
  private static float cachedBaseTextSize = -1;

  public static float getBaseTextSize(Context context, float fontScale) {
    if (cachedBaseTextSize == -1) {
      final TextView control = new TextView(context);
      float normalSize = control.getTextSize();
      float density = context.getResources().getDisplayMetrics().scaledDensity;
      // Converts the default size from pixels to sp and rounds it to a whole number: 42 px at
      // scaledDensity 3.0 gives 14.0.
      cachedBaseTextSize = (int)((normalSize / density) + 0.5f);
    }
    return cachedBaseTextSize;
  }

  public static void showToast(Context context, int messageId) {
    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
  }

  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void enableLinkMovement(View rootView, int[] textViewIds) {
    LinkMovementMethod safeLinkMovementMethod = SafeLinkMovementMethod.getInstance();
    for (int textViewId : textViewIds) {
      TextView view = (TextView)rootView.findViewById(textViewId);
      view.setMovementMethod(safeLinkMovementMethod);
    }
  }

  public static void setAllChecked(ListView listView, boolean checked) {
    int size = listView.getAdapter().getCount();
    for (int i = 0; i < size; i++) {
      listView.setItemChecked(i, checked);
    }
  }

  /**
   * The sparse array can keep positions mapped to false after unchecking, so each value is tested
   * instead of relying on size().
   */
  public static boolean hasCheckedItems(ListView listView) {
    SparseBooleanArray items = listView.getCheckedItemPositions();
    int count = items.size();
    boolean hasChecked = false;
    for (int i = 0; i < count; i++) {
      if (items.get(items.keyAt(i))) {
        hasChecked = true;
        break;
      }
    }
    return hasChecked;
  }

  public static boolean isAscii(CharSequence text) {
    return asciiEncoder.canEncode(text);
  }

  /**
   * 1.5 times the cached base size, rounded: base 14 gives 21.
   */
  public static float getLargeTextSize(Context context, float fontScale) {
    return (int) ((1.5f * getBaseTextSize(context, fontScale)) + 0.5f);
  }

  /**
   * getCount() includes header and footer rows.
   */
  public static boolean allChecked(ListView listView) {
    return countChecked(listView) == listView.getCount();
  }

  /**
   * Only the first 20 characters are tested, so a text whose first non-ASCII character is at index
   * 25 still returns true.
   */
  public static boolean isAsciiPrefix(CharSequence text) {
    return isAscii(text.subSequence(0, Math.min(20, text.length())));
  }

  /**
   * Twice the cached base size, rounded: base 14 gives 28.
   */
  public static float getXLargeTextSize(Context context, float fontScale) {
    return (int) ((2.0f * getBaseTextSize(context, fontScale)) + 0.5f);
  }

  /**
   * Counts only positions whose value is true, since unchecked positions may remain as false
   * entries.
   */
  public static int countChecked(ListView listView) {
    SparseBooleanArray items = listView.getCheckedItemPositions();
    int count = items.size();
    int checkedCount = 0;
    for (int i = 0; i < count; i++) {
      if (items.get(items.keyAt(i))) {
        checkedCount++;
      }
    }
    return checkedCount;
  }

  /**
   * Lists every stored position with its state, true or false, e.g. [2:true],[5:false].
   */
  public static String checkedPositionsString(ListView listView) {
    StringBuilder result = new StringBuilder();
    SparseBooleanArray items = listView.getCheckedItemPositions();
    int count = items.size();
    for (int i = 0; i < count; i++) {
      int key = items.keyAt(i);
      boolean value = items.get(key);
      if (i != 0) {
        result.append(',');
      }
      result.append('[').append(key).append(':').append(value).append(']');
    }
    return result.toString();
  }
}
