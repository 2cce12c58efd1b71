/*
 * Fetches logistics details for an order and passes them to the view. A successful response with a
 * data object is mapped to a LogisticsBean and sent to onGetSuccess. A missing data object, or a
 * network failure, goes to onGetFail. A response whose errcode is not "0" produces no view
 * callback at all. onStart and onStop do nothing, so this presenter never shows a progress HUD.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.business.goods.view.iview.ILogisticsInfoView;
import com.velritia.rrdcommon.net.callback.Callback;

public class LogisticsInfoPresenter extends BasePresenter<ILogisticsInfoView> {

    private BaseAccountBiz accountBiz;

    public LogisticsInfoPresenter() {
        accountBiz = new BaseAccountBiz();
    }

    public void getLogisticsInfo(String orderId) {
        accountBiz.getLogisticsInfo(orderId, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String errcode = jsonObject.getString("errcode");
                // errcode is compared as a string, so a missing or non-zero errcode skips both
                // view callbacks.
                if ("0".equals(errcode)) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData != null) {
                        LogisticsBean logisticsBean = JSON.toJavaObject(jsonData, LogisticsBean.class);
                        if (getView() != null) {
                            getView().onGetSuccess(logisticsBean);
                        }
                    } else {//暂无数据
                        if (getView() != null) {
                            getView().onGetFail(-14002110, "暂无数据");
                        }
                    }
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (getView() != null) {
                    // The failure code from the network layer is replaced by a fixed code, and
                    // only the message is passed on.
                    getView().onGetFail(-14002110, errmsg);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

}
