/*
 * Loads a page of the user's coupons and parses them into MyCoupon items for
 * SimpleCallbackForList's responseList. It also sends the response's valid-count string to the
 * view's title.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyCoupon;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;

public class MyCouponPresenter extends BasePresenter<IMyCouponView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyCouponList(boolean isAutoShowErrorHint, int page, int size) {
        accountBiz.reqMyCouponList(page, size, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The inner data object carries both the list and the count.
                JSONObject jsonObject = json.getJSONObject("data");
                responseList = JSON.parseArray(jsonObject.getString("data"), MyCoupon.class);
                // This count key is _valid_count, with a leading underscore, unlike the card
                // list's valid_count; updateTitle gets the string as sent, or null if absent.
                getView().updateTitle(jsonObject.getString("_valid_count"));
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }
}
