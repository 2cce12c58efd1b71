// Stand-in for MobTech's MobSDK (not served): a plain stand-in that takes the app key and secret and keeps the
// application's context, as the real one does for its platforms.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;
    private static Context context;

    public static void init(Context context, String key, String secret) {
        appKey = key;
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
