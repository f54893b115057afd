package in.valdaren.bibleapp;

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

import in.valdaren.res.ViewIds;

import static in.valdaren.TestEnv.installOwnCertificate;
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
        installOwnCertificate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        print(main);
        ListView drawer = (ListView) main.findViewById(ViewIds.listview_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView title = (TextView) row.findViewById(ViewIds.title1);
            System.out.println("drawer row " + i + ": " + (title == null ? "----" : title.getText()));
        }
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getShortClassName() + " " + next.getExtras()));
        System.out.println("wrote target/start.png");
    }

    private static void print(MainActivity main) {
        System.out.println("title: " + main.getTitle());
        System.out.println("current screen: " + main.getFragmentManager().findFragmentById(ViewIds.content_frame));
    }
}
