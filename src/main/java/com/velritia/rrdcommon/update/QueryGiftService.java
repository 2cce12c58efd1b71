/*
 * Fetches gift information from a background service and shares the result. A success carrying a
 * data object is saved through AccountManager, announced with GetGiftEvent(true) and shown in
 * GiftActivity. Request failures and non-zero error codes clear the saved gift and post
 * GetGiftEvent(false). The service acts only on ACTION_QUERY_GIFT intents. On Android 8.0 and
 * above it runs in the foreground with its own notification channel.
 */
package com.velritia.rrdcommon.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.net.callback.Callback;

import org.greenrobot.eventbus.EventBus;

public class QueryGiftService extends IntentService {

    /**
     * The only action onHandleIntent accepts; any other action is ignored.
     */
    public static final String ACTION_QUERY_GIFT = "action_get_gift";

    public QueryGiftService() {
        super("");
    }

    /**
     * Runs on the IntentService worker thread; null intents and other actions return without
     * querying.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        if (!ACTION_QUERY_GIFT.equals(intent.getAction())) {
            return;
        }
        queryGift();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // From API 26 the channel must exist before the notification is built, and startForeground
        // keeps the service in the foreground; older versions skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "supportedmsgchannelid";
            String CHANNEL_ONE_NAME = "前台服务";
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setContentTitle("service")
                    .setContentText("service")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();

            // 10001 serves only as the notification id, which startForeground requires to be
            // non-zero.
            startForeground(10001, notification);
        }
    }

    private void queryGift() {
        BaseMainBiz biz = new BaseMainBiz();
        biz.queryGiftInfo(new Callback() {
            @Override
            public void onStart() {

            }


            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject jsonBean) {
                handleResult(jsonBean);
            }

            @Override
            public void onFail(int code, String msg) {
                // A request failure is treated like a non-zero errcode: the saved gift is cleared
                // and listeners get GetGiftEvent(false).
                AccountManager.getInstance().saveGift(null);
                EventBus.getDefault().post(new GetGiftEvent(false));
            }
        });
    }

    private void handleResult(JSONObject jsonBean) {
        String errcode = jsonBean.getString("errcode");
        // errcode is compared as a string, so a missing errcode (null) takes the failure branch
        // like any non-zero code.
        if ("0".equals(errcode)) {
            //成功
            GiftBean bean = JSON.toJavaObject(jsonBean.getJSONObject("data"), GiftBean.class);
            // With a null bean nothing is saved or posted and no page opens, unlike the failure
            // branch.
            if (bean != null) {
                AccountManager.getInstance().saveGift(bean);
                // Saving before posting lets a subscriber that reads AccountManager on this event
                // find the new gift.
                EventBus.getDefault().post(new GetGiftEvent(true));
                //显示礼品信息弹窗
                displayGiftInfo(bean);
            }
        } else {
            //失败
            AccountManager.getInstance().saveGift(null);
            EventBus.getDefault().post(new GetGiftEvent(false));
        }
    }

    private void displayGiftInfo(GiftBean bean) {
        //从服务中启动页面需要新任务标志
        Intent intent = new Intent(QueryGiftService.this, GiftActivity.class);
        // The bean travels to GiftActivity under the extra key gift_info.
        intent.putExtra("gift_info", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started with intents.
        return null;
    }
}
