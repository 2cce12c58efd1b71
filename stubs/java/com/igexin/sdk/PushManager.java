// Stand-in for the Getui push SDK's PushManager (not served by any registry here). Like the SDK, it
// gives the installed app a client id (made once and kept in the app's storage) and, once initialised
// with an intent service registered, starts that service with the id (PushConsts.GET_CLIENTID). It
// keeps the tags it is given. Messages reach the app only as Getui sends them (GET_MSG_DATA).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> entryActivity;
    private Class<?> intentService;
    private Tag[] tags = new Tag[0];

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the class. Getui's initialize also starts the SDK and its push service, which
     * this stub never does.
     */
    public void initialize(Context context, Class<?> activityClass) {
        entryActivity = activityClass;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        intentService = serviceClass;
        deliverClientId(context);
    }

    /** Returns 0 (success), as the SDK does when the tags are accepted. */
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }

    private void deliverClientId(Context context) {
        if (entryActivity == null || intentService == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String clientId = prefs.getString(PushConsts.KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(PushConsts.KEY_CLIENT_ID, clientId).apply();
        }
        context.startService(new Intent(context, intentService)
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID)
                .putExtra(PushConsts.KEY_CLIENT_ID, clientId));
    }
}
