// Stand-in for the Getui push SDK's GTIntentService (not served by any registry here): the service the
// SDK hands the client id and pushed messages to. The stand-in receives no pushes, so it calls nothing.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /** The SDK registered this device and got its client id. */
    public abstract void onReceiveClientId(Context context, String clientid);

    /** A pass-through (transmission) message arrived. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
