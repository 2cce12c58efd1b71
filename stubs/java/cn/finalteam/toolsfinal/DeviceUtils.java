// Stand-in for ToolsFinal's DeviceUtils (cn.finalteam.toolsfinal, not served): the screen's metrics.
package cn.finalteam.toolsfinal;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
