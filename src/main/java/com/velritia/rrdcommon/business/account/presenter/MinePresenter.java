/*
 * Fetches the account details on each getUserInfo call, maps the data object onto AccountInfo,
 * stores its mobile number in UserCache and then passes the AccountInfo to an IMineView. The
 * view's onReqStop is signalled when the request stops. A failure is shown only as a short toast,
 * without any view callback.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;

public class MinePresenter extends BasePresenter<IMineView> {

    private BaseAccountBiz accountBiz;

    public MinePresenter() {

        accountBiz = new BaseAccountBiz();
    }

    /**
     * 用户详情
     */
    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // Tells the view the request has stopped; in the failure path this is the only
                // view callback.
                if (getView() != null) {
                    getView().onReqStop();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject != null) {
                        AccountInfo accountInfo = JSON.toJavaObject(jsonObject, AccountInfo.class);
                        // The UserCache update runs before the view check, so the cached phone is
                        // refreshed even when the view has detached.
                        UserCache.updatePhone(accountInfo.getMobile());
                        if (getView() != null) {
                            getView().onGetUserInfo(accountInfo);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast does not depend on the view and shows the failure message as received.
                BaseToast.showShort(msg);
            }

        });
    }


}
