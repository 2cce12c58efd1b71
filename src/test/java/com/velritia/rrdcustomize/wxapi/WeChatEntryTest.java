/*
 * Tests the two screens WeChat's SDK calls back into, WXPayEntryActivity and WXEntryActivity, by
 * starting each in Robolectric with an Intent that WeChatApp builds. That Intent carries a
 * response or request bundle sent through the SDK's MMessageActV2 channel. The pay test listens on
 * the default EventBus through PayResults. The login test first installs a WeChat package signed
 * with WeChat's certificate, so that WXLogin really sends an auth request; approveLogin then
 * answers that request. The last test sends two requests from WeChat and checks which screen opens
 * and which toast appears.
 */
package com.velritia.rrdcustomize.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.management.wechat.WXLogin;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WeChatApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screens WeChat's SDK calls back into, started with the Intent WeChat sends: the response's (or request's)
 * toBundle extras through the SDK's channel (MMessageActV2), which IWXAPI.handleIntent reads.
 */
public class WeChatEntryTest extends ShopTestCase {


    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void payResultIsPostedWithWeChatsCode() {
        PayResults results = new PayResults();
        // The subscriber is registered before the activity is built, because the result is posted
        // during setup(). The finally block unregisters it even when an assertion fails, so it
        // does not stay on the shared default bus.
        EventBus.getDefault().register(results);
        try {
            PayResp resp = new PayResp();
            // ERR_COMM is -1 in the SDK, which is the code the assertion below expects to see in
            // the event.
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.prepayId = "wx20261211031500";
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                    WeChatApp.respond(app, WXPayEntryActivity.class, resp)).setup().get();

            // The event carries WeChat's code unchanged, and the failure also shows a toast and
            // closes the screen.
            assertEquals(Collections.singletonList(-1), results.codes);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    public void loginResponseHandsTheCodeToWXLoginsListener() {
        // The package must be installed before registerApp and login, because the SDK checks
        // WeChat's package and signature before it talks to WeChat.
        WeChatApp.install(app);
        WXLogin.getInstance().registerApp(app);
        List<String> codes = new ArrayList<>();
        // login starts the auth request. approveLogin reads that request as the next started
        // activity and copies its state into the response; it throws if nothing was sent to
        // com.tencent.mm.
        WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {
            @Override
            public void onSuccess(String code) {
                codes.add(code);
            }

            @Override
            public void onCancel() {
                codes.add("cancel");
            }

            @Override
            public void onFailure(String errMessage) {
                codes.add("failure: " + errMessage);
            }
        });
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.approveLogin(app, "071Ab2ll2")).setup().get();

        // Exactly one entry means only onSuccess ran, and ran once; a cancel or a failure would
        // add its own marker string instead.
        assertEquals(Collections.singletonList("071Ab2ll2"), codes);
        assertTrue(entry.isFinishing());
    }



    @Test
    public void weChatAskingForAMessageOpensTheAppAndAnAppMessageShowsItsInfo() {
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.request(app, WXEntryActivity.class, new GetMessageFromWX.Req())).setup();
        // getNextStartedActivity removes the Intent it returns, so this check does not disturb the
        // toast check that follows.
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // The first argument of the extend object is its extInfo, and the entry screen shows that
        // text in a toast.
        show.message = new WXMediaMessage(new WXAppExtendObject("goods_id=101", (String) null));
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.request(app, WXEntryActivity.class, show)).setup();
        assertEquals("goods_id=101", ShadowToast.getTextOfLatestToast());
    }

    public static class PayResults {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onPayResult(WeChatPayResultEvent event) {
            codes.add(event.getResult());
        }
    }
}
