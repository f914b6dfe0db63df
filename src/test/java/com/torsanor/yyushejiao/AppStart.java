/*
 * Walks the app as a user would, starting from the manifest's launcher activity. It resolves the
 * launch intent through the package manager, then builds and sets up that activity. For up to ten
 * screens it grants the permissions the current screen asked for, polls for up to three seconds
 * for the next started activity, and writes a PNG of the current screen. The chain stops when no
 * next activity appears within the wait or after the tenth screen.
 */
package com.torsanor.yyushejiao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the replacement server, then the manifest's launcher activity in the host,
 * permissions allowed as a user would, each activity the app starts followed; a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Robo.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // The bound of ten screens keeps an app that keeps opening activities from looping without
        // end.
        for (int n = 1; screen != null && n <= 10; n++) {
            Robo.grantRequested(screen);
            Activity current = screen;
            long end = System.currentTimeMillis() + 3000;
            Activity next = null;
            while (next == null && System.currentTimeMillis() < end) {
                Robo.waitFor(() -> true);
                Thread.sleep(50);
                next = Robo.next();
            }
            // The shot is taken after the wait, so the screen has had up to three seconds to load
            // its content.
            shot(current, n);
            screen = next;
        }
    }

    private static void shot(Activity screen, int n) throws Exception {
        View view = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The file name carries the step and the
        // class's simple name, so step 2 on a class named Foo gives target/screen-2-Foo.png.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String file = "target/screen-" + n + "-" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> " + file);
    }
}
