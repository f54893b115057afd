/*
 * Replaces the default link handling for the privacy text view. Pressing a clickable span
 * highlights it, and releasing on it opens a PrivacyPolicyFragment dialog instead of running the
 * span's own click. Touches outside a span, and other actions, fall through to the standard link
 * movement.
 */
package in.valdaren.bibleapp;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method for the privacy link.
 * > #onTouchEvent selects a touched span and opens the privacy policy
 * dialog when the touch is released on it
 */
class PrivacyLinkMovementMethod extends LinkMovementMethod {

    final AboutFragment fragment;

    PrivacyLinkMovementMethod(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to text layout coordinates by
            // removing padding and adding scroll. For example, x=50 with 10 padding and no scroll
            // gives 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {

                if (action == MotionEvent.ACTION_UP) {
                    PrivacyPolicyFragment policy = new PrivacyPolicyFragment();
                    policy.show(fragment.k(), "PolicyDialog");
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true for both press and release on a span keeps the base class from
                // also invoking the span's onClick.
                return true;
            } else {
                // A touch outside every span clears any earlier highlight before the base class
                // handles the event.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
