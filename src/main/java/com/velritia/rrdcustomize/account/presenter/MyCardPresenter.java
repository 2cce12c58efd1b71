/*
 * Loads a page of the user's cards and parses them into MyCard items for SimpleCallbackForList's
 * responseList. It also pushes the response's valid_count string to the view's title.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyCard;
import com.velritia.rrdcustomize.account.view.Iview.IMyCardView;

public class MyCardPresenter extends BasePresenter<IMyCardView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyCardList(boolean isAutoShowErrorHint, int page, int size) {
        accountBiz.reqMyCardList(page, size, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The inner data object holds both the list, under its own data key, and the
                // count, so it is read once.
                JSONObject jsonObject = json.getJSONObject("data");
                responseList = JSON.parseArray(jsonObject.getString("data"), MyCard.class);
                // valid_count is passed as the raw string, so a missing key reaches updateTitle as
                // null.
                getView().updateTitle(jsonObject.getString("valid_count"));
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }
}
