// Stand-in for MobTech ShareSDK's Platform (not served by any registry here): a plain stand-in for the
// sharing service. share() records what was shared in ShareSDK and, as the real SDK does on a device
// without the WeChat client, reports an error for the share action to the listener; with the client
// installed (package com.tencent.mm) WeChat takes the share and the listener hears it complete.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.record(this, params);
        if (listener == null) {
            return;
        }
        // The listener hears the outcome at once, on the thread that called share; ShareSDK
        // reports it later, off the main thread.
        if (clientInstalled()) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("WechatClientNotExistException"));
        }
    }

    private static boolean clientInstalled() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** What one share carries. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImageArray(String[] imageArray) {
            put("imageArray", imageArray);
        }
    }
}
