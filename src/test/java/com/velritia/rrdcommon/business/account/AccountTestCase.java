package com.velritia.rrdcommon.business.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account screens: the user 13800000001 (a tweeter and a city partner in the seed) taps as a user would. */
abstract class AccountTestCase extends ShopTestCase {

    /**
     * The seed account the account tests log in as.
     */
    protected static final String MOBILE = "13800000001";

    /** A tap a second after the last one (the app ignores taps closer than 500 ms). */
    protected void tap(View view) {
        // One second on the clock puts this tap past the 500 ms gap since the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen for a second of frames (Fresco fades a picture in from its first frame). */
    protected void showFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Needs a laid-out window, because Bitmap.createBitmap rejects a width or height of zero.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten frames, 100 ms apart, make one second of drawing.
        for (int i = 0; i < 10; i++) {
            screen.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The activity the last tap started, started with its Intent. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails and names the Intent when nothing was started or a different activity was.
        // getNextStartedActivity consumes the Intent it returns.
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Grants what the screen asked for through RequestPermissionActivity (started for a result) and returns the answer. */
    protected void grantPermission(Activity from) {
        // RequestPermissionActivity runs with the screen's own Intent, and its result code is
        // handed back as the answer.
        Intent permission = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity asked = Robolectric.buildActivity(RequestPermissionActivity.class, permission).setup().get();
        shadowOf(from).receiveResult(permission, shadowOf(asked).getResultCode(), null);
    }

    /** The text of the QR code in a saved picture. */
    protected static String decodeQr(File picture) throws Exception {
        Bitmap image = BitmapFactory.decodeFile(picture.getPath());
        // getPixels fills ARGB ints row by row with a stride of the width, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // Throws when the picture holds no readable QR code, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The pictures saved to the gallery's app folder. */
    protected static File[] savedPictures() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "人人店").listFiles();
        // listFiles returns null before the folder exists, and this reads as no pictures saved.
        return files == null ? new File[0] : files;
    }
}
