// Stand-in for the Getui push SDK's GTIntentService (not served by any registry here): the service the
// SDK starts to hand the app what it got (PushConsts): the device's client id, and pass-through messages.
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
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(PushConsts.CMD_ACTION, 0)) {
            case PushConsts.GET_CLIENTID:
                onReceiveClientId(this, intent.getStringExtra(PushConsts.KEY_CLIENT_ID));
                break;
            case PushConsts.GET_MSG_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(PushConsts.KEY_MESSAGE_DATA));
                break;
            default:
                break;
        }
    }

    /** The SDK registered this device and got its client id. */
    public abstract void onReceiveClientId(Context context, String clientid);

    /** A pass-through (transmission) message arrived. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
