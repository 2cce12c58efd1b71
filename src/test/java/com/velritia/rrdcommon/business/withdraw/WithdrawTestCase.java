package com.velritia.rrdcommon.business.withdraw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The withdraw screens as the balance page reaches them: it picks the withdraw method, loads the account's
 * cards of that method into BankCardManager (BalancePresenter.getCardList) and opens WithdrawActivity.
 */
public abstract class WithdrawTestCase extends ShopTestCase {

    protected static final String MOBILE = "13800000001";

    /** AppTools keeps the time of the last tap across tests, while the clock starts again in each test. */
    @Before
    public void startTapClock() {
        while (AppTools.isFastDoubleClick()) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
    }

    /** BankCardManager filled as BalancePresenter.handleData fills it from GET_CARD_LIST. */
    protected void loadCards(String methodType) {
        BankCardManager manager = BankCardManager.getInstance();
        manager.setMethodType(methodType);
        manager.clearCardList();
        JSONObject[] reply = new JSONObject[1];
        new WithdrawBiz().getCardList(methodType, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                reply[0] = json.getJSONObject("data");
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> reply[0] != null);
        manager.setCardList(JSON.parseArray(reply[0].getString("data"), CardBean.class));
        manager.setMobile_member_withdraw_enabled(reply[0].getString("mobile_member_withdraw_enabled"));
        manager.setMin_money(reply[0].getString("min_money"));
    }

    /** WithdrawActivity with the Intent BalancePresenter.toWithdrawPage builds (the balance the page shows). */
    protected WithdrawActivity openWithdraw(String balance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("balance", balance);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    /** The screen the activity started last, created with its Intent. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, a moment after the last one (AppTools.isFastDoubleClick drops taps within 500 ms). */
    protected void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
