/*
 * Loads one team order's details and its goods in pages of 10. offset counts the goods received so
 * far and is sent with each request: a refresh resets it to 0, and each non-empty page adds its
 * size, so two pages of 10 lead to a next request at offset 20. Header fields go to onGetData on
 * every successful reply that has data, and the goods page goes to onGetGoodsList.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Goods;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderDetailView;

import java.util.List;

public class TeamOrderDetailPresenter extends BasePresenter<ITeamOrderDetailView> {

    private int offset = 0;
    private AccountBiz accountBiz;

    public TeamOrderDetailPresenter() {
        accountBiz = new AccountBiz();
    }

    /**
     * isRefresh is final so the callbacks can hand it back, letting the view know whether to
     * replace or append its goods list.
     */
    public void getTeamOrderDetail(final boolean isRefresh, String orderId) {
        if (isRefresh) {
            offset = 0;
        }
        accountBiz.getTeamOrderDetail(orderId, String.valueOf(offset), String.valueOf(10), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                // A detached view ends handling before any parsing, so offset also stays
                // unchanged.
                if (getView() == null) return;

                if ("0".equals(object.getString("errcode"))) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        String goodsJson = data.getString("goodses");
                        String bonus = data.getString("bonus");
                        String createdAt = data.getString("created_at");
                        String nickname = data.getString("nickname");
                        String orderSn = data.getString("order_sn");

                        // The header is sent before the goods are checked, so it reaches the view
                        // even when the goods page is empty.
                        getView().onGetData(bonus, nickname, createdAt, orderSn);

                        // An empty or unparsable goods page is reported through onGetDataFail with
                        // code -14002110 and the reply's errmsg, and offset does not move. A
                        // missing goodses string produces neither goods callback.
                        if (StringUtil.isNotEmpty(goodsJson)) {
                            List<Goods> goodses = JSON.parseArray(goodsJson, Goods.class);
                            if (goodses != null && !goodses.isEmpty()) {
                                offset += goodses.size();
                                getView().onGetGoodsList(isRefresh, goodses);
                            } else {
                                getView().onGetDataFail(isRefresh, -14002110, object.getString("errmsg"));
                            }
                        }
                    }
                } else {
                    getView().onGetDataFail(isRefresh, -14002110, object.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Transport failures pass their own code and message through unchanged.
                if (getView() != null) getView().onGetDataFail(isRefresh, code, errorMsg);
            }
        });
    }
}
