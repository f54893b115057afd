/*
 * Link handling for TextViews that catches failures from link clicks. Any exception thrown by the
 * base touch handling is logged and shown as a short "cannot open link" toast instead of crashing.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import in.valdaren.util.Logger;
import in.valdaren.res.StringResources;

public class SafeLinkMovementMethod extends LinkMovementMethod {
    /**
     * Returns a new instance on each call rather than a shared one.
     */
    public static LinkMovementMethod getInstance() {
        return new SafeLinkMovementMethod();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = false;
        try {
            result = super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            Logger.debug("SafeLinkeMovementMethod", "Open link failed:", e);
            Context context = widget.getContext();
            ViewUtils.showToast(context, context.getString(StringResources.cannot_open_link));
            // Returning true reports the event as consumed after the failure.
            result = true;
        }
        return result;
    }
}
