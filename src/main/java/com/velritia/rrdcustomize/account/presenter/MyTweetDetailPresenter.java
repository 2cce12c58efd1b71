/*
 * Loads one tweet's details by id and shows them. It also reports a share of that tweet with its
 * source, showing the server's errmsg as a toast on success. Both requests use SimpleCallback with
 * default settings and override only the success hook, after running the base handling.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;

public class MyTweetDetailPresenter extends BasePresenter<IMyTweetDetailView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyTweetDetail(String id) {
        accountBiz.reqMyTweetDetail(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The data field is read as a string and parsed into MyTweet, so an absent data
                // field gives showTweetDetail a null tweet.
                MyTweet myTweet = JSON.parseObject(json.getString("data"), MyTweet.class);
                getView().showTweetDetail(myTweet);
            }
        });
    }

    public void reqMyTweetShared(String id, String source) {
        accountBiz.reqMyTweetShared(id, source, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // On success the server's own errmsg is shown, not a fixed text.
                BaseToast.showShort(json.getString("errmsg"));
            }
        });
    }
}
