// Stand-in for the Getui push SDK's PushConsts (not served by any registry here): the extras of the
// Intent with which the SDK starts the app's intent service (GTIntentService) to hand it something.
package com.igexin.sdk;

public class PushConsts {
    public static final String CMD_ACTION = "action";
    /** a pass-through message arrived (extra KEY_MESSAGE_DATA, a GTTransmitMessage) */
    public static final int GET_MSG_DATA = 10001;
    /** the SDK registered the device (extra KEY_CLIENT_ID) */
    public static final int GET_CLIENTID = 10002;
    public static final String KEY_CLIENT_ID = "clientid";
    public static final String KEY_MESSAGE_DATA = "transmit_data";
}
