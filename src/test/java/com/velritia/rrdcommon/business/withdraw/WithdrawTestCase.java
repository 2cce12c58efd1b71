package com.velritia.rrdcommon.business.withdraw;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The withdraw screens as the balance page reaches them: it picks the withdraw method, loads the account's
 * cards of that method into BankCardManager (BalancePresenter.getCardList) and opens WithdrawActivity.
 */
public abstract class WithdrawTestCase extends ShopTestCase {

    protected static final String MOBILE = "13800000001";

    /** BankCardManager filled as BalancePresenter.handleData fills it from GET_CARD_LIST. */
    protected void loadCards(String methodType) {
        BankCardManager manager = BankCardManager.getInstance();
        // The method is set and the old list cleared first, so no cards from an earlier load
        // remain.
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
                // The reply's "data" object holds the card array, again under "data", and the
                // method's settings.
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
        // min_money is the figure the withdraw screen shows as its minimum.
        manager.setMin_money(reply[0].getString("min_money"));
    }

    /** WithdrawActivity with the Intent BalancePresenter.toWithdrawPage builds (the balance the page shows). */
    protected WithdrawActivity openWithdraw(String balance) {
        // The balance is passed as a string. The screen judges the entered amount against this
        // figure, not against the server's balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("balance", balance);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }
}
