/*
 * Push-service receiver built on the GTIntentService SDK class. When the SDK reports a client id,
 * the id is handed to the RrdPushManager singleton for binding. Pass-through message payloads are
 * decoded as UTF-8 text and passed to the subclass through handleMsg. Subclasses can draw
 * notification ids from a counter shared by every instance in the process.
 */
package com.velritia.rrdcommon.management.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velritia.rrdcommon.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 个推消息接收服务: 拿到 clientId 后绑定到当前帐号, 透传消息交给应用处理(handleMsg)
 */
public abstract class RrdGTIntentService extends GTIntentService {

    private static final String TAG = "RrdGTIntentService";
    /**
     * Static so all service instances share one sequence; AtomicInteger keeps ids distinct when
     * messages arrive on different threads.
     */
    private static final AtomicInteger sNotificationId = new AtomicInteger();

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.d(TAG, "onReceiveClientId -> clientid = " + clientid);
        // The first argument is passed as null; the id itself is the only data forwarded.
        RrdPushManager.getInstance().bindGTClientId(null, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message with no payload is dropped and handleMsg is not called.
        if (payload == null) {
            return;
        }
        handleMsg(context, new String(payload, StandardCharsets.UTF_8));
    }

    /**
     * 处理透传消息(应用自定义的JSON)
     */
    protected abstract void handleMsg(Context context, String msg);

    /**
     * 每条通知一个新的id, 通知不会互相覆盖
     */
    protected int getNotificationId() {
        // Starts from 0, so the first id handed out is 1, the next 2, and so on.
        return sNotificationId.incrementAndGet();
    }
}
