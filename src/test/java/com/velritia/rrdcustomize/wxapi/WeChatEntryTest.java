package com.velritia.rrdcustomize.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.management.wechat.WXLogin;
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
 * The screens WeChat's SDK calls back into, started with the Intent WeChat sends: the response's
 * BaseResp.toBundle extras through the SDK's channel (MMessageActV2), which IWXAPI.handleIntent reads.
 */
public class WeChatEntryTest extends ShopTestCase {


    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void payResultIsPostedWithWeChatsCode() {
        PayResults results = new PayResults();
        EventBus.getDefault().register(results);
        try {
            PayResp resp = new PayResp();
            resp.errCode = -1;
            resp.prepayId = "wx20261211031500";
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                    WeChatApp.respond(app, WXPayEntryActivity.class, resp)).setup().get();

            assertEquals(Collections.singletonList(-1), results.codes);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    public void loginResponseHandsTheCodeToWXLoginsListener() {
        WeChatApp.install(app);
        WXLogin.getInstance().registerApp(app);
        List<String> codes = new ArrayList<>();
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
        Intent authRequest = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", authRequest.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "071Ab2ll2";
        resp.state = authRequest.getStringExtra("_wxapi_sendauth_req_state");
        resp.url = AccountManager.getInstance().getAppId() + "://oauth?code=071Ab2ll2&state=" + resp.state;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.respond(app, WXEntryActivity.class, resp)).setup().get();

        assertEquals(Collections.singletonList("071Ab2ll2"), codes);
        assertTrue(entry.isFinishing());
    }



    public static class PayResults {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onPayResult(WeChatPayResultEvent event) {
            codes.add(event.getResult());
        }
    }
}
