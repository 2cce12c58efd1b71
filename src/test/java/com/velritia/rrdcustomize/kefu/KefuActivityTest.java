/*
 * Checks what the customer-service chat reports to the chat host served by the test server. The
 * first test logs in and loads the mine tab so AccountManager holds the user info, then opens
 * goods 101. It then follows the chat link found in an order page's HTML into KefuActivity. Last,
 * it inspects the chat URL, the customer (ecv) and goods (ecg) records and the order reports the
 * server collected. The second test posts the JumpEvent that opens the confirm-order page and
 * checks that the unpaid order is reported once, with its status, total and goods.
 */
package com.velritia.rrdcustomize.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WebPages;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.State;

/**
 * Customer service: the chat opens with the account and the goods last viewed and reports the latest orders;
 * the confirm-order page reports the new order. The chat host is served by stubs/server (URLConstant.KEFU_HOST).
 */
public class KefuActivityTest extends ShopTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen's mine tab, which loads and saves the account the chat reads. */
    private void openMine() {
        openTab(4);
        // The chat later reads the member account from AccountManager, so this wait must end
        // before it opens.
        waitFor(() -> AccountManager.getInstance().getUserInfo() != null);
    }

    private Intent nextScreen() {
        // Calls waitFor with a condition that is already true before reading.
        // getNextStartedActivity consumes the intent and returns null when none is pending.
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chatOpensWithTheAccountAndTheGoodsLastViewedAndReportsTheLatestOrders() throws Exception {
        String mobile = "13800000001";
        String token = loginAs(mobile);
        openMine();
        // The details template carries a {shop_id} placeholder. It is filled in, and goods 101 is
        // appended.
        String goodsUrl = BaseURLConstant.GOODS_DETAILS_URL.replace("{shop_id}", "10003057") + "101";
        GoodsInfoActivity goods = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent(app, GoodsInfoActivity.class)
                .putExtra("param_url", goodsUrl).putExtra("goodsId", "101").putExtra("param_support_share", true)).setup().get();
        // The bottom bar appears once the goods page has loaded, before the chat that later
        // reports goodsNo 101 is opened.
        waitFor(() -> goods.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);

        // the chat link of an order's page
        String orderPage = server.host() + "/h5/order/1001";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("param_url", orderPage)).setup().get();
        WebView view = web.findViewById(R.id.base_webview);
        // Fetches the order page as the logged-in user, finds the link whose markup contains
        // id="kefu" and takes its href.
        String chatLink = WebPages.href(WebPages.link(WebPages.get(orderPage + "?token=" + token), "id=\"kefu\""));
        // The WebView client must take over this link (return true) rather than load it in the
        // page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, chatLink));
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, nextScreen()).setup().get();
        String chat = shadowOf((WebView) kefu.findViewById(R.id.base_webview)).getLastLoadedUrl();
        // The chat loads im.htm on KEFU_HOST, with its data in the query string.
        assertTrue(chat, chat.startsWith(URLConstant.KEFU_HOST + "/bs/im.htm?"));

        State.Account account = server.state().getAccount(mobile);
        // Fetching the chat URL from the server shows the account's name.
        assertTrue(WebPages.get(chat).contains(account.getName()));
        // The first chat the server recorded holds the customer (ecv) and goods (ecg) objects.
        JSONObject ecInfo = server.state().kefu().getChats().get(0);
        // vipNo is the member account from AccountManager with a "vip" prefix.
        assertEquals("vip" + AccountManager.getInstance().getUserInfo().getMember_account(),
                ecInfo.getJSONObject("ecv").getString("vipNo"));
        assertEquals(mobile, ecInfo.getJSONObject("ecv").getString("phone"));
        assertEquals("101", ecInfo.getJSONObject("ecg").getString("goodsNo"));

        // the account's latest orders with their status (shipped "3", paid "2")
        waitFor(() -> server.state().kefu().getOrder("E202405020001") != null
                && server.state().kefu().getOrder("E202405210002") != null);
        assertEquals("3", server.state().kefu().getOrder("E202405020001").getString("status"));
        assertEquals("2", server.state().kefu().getOrder("E202405210002").getString("status"));
    }

    @Test
    public void confirmOrderPageReportsTheNewOrder() throws Exception {
        String token = loginAs("13800000003");
        openMine();
        State.Order unpaid = server.state().getOrder("1014");
        // as GoodsInfoActivity.onSettlementSuccess asks the main screen to open it
        Bundle bundle = new Bundle();
        // No URL is given. The page fetched below shows this order's total, so the opened URL is
        // built from the DATA_CONFIRM_ORDER_URL key and the order id.
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString("order_id", unpaid.getId());
        bundle.putString("param_title", "确认订单");
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
        Intent confirm = nextScreen();
        Robolectric.buildActivity(WebActivity.class, confirm).setup().get();
        // The token is added with & because the confirm URL already has a query string.
        assertTrue(WebPages.get(confirm.getStringExtra("param_url") + "&token=" + token).contains("合计¥" + unpaid.getAmount()));

        waitFor(() -> server.state().kefu().getOrder(unpaid.getOrderSn()) != null);
        JSONObject reported = server.state().kefu().getOrder(unpaid.getOrderSn());
        // Exactly one report is recorded, of kind "new", for this order's serial number.
        assertEquals("[new " + unpaid.getOrderSn() + "]", server.state().kefu().getReports().toString());
        assertEquals("1", reported.getString("status")); // to pay
        // totalPrice matches the order amount as the same string.
        assertEquals(unpaid.getAmount(), reported.getString("totalPrice"));
        assertEquals(unpaid.getItems().get(0).getGoodsId(), reported.getJSONArray("goods").getJSONObject(0).getString("goodsNo"));
    }
}
