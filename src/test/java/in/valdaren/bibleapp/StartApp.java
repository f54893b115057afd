/*
 * Manual run with no assertions. It starts MainActivity with HTTP proxied to a local UpdateServer,
 * then prints the title, the current fragment and the drawer labels. It renders the window to
 * target/start.png with native graphics, then prints any update dialog and the next activity the
 * main screen started. The proxy must be set before the activity is built and cleared after
 * settle, because the update check happens in that span.
 */
package in.valdaren.bibleapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import in.valdaren.res.ViewIds;
import in.valdaren.update.server.UpdateServer;

import static in.valdaren.TestEnv.installOwnCertificate;
import static in.valdaren.TestEnv.proxyHttpTo;
import static in.valdaren.TestEnv.settle;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would and prints what the screen shows; writes target/start.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The update server stand-in offers version 2; MainActivity's own update URL reaches it
        // through the proxy settings.
        UpdateServer server = new UpdateServer(0, 2, "<ul><li>New search</li></ul>");
        proxyHttpTo(server.getUrl());
        installOwnCertificate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The proxy is cleared and the server stopped only after settle, so the update request has
        // already finished and nothing later is routed to the stopped server.
        proxyHttpTo(null);
        server.stop();
        print(main);
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView title = (TextView) row.findViewById(ViewIds.title1);
            // Rows without a title1 view print "----", which matches the three untitled drawer
            // rows.
            System.out.println("drawer row " + i + ": " + (title == null ? "----" : title.getText()));
        }
        View root = main.getWindow().getDecorView();
        // The decor is measured and laid out at a fixed 480x800 so that the layout matches the
        // bitmap drawn below; draw() does not lay out by itself.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the run fails if target/ does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog means no update was offered during the start.
        if (update != null) {
            System.out.println("dialog: " + shadowOf(update).getTitle() + " / "
                    + ((TextView) update.findViewById(android.R.id.message)).getText().toString().trim());
            // The button constants are -1 (positive), -2 (negative) and -3 (neutral), so counting
            // down prints all three in that order.
            for (int button = DialogInterface.BUTTON_POSITIVE; button >= DialogInterface.BUTTON_NEUTRAL; button--) {
                System.out.println("dialog button: " + update.getButton(button).getText());
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        // Prints "none" when the main screen started no other activity; otherwise prints its short
        // class name and extras.
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getShortClassName() + " " + next.getExtras()));
        System.out.println("wrote target/start.png");
    }

    private static void print(MainActivity main) {
        System.out.println("title: " + main.getTitle());
        System.out.println("current screen: " + main.getFragmentManager().findFragmentById(ViewIds.content_frame));
    }
}
