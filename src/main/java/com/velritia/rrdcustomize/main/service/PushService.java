/*
 * Turns push payloads received by the RrdGTIntentService base into system notifications. handleMsg
 * drops everything while the "notification_switch_closed" preference is true. Otherwise it parses
 * the payload as JSON, posts a PushEvent on the default EventBus, and branches on dx_type. Type
 * "1" opens WebActivity with the title and url. Any other type opens a MessageActivity tab or
 * StartActivity, through a TaskStackBuilder back stack. On Android O and later, each notification
 * method creates its channel right before notifying.
 */
package com.velritia.rrdcustomize.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.management.push.RrdGTIntentService;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends RrdGTIntentService {
    @Override
    protected void handleMsg(Context context, String msg) {
        // 第三方应用自定义处理逻辑
        LogUtils.d("GTIntentService", "PushMsg: " + msg);
        // Checked before parsing, so while notifications are switched off no PushEvent is posted
        // either.
        boolean notificationsClosed = PreferencesUtils.getSharePreBoolean(App.getContext(),
                "notification_switch_closed");
        if(notificationsClosed){
            return;
        }

        try {
            // Malformed JSON throws JSONException, which is only logged: no event and no
            // notification follow.
            JSONObject msgJsonObject = new JSONObject(msg);

            PushEvent event = new PushEvent();
            // Posted for every parsed payload before the type is looked at, so subscribers hear
            // about web and detail pushes alike.
            EventBus.getDefault().post(event);
            // Defaults to "", so a payload without dx_type takes the detail path.
            String dxType = msgJsonObject.optString("dx_type", "");
            if ("1".equals(dxType)) {
                notification2OpenWeb(context, msgJsonObject);
            } else {
                notification2Detail(context, msgJsonObject);
            }

        } catch (JSONException e) {
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }

    private void notification2OpenWeb(Context context, JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            String title = object.optString("title");
            String url = object.optString("url");
            String content = object.optString("content");
            Intent intent = new Intent();
            intent.putExtra("param_title", title);
            intent.putExtra("param_url", url);
            intent.setClass(context, WebActivity.class);

            // Request code 0 and notification id 0 are fixed. With FLAG_UPDATE_CURRENT, a new web
            // push overwrites the extras of the previous PendingIntent and replaces the previous
            // notification, so only the latest one stays visible.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context,
                            "supportedmsgchannelid")
                            .setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setVibrate(new long[]{100, 400, 100, 400});

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Channels exist only from Android O on. Creating one with an id that already
                // exists does not add a second, so repeating this on every push leaves a single
                // channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("supportedmsgchannelid",
                            "supportedmsgchannel",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(0, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notification2Detail(Context context, JSONObject msgObject) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String title = msgObject.optString("title");
            String message = msgObject.optString("message");
            msgObject.optString("id");
            String msgType = msgObject.optString("msgType");
            msgObject.optString("msgSubType");

            intent.setClass(context, MessageActivity.class);
            // msgType "1" selects the remind tab and "2" the message tab. Any other value,
            // including a missing one, switches the target to StartActivity with no tab extra.
            if ("1".equals(msgType)) {
                intent.putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_REMIND);
            } else if ("2".equals(msgType)) {
                intent.putExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, MessageActivity.TAB_INDEX_MESSAGE);
            } else {
                intent.setClass(context, StartActivity.class);
            }

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the parent chain declared for MainActivity in the manifest below the target
            // intent, so back from the opened page walks through that chain.
            stackBuilder.addParentStack(MainActivity.class);

            // Adds the Intent to the top of the stack
            stackBuilder.addNextIntent(intent);
            // Gets a PendingIntent containing the entire back stack
            int notificationId = getNotificationId();
            PendingIntent detailIntent = stackBuilder.getPendingIntent(
                    notificationId,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext(),
                    "supportedmsgchannelid");
            builder.setAutoCancel(true)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(detailIntent);
            // All bits set, the same value as Notification.DEFAULT_ALL, so default sound,
            // vibration and lights all apply.
            builder.setDefaults(0xffffffff);
            Notification n = builder.build();
            n.iconLevel = R.mipmap.ic_launcher;

            NotificationManager notificationManager =
                    (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("supportedmsgchannelid",
                            "supportedmsgchannel",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Notifies with the per-push id, unlike the web path's fixed 0.
                notificationManager.notify(notificationId, n);
            }

        } catch (Exception e) {
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }

    /**
     * Shows the raw msg string as text under a fixed title on a separate
     * "nonsupportedmsgchannelid" channel, opening StartActivity. FLAG_ONE_SHOT lets its
     * PendingIntent fire once. Notification id 0 is shared with the web path, so each of the two
     * replaces the other.
     */
    private void notification(Context context, String msg) {
        LogUtils.d("GTIntentService", "notification start ...");
        try {
            Intent intent = new Intent();
            intent.setClass(context, StartActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context,
                            "nonsupportedmsgchannelid")
                            .setContentTitle("myguest")
                            .setContentText(msg)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setVibrate(new long[]{100, 400, 100, 400})
                            .setDefaults(Notification.DEFAULT_SOUND);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("nonsupportedmsgchannelid",
                            "nonsupportedmsgchannel",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(0, notificationBuilder.build());
            }
        } catch (Exception e) {
            LogUtils.e("GTIntentService", e.getLocalizedMessage());
        }
    }
}
