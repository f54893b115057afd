/*
 * On a press, opens the market details URI for the app's own package and consumes the event; any
 * other action is left unconsumed so the view handles it normally.
 */
package in.valdaren.bibleapp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RatingTouchListener implements View.OnTouchListener {

    final RateUsFragment fragment;

    RatingTouchListener(RateUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            String url = String.format("market://details?id=%s", fragment.getActivity().getPackageName());
            Utilities.openUrl(fragment.getActivity(), url);
        } else {
            consumed = false;
        }

        return consumed;
    }
}
