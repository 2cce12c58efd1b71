/*
 * Drives the bind-referee screen: it looks up a referee by id, then binds that referee using the
 * token of a user who has logged in but is not yet saved. Call setUser first, because both
 * requests read its token and the bind success path saves that same user into UserCache, which
 * completes the login. Each request shows the view's loading HUD on start and dismisses it on
 * stop.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;

public class BindRefereePresenter extends BasePresenter<IBindRefereeView> {

    private BaseLoginBiz loginBiz;
    /**
     * The user from the login response is held here, not in UserCache, until binding succeeds.
     */
    private User user;

    public BindRefereePresenter() {
        loginBiz = new BaseLoginBiz();
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 根据guiderId获取推荐人信息
     *
     * @param guiderId 推荐人ID
     */
    public void getRefereeInfo(String guiderId) {
        // With no user set, an empty token is sent instead of failing.
        loginBiz.getRefereeInfo(guiderId, user == null ? "" : user.getToken(), new Callback() {

            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only an errcode of "0" counts as success. Any other value shows the server's
                // errmsg as a toast, and the view is not told.
                if ("0".equals(response.getString("errcode"))) {
                    RefereeBean refereeBean = JSON.toJavaObject(response.getJSONObject("data"), RefereeBean.class);
                    // A missing data object gives a null bean, and then the view is not called at
                    // all.
                    if (getView() != null && refereeBean != null) {
                        getView().onGetRefereeInfo(refereeBean);
                    }
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                BaseToast.showShort(errMessage);
            }
        });
    }

    /**
     * 绑定推荐人
     *
     * @param guiderId
     */
    public void bindReferee(String guiderId) {
        loginBiz.bindReferee(guiderId, user == null ? "" : user.getToken(), new Callback() {

            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    // Saving here turns the pending login into a stored one; any other errcode
                    // leaves UserCache untouched.
                    UserCache.save(user);
                    if (getView() != null)
                        getView().onBindSuccess();
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                BaseToast.showShort(errMessage);
            }
        });
    }
}
