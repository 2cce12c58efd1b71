/*
 * Runs the login screen's requests: WeChat login, phone login, SMS code sending, and a config
 * check for whether WeChat login is offered. The two login flows cross over. A WeChat login
 * answering status 2 hands the view a key for phone binding, and a phone login answering status 2
 * hands it a key for WeChat binding; that key is later sent back through the three-argument
 * overload. A status 1 answer either saves the user and reports success or, when is_invitation is
 * true, passes the unsaved user on to referee binding.
 */
package com.velritia.rrdcommon.business.login.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private BaseLoginBiz mBiz;

    public LoginPresenter() {
        mBiz = new BaseLoginBiz();
    }

    /**
     * 微信登录
     *
     * @param code 微信Code
     */
    public void wxLogin(String code) {
        // Without a key the request carries no binding field, because BaseLoginBiz drops a null
        // key.
        wxLogin(code, null);
    }

    /**
     * 手机登录
     *
     * @param mobile  手机号
     * @param smsCode 短信验证码
     */
    public void phoneLogin(String mobile, String smsCode) {
        phoneLogin(mobile, smsCode, null);
    }

    /**
     * 微信登录
     *
     * @param code 微信Code
     * @param key  绑定手机所需(可选)
     */
    public void wxLogin(String code, String key) {

        // Automatic HUD, error hint and toast are turned off on this callback, so the overrides
        // drive the button progress and decide which errors become toasts.
        mBiz.wxLogin(code, key, new SimpleCallback(getView()) {

            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                LoginPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int errCode, String errMessage) {
                super.onFailEnsureView(errCode, errMessage);
                // Errors 20051, 20011, 20009 and 20012 go to the view's onLoginFail for the screen
                // to handle; any other code, for example 500, is only shown as a toast.
                LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给界面处理，其余直接提示
                if (errCode == 20051
                        || errCode == 20011
                        || errCode == 20009
                        || errCode == 20012)
                    LoginPresenter.this.getView().onLoginFail(errMessage);
                else
                    BaseToast.showShort(errMessage);
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // Status is compared as text: 1 is a direct login, 2 needs a binding step, and
                // anything else, including a missing field, only stops the button progress.
                String status = response.getString("status");
                if ("1".equals(status)) {// 直接登录
                    String showRecommend = response.getString("is_invitation");
                    // The User is built from the top-level fields of the whole response, so token
                    // and mobile are read from the top level, not from a data object.
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    // Only the exact string true sends the user to referee binding. The user is
                    // not saved here in that case; BindRefereePresenter saves it after binding.
                    if ("true".equals(showRecommend)) {
                        LoginPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        LoginPresenter.this.getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {// 前往绑定手机号
                    LoginPresenter.this.getView().loginBindPhone(response.getString("key"));
                } else {
                    LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }

    /**
     * 手机登录
     *
     * @param mobile  手机号
     * @param smsCode 短信验证码
     */
    public void phoneLogin(String mobile, String smsCode, String key) {

        // Mirrors wxLogin, except that status 2 leads to WeChat binding instead of phone binding.
        mBiz.phoneLogin(mobile, smsCode, key, new SimpleCallback(getView()) {

            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                LoginPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int errCode, String errMessage) {
                super.onFailEnsureView(errCode, errMessage);
                LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给界面处理，其余直接提示
                if (errCode == 20051
                        || errCode == 20011
                        || errCode == 20009
                        || errCode == 20012)
                    LoginPresenter.this.getView().onLoginFail(errMessage);
                else
                    BaseToast.showShort(errMessage);
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                String status = response.getString("status");
                if ("1".equals(status)) {// 直接登录
                    String showRecommend = response.getString("is_invitation");
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    if ("true".equals(showRecommend)) {
                        LoginPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        LoginPresenter.this.getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {// 前往绑定微信
                    LoginPresenter.this.getView().loginBindWx(response.getString("key"));
                } else {
                    LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }

    /**
     * 请求验证码
     *
     * @param mobile 手机号
     */
    public void reqSendCode(String mobile) {
        // Here the automatic HUD stays on and only the error hint is off; success shows a fixed
        // toast before telling the view.
        mBiz.reqSendCode(mobile, new SimpleCallback(getView()) {

            @Override
            public void onSuccessEnsureView(JSONObject response) {
                BaseToast.showShort("验证码发送成功");
                LoginPresenter.this.getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errCode, String errMessage) {
                super.onFailEnsureView(errCode, errMessage);
                BaseToast.showShort(errMessage);
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 检查是否支持微信登录
     *
     * @param url 配置接口地址
     */
    public void checkEnableWXLogin(String url) {
        mBiz.getDWConfig(url, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Any value other than empty or 0 enables WeChat login: 1 gives true, and so
                    // would 2, while a missing field gives false.
                    String wxOpen = response.getString("wechat_login_enable");//0 关闭 1 开启
                    if (TextUtils.isEmpty(wxOpen) || "0".equals(wxOpen)) {
                        if (getView() != null) getView().onCheckEnableWXLogin(false);
                    } else {
                        if (getView() != null)
                            getView().onCheckEnableWXLogin(true);
                    }
                } catch (Exception e) {
                    // A parse error, like a request failure below, falls back to false, so every
                    // outcome reports a value to an attached view.
                    if (getView() != null)
                        getView().onCheckEnableWXLogin(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                if (getView() != null)
                    getView().onCheckEnableWXLogin(false);
            }
        });
    }


}
