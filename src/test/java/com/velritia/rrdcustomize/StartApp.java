package com.velritia.rrdcustomize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start in its host (README "Start"; not one of the tests, run on its own with
 * {@code mvn -B -q test -Dtest=StartApp}): with stubs/server running, launches the manifest's launcher
 * through the manifest's Application as the launcher app would (the launch Intent of the package), follows the
 * screens it opens, prints the screen reached and writes a picture of it to target/start-screen.png.
 */
public class StartApp extends ShopTestCase {

    @Test
    public void start() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Each screen that finishes itself during setup hands over to the Intent it started. The
        // loop stops at the first screen still running.
        while (intent != null) {
            // The class is loaded by the name of the Intent's component, so every Intent followed
            // has to name an explicit component.
            Class<? extends Activity> type = activityClass(intent);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            waitFor(() -> true);
            // A screen that starts another but stays open ends the loop there.
            // getNextStartedActivity consumes the Intent, so it is followed once.
            intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
        }
        View decor = screen.getWindow().getDecorView();
        // Width and height come from the layout that setup() ran. Bitmap.createBitmap throws
        // IllegalArgumentException if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen reached: " + screen.getClass().getName() + " (" + png.getAbsolutePath() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // This is rethrown unchecked so the run fails with the cause, without a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
