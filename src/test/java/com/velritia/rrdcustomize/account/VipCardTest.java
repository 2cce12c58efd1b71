/*
 * Runs the member card screen and its purchase against the test server: openCard opens
 * VipCardActivity through its JumpEvent, buy opens BuyVipCardActivity from the card's buy button,
 * and lastOrder reads the newest VipOrder the server recorded. A free term, a WeChat payment and
 * an Alipay payment are each driven from the pay button. The card screen stays open underneath the
 * purchase, so its texts show the result once the purchase ends.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BuyVipCardActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.WeChatApp;
import com.velritia.rrdcustomize.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import shopserver.PromotionData.VipOrder;

/**
 * The member card (JumpEvent 18) and buying one. 13800000001 holds the silver card until 2035-06-30;
 * 13800000002 has none. A paid order waits for the payment's notice: WeChat's stand-in is ShopServer.wechatPay.
 */
public class VipCardTest extends AccountJobTestCase {

    /**
     * Used to install WeChatApp and to read activities started from the application rather than
     * from a screen, as the WeChat pay request is.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The wait for a non-empty card name keeps callers from reading txt_card_type or txt_time
     * before the card's data is shown.
     */
    private VipCardActivity openCard(String mobile) {
        openMain(mobile);
        VipCardActivity card = jump(JumpEvent.ACTION_VipCardActivity, null, VipCardActivity.class);
        waitFor(() -> !text(card, R.id.txt_card_name).isEmpty());
        return card;
    }

    /**
     * Two pay types must be listed before the pay button is used; the WeChat test keeps the first
     * choice, and the Alipay test picks row 1.
     */
    private BuyVipCardActivity buy(VipCardActivity card) {
        click(card, R.id.btn_buy_card);
        BuyVipCardActivity buy = open(started(card), BuyVipCardActivity.class);
        waitFor(() -> ((RecyclerView) buy.findViewById(R.id.list_pay_type)).getAdapter().getItemCount() == 2);
        return buy;
    }

    /**
     * The newest order is the list's last; with no order yet, get(-1) throws, so this is called
     * only after a pay click.
     */
    private VipOrder lastOrder() {
        List<VipOrder> orders = server.state().promotion().getVipOrders();
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aFreeTermIsGrantedAtOnceAndOnlyOnce() {
        VipCardActivity card = openCard("13800000002");
        assertEquals("普通会员", text(card, R.id.txt_card_type));
        assertEquals("未开启会员卡", text(card, R.id.txt_time));

        BuyVipCardActivity buy = buy(card);
        // the first card and term are chosen: the silver card's free month
        assertEquals("确认支付 ￥0.00", text(buy, R.id.btn_pay));
        // A price of 0.00 needs no payment: the click alone grants the card and closes the buy
        // screen.
        click(buy, R.id.btn_pay);
        waitFor(buy::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "银卡会员".equals(text(card, R.id.txt_card_type)));
        // The expiry is computed here as today plus one month with LocalDate, matching the free
        // month just granted.
        assertEquals("到期时间" + LocalDate.now().plusMonths(1), text(card, R.id.txt_time));
        assertEquals("9.5折", text(card, R.id.txt_card_discount));

        BuyVipCardActivity again = buy(card);
        click(again, R.id.btn_pay);
        // The second free claim is refused with a toast, and the buy screen stays open, as the
        // next line checks.
        waitFor(() -> "体验会员每人只能领取一次".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void weChatPayGrantsTheCardOnceWeChatReportsThePayment() {
        WeChatApp.install(app);
        VipCardActivity card = openCard("13800000001");
        assertEquals("到期时间2035-06-30", text(card, R.id.txt_time));
        BuyVipCardActivity buy = buy(card);
        RecyclerView types = buy.findViewById(R.id.list_card_type);
        // Row 1 of the card types is the second card; the 98.00 price and the later 金卡会员 with
        // three months follow from it.
        click(row(types, 1));
        assertEquals("确认支付 ￥98.00", text(buy, R.id.btn_pay));
        click(buy, R.id.btn_pay);

        // the pay request goes to the WeChat app with the order the server made
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = started(app);
        VipOrder order = lastOrder();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(order.getPrepayId(), toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        // Status "0": the order exists, but nothing has been paid for it yet.
        assertEquals("0", order.getStatus());

        // The server gets the payment notice before WXPayEntryActivity gets the ERR_OK response,
        // so the order is already paid on the server when the app reacts to the response.
        assertTrue(server.wechatPay(order.getPrepayId()));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = order.getPrepayId();
        open(WeChatApp.respond(app, WXPayEntryActivity.class, resp), WXPayEntryActivity.class);
        waitFor(() -> "金卡会员".equals(text(card, R.id.txt_card_type)));
        assertEquals("到期时间" + LocalDate.now().plusMonths(3), text(card, R.id.txt_time));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void alipayOpensTheCashierPageOfTheOrder() {
        VipCardActivity card = openCard("13800000001");
        BuyVipCardActivity buy = buy(card);
        // Row 1 of the card times keeps the first card and changes only the term, giving 58.00.
        click(row(buy.findViewById(R.id.list_card_time), 1));
        assertEquals("确认支付 ￥58.00", text(buy, R.id.btn_pay));
        RecyclerView payments = buy.findViewById(R.id.list_pay_type);
        // The check box in pay row 1 switches the payment to Alipay.
        click(row(payments, 1).findViewById(R.id.check_pay_type));
        click(buy, R.id.btn_pay);
        waitFor(buy::isFinishing);

        Intent web = shadowOf(buy).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Alipay needs no separate app: the buy screen finishes and WebActivity opens the server's
        // cashier page for the order number, with param_alipay_speial set, while the order stays
        // unpaid with status "0".
        assertEquals(server.host() + "/h5/alipay/" + lastOrder().getOrderSn(), web.getStringExtra("param_url"));
        assertTrue(web.getBooleanExtra("param_alipay_speial", false));
        assertEquals("alipay", lastOrder().getPaymentCode());
        assertEquals("0", lastOrder().getStatus());
    }
}
