/*
 * Verifies that SquareLayout sets its height from its width inside an AppCompat activity, and that
 * this module's resources are in use.
 */
package com.velritia.rrdcommon.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velritia.rrdcustomize.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareLayoutTest {

    @Test
    public void squareLayoutInAnAppCompatScreenIsAsTallAsItIsWide() {
        // AppCompat refuses setContentView unless the manifest's theme (aapt's resources) is an AppCompat one
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        SquareLayout square = new SquareLayout(activity);
        // The width is fixed at 300 and the height is wrap_content, so a measured height of 300
        // can only come from SquareLayout matching its width.
        root.addView(square, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        // Measuring the root exactly at 480 by 800 passes the 300-wide child spec down to the
        // square.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));

        assertEquals(300, square.getMeasuredHeight());
        // Reading app_name from this module's R checks that its resources resolve in the test.
        assertEquals("人人店", activity.getString(R.string.app_name));
    }
}
