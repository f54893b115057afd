/*
 * Robolectric tests of two MainActivity screens. open builds the activity, lets its startup work
 * finish, clears the activities started so far and shows one screen by drawer row. tap then sends
 * real touch events, so each assertion reads the next activity that a tap started, and an empty
 * queue means nothing was launched.
 */
package in.valdaren.bibleapp;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import in.valdaren.R;

import static in.valdaren.TestEnv.installOwnCertificate;
import static in.valdaren.TestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * tap places its touch using text layout measurements.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutFragmentTest {

    private MainActivity main;

    /** About: version, live links, and the privacy link opens the dialog with privacy.html. */
    @Test
    public void aboutShowsVersionLinksAndPrivacyDialog() throws Exception {
        // Drawer row 10 is expected to show the fragment tagged AboutScreen.
        View about = open(10, "AboutScreen");
        assertEquals("Version 1.0 (1)", ((TextView) about.findViewById(R.id.versionInfo)).getText().toString());
        tap(about.findViewById(R.id.reportProblemLink));
        assertEquals("https://example.org/bible-reader/issues", shadowOf(main).getNextStartedActivity().getDataString());

        tap(about.findViewById(R.id.privacyLink));
        // The privacy link opens a dialog in place, so no activity may have been started.
        assertNull(shadowOf(main).getNextStartedActivity());
        Fragment policy = main.getFragmentManager().findFragmentByTag("PolicyDialog");
        WebView page = (WebView) policy.getView().findViewById(R.id.policyPage);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(policy.getView().isShown());
        // Opening the asset throws if privacy.html is not packaged, so this also checks that the
        // file the dialog loads exists.
        main.getAssets().open("privacy.html").close();
    }

    /** Like us: the rating bar and the rate link open the store page, the three buttons their URLs. */
    @Test
    public void likeUsOpensStoreAndLinks() {
        View likeUs = open(9, "DonateScreen");
        tap(likeUs.findViewById(R.id.ratingBar));
        assertEquals("market://details?id=in.valdaren", shadowOf(main).getNextStartedActivity().getDataString());
        tap(likeUs.findViewById(R.id.rateitTextView));
        assertEquals("market://details?id=in.valdaren", shadowOf(main).getNextStartedActivity().getDataString());
        int[] buttons = {R.id.likeusonFacebookButton, R.id.followOnGPlusButton, R.id.donateButton};
        String[] urls = {"like", "follow", "donate"};
        for (int i = 0; i < buttons.length; i++) {
            // These are plain buttons, so performClick is enough and no link position is needed.
            likeUs.findViewById(buttons[i]).performClick();
            assertEquals("https://example.org/bible-reader/" + urls[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    private View open(int drawerRow, String tag) {
        // Runs before MainActivity is built, so whatever the activity reads from its package at
        // startup already sees the certificate.
        installOwnCertificate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Drops the activities started during startup, so later assertions see only what the taps
        // started.
        shadowOf(main).clearNextStartedActivities();
        main.showScreen(drawerRow, null);
        settle();
        return main.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A finger down and up on the view; on a text view at the start of its first link. */
    private static void tap(View view) {
        float x = 2;
        if (view instanceof TextView) {
            Spanned text = (Spanned) ((TextView) view).getText();
            // Shifts x to where the first ClickableSpan starts; the text must be Spanned and hold
            // at least one link, or the cast or the [0] index throws.
            x += ((TextView) view).getLayout().getPrimaryHorizontal(text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]));
        }
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart; y = 2 keeps the touch on the first line.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 2, 0));
        // Idling runs the click handlers the touch posted before the caller checks for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

