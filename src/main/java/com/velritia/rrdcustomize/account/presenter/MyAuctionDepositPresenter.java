/*
 * Asks AccountBiz to refund an auction deposit by id and tells the view when it succeeds. The
 * callback requests a progress HUD and turns off automatic error hints.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionDepositView;

public class MyAuctionDepositPresenter extends BasePresenter<IMyAuctionDepositView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqRefundEarnest(String id) {
        accountBiz.reqRefundEarnest(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                // The base success handling runs first, then the view's refundSuccess hook.
                super.onSuccessEnsureView(json);
                getView().refundSuccess();
            }
        }.setAutoShowErrorHint(false).setAutoShowProgressHUD(true));
    }
}
