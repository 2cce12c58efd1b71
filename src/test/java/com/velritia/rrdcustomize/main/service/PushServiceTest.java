/*
 * Acts in place of Getui towards PushService: it runs the service with the client id and with
 * pushed messages, then reads the notifications the app shows and the Intents they open. A
 * PushEvent subscriber, registered around each test, counts the pushes that reach the event bus.
 * The first test starts the main screen beforehand, since that start is what queues the service
 * with the client id.
 */
package com.velritia.rrdcustomize.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.rrdcustomize.support.Getui;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * MainActivity starts Getui; the client id Getui gives the device is bound to the account on the server,
 * and each message Getui pushes posts PushEvent and shows a notification that opens the page it names.
 */
public class PushServiceTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Incremented by onPush for each PushEvent posted while this test is registered.
     */
    private int pushEvents;

    @Before
    public void countPushEvents() {
        // Registered here and unregistered after the test, because the default bus outlives a test
        // and the base class only unregisters activities and fragments.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopCounting() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this method on the posting thread.
     */
    @Subscribe
    public void onPush(PushEvent event) {
        pushEvents++;
    }

    @Test
    public void clientIdIsBoundToTheAccountAndPushesOpenTheirPages() {
        loginAs(MOBILE);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Runs the PushService start that the main screen caused, which brings the client id; the
        // server must then hold exactly one id for the account.
        Getui.runStarted(app, PushService.class);
        waitFor(() -> server.state().getPushClientIds(MOBILE).size() == 1);

        String url = server.host() + "/h5/goods/101";
        Intent web = opened(push("{\"dx_type\":\"1\",\"title\":\"新豆上架\",\"content\":\"云南小粒咖啡\",\"url\":\"" + url + "\"}"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("param_url"));
        assertEquals("新豆上架", web.getStringExtra("param_title"));
        // a second web push takes the first one's place and opens its own page
        String second = server.host() + "/h5/goods/103";
        Getui.push(app, PushService.class, "{\"dx_type\":\"1\",\"title\":\"手冲壶\",\"url\":\"" + second + "\"}");
        // getNotification(0) looks up notification id 0, which now holds the second web push.
        assertEquals(second, opened(shadowOf(notifications).getNotification(0)).getStringExtra("param_url"));

        // Kept and opened only after the next push. This shows that the shop-message notification
        // is a separate one and that the remind notification still opens the remind tab.
        Notification remind = push("{\"msgType\":\"1\",\"title\":\"订单已发货\",\"message\":\"顺丰速运\"}");
        Intent ads = opened(push("{\"msgType\":\"2\",\"title\":\"五一发货通知\",\"message\":\"本店五一期间正常发货\"}"));
        assertEquals(MessageActivity.class.getName(), ads.getComponent().getClassName());
        // -1 as the default makes a missing tab extra fail.
        assertEquals(MessageActivity.TAB_INDEX_MESSAGE, ads.getIntExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, -1));
        assertEquals(MessageActivity.TAB_INDEX_REMIND,
                opened(remind).getIntExtra(MessageActivity.PARAM_MESSAGE_TAB_INDEX, -1));

        Intent other = opened(push("{\"msgType\":\"9\",\"title\":\"拾光咖啡小铺\",\"message\":\"欢迎回来\"}"));
        assertEquals(StartActivity.class.getName(), other.getComponent().getClassName());
        // One PushEvent for each of the five pushes above: two web pushes, a remind, a shop
        // message and the unknown msgType 9.
        assertEquals(5, pushEvents);
    }

    @Test
    public void withNotificationsSwitchedOffAPushShowsNothing() {
        // With this preference set, the push is dropped before anything is shown or posted.
        PreferencesUtils.putSharePre(app, "notification_switch_closed", true);
        Getui.push(app, PushService.class, "{\"msgType\":\"1\",\"title\":\"订单已发货\",\"message\":\"顺丰速运\"}");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(0, pushEvents);
    }

    /** Getui pushes the message; returns the new notification it shows. */
    private Notification push(String message) {
        int shown = shadowOf(notifications).size();
        Getui.push(app, PushService.class, message);
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Each push must add exactly one notification; the new one is taken as the last in the
        // list.
        assertEquals(shown + 1, all.size());
        return all.get(all.size() - 1);
    }

    /** the Intent of the screen a tap on the notification opens now */
    private static Intent opened(Notification notification) {
        // A content PendingIntent may carry a stack of Intents; the last one is the screen on top,
        // the one the user sees.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        return opened[opened.length - 1];
    }
}
