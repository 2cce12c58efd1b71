/*
 * Loads one page of the user's auctions, filtered by status, and parses the response into
 * MyAuction items. Paging and list delivery are left to SimpleCallbackForList; this presenter only
 * fills its responseList field.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyAuction;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionView;

public class MyAuctionPresenter extends BasePresenter<IMyAuctionView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyAuctionList(boolean isAutoShowErrorHint, int status, int page, int size) {
        // The flag decides whether SimpleCallbackForList shows error hints on its own for this
        // page request.
        accountBiz.reqMyActionList(status,page ,size , new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The items sit at data.data in the response, so the outer data object is expected
                // to be present before getString is chained on it.
                responseList = JSON.parseArray(json.getJSONObject("data").getString("data"), MyAuction.class);
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }
}
