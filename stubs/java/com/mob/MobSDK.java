// Stand-in for MobTech's MobSDK (not served): a plain stand-in that takes the app key and secret.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }
}
