/*
 * Fetches the current user's account information and hands it to the "mine" screen. A successful
 * response with errcode "0" and a data object is converted into an AccountInfo for onGetUserInfo,
 * and network failures are toasted. onStop calls onReqStop whether the request succeeded or
 * failed, so the view can end any loading or refresh indicator in one place.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IMineView;

/**
 * 我的
 */
public class MinePresenter extends BasePresenter<IMineView> {

    private AccountBiz accountBiz;


    public MinePresenter() {
        accountBiz = new AccountBiz();
    }

    /**
     * 获取账户信息
     */
    public void getUserInfo() {

        accountBiz.getUserInfo(new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                // A non-zero errcode or a missing data object produces no view callback and no
                // toast; only onReqStop follows.
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        // fastjson maps the keys of the data object onto AccountInfo properties.
                        AccountInfo accountInfo = JSON.toJavaObject(data, AccountInfo.class);
                        if (getView() != null) {
                            getView().onGetUserInfo(accountInfo);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqStop();
                }
            }
        });
    }
}
