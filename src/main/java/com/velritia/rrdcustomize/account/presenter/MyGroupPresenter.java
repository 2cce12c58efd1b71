/*
 * Loads a page of the user's groups through AccountBiz and parses the response into MyGroup items.
 * SimpleCallbackForList handles paging and delivery, and the flag controls whether it shows error
 * hints on its own.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.account.view.Iview.IMyGroupView;

public class MyGroupPresenter extends BasePresenter<IMyGroupView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void reqMyGroupList(boolean isAutoShowErrorHint, final int page, int size) {
        accountBiz.reqMyGroupList(page, size, new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject json) {
                super.onSuccessEnsureView(json);
                // The base handling runs before responseList is set, and the list is read from
                // data.data in the response.
                responseList = JSON.parseArray(json.getJSONObject("data").getString("data"), MyGroup.class);
            }
        }.setAutoShowErrorHint(isAutoShowErrorHint));
    }
}
