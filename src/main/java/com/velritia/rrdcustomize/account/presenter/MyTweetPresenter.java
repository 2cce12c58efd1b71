/*
 * Lists the user's tweets page by page, filtered by status, and fills the view's header with total
 * and spread counts from the same response. reqExchangeGold converts a tweet into gold. On success
 * it shows the server message and asks the view to refresh, which reloads the list through
 * reqTweetList.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;

public class MyTweetPresenter extends BasePresenter<IMyTweetView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqTweetList(boolean isAutoShowErrorHint, int status, int page, int size) {
        accountBiz.reqMyTweetList(status, page, size, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                JSONObject jsonObject = json.getJSONObject("data");
                // The header counts are set before the list is parsed, so the header updates even
                // if the list content cannot be parsed.
                getView().showHeaderView(jsonObject.getString("_count"), jsonObject.getString("spread_count"));
                // The list key here is _data, unlike the data key the other list presenters read.
                responseList = JSON.parseArray(jsonObject.getString("_data"), MyTweet.class);
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }

    public void reqExchangeGold(String tweetId) {
        accountBiz.reqExchangeGold(tweetId, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                BaseToast.showShort(json.getString("errmsg"));
                // After an exchange the view is asked to reload; this call turns automatic error
                // hints off and requests a progress HUD.
                getView().refreshList();
            }
        }.setAutoShowErrorHint(false).setAutoShowProgressHUD(true));
    }
}
