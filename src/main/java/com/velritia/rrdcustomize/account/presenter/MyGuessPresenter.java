/*
 * Loads a page of the user's guesses through AccountBiz and parses the response into MyGuess
 * items. SimpleCallbackForList handles paging and delivery, and the flag controls whether it shows
 * error hints on its own.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.account.view.Iview.IMyGuessView;

public class MyGuessPresenter extends BasePresenter<IMyGuessView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyGuessList(boolean isAutoShowErrorHint, int page, int size) {
        accountBiz.reqMyGuessList(page, size, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The items come from data.data, the same layout the auction and group lists read.
                responseList = JSON.parseArray(json.getJSONObject("data").getString("data"), MyGuess.class);
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }
}
