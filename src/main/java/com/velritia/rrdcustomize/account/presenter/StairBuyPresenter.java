/*
 * Loads one page of the stair-buy list for its view, from offset for count items. The anonymous
 * callback only parses the nested data.data array into StairBuy items in responseList. The rest of
 * the reply handling, including the error hint switched by autoShowHint, belongs to
 * SimpleCallbackForList.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.account.view.Iview.IStairBuyView;

public class StairBuyPresenter extends BasePresenter<IStairBuyView> {

    private AccountBiz accountBiz;

    public StairBuyPresenter() {
        accountBiz = new AccountBiz();
    }

    public void reqStairBuyList(boolean autoShowHint, int offset, int count) {
        accountBiz.reqStairBuyList(offset, count, new SimpleCallbackForList(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject jsonObject) {
                responseList = JSON.parseArray(jsonObject.getJSONObject("data").getString("data"), StairBuy.class);
            }
        }.setAutoShowErrorHint(autoShowHint));
    }
}
