// Stand-in for the Getui push SDK's PushManager (not served by any registry here): a plain stand-in
// for the push service. It keeps what the app hands it (entry activity, intent service, tags) and
// pushes nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> entryActivity;
    private Class<?> intentService;
    private Tag[] tags = new Tag[0];

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> activityClass) {
        entryActivity = activityClass;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        intentService = serviceClass;
    }

    /** Returns 0 (success), as the SDK does when the tags are accepted. */
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }
}
