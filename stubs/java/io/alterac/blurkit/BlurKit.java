// Stand-in for BlurKit (io.alterac.blurkit, not served): init only; the stand-in needs no RenderScript.
package io.alterac.blurkit;

import android.content.Context;

public class BlurKit {
    private static BlurKit instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new BlurKit();
        }
    }
}
