/*
 * Requests the profit totals and passes three values from the data object, all_bonus, total_bonus
 * and expect_bonus, to an IProfitView as strings. Only a "0" errcode with an attached view reaches
 * the view; failures produce no callback.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.view.iview.IProfitView;
import com.velritia.rrdcommon.net.callback.Callback;

public class ProfitPresenter extends BasePresenter<IProfitView> {

    private BaseAccountBiz accountBiz;

    public ProfitPresenter() {

        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获得分润
     */
    public void getProfit() {
        accountBiz.getProfitNum(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    // The values are passed as raw strings, so any formatting is left to the view;
                    // an absent field arrives as null.
                    getView().onGetProfit(jsonObject.getString("all_bonus"),
                            jsonObject.getString("total_bonus"),
                            jsonObject.getString("expect_bonus"));
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }
}
