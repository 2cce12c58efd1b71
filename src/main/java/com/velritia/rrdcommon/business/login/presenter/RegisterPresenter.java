/*
 * Runs the bind-phone step reached after a WeChat login asks for a phone: it sends an SMS code and
 * posts a phone login that carries the WeChat key. Unlike LoginPresenter, it has no status 2
 * branch. A status 1 answer either saves the user and reports bindPhoneSuccess, or passes the
 * unsaved user to referee binding.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    private BaseLoginBiz mainBiz;

    public RegisterPresenter() {
        mainBiz = new BaseLoginBiz();
    }

    /**
     * 请求验证码
     *
     * @param mobile 手机号码
     */
    public void reqSendCode(String mobile) {
        // Success goes to the base handler first, then tells the view; no success toast is added
        // here.
        mainBiz.reqSendCode(mobile, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                RegisterPresenter.this.getView().sendCodeSuccess();
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 请求绑定手机
     *
     * @param mobile  手机号
     * @param smsCode 验证码
     * @param key     微信key
     */
    public void reqBindPhone(String mobile, String smsCode, String key) {
        // Reuses the phone login call; the key carried over from the WeChat status 2 answer is its
        // only difference from a plain phone login request.
        mainBiz.phoneLogin(mobile, smsCode, key, new SimpleCallback(getView()) {

            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                RegisterPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int errCode, String errMessage) {
                super.onFailEnsureView(errCode, errMessage);
                // The codes handled by the screen add 20005 to LoginPresenter's list and pass the
                // code along, so the view can tell them apart; other codes are shown as toasts.
                RegisterPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给界面处理，其余直接提示
                if (errCode == 20051
                        || errCode == 20011
                        || errCode == 20009
                        || errCode == 20012
                        || errCode == 20005)
                    RegisterPresenter.this.getView().bindPhoneFail(errCode, errMessage);
                else
                    BaseToast.showShort(errMessage);
            }

            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                super.onSuccessEnsureView(response);
                // Any status other than 1, including 2, only stops the button progress.
                String status = response.getString("status");
                if ("1".equals(status)) {
                    String showRecommend = response.getString("is_invitation");
                    User user = JSON.parseObject(response.toJSONString(), User.class);
                    // As in LoginPresenter, an is_invitation of true leaves the saving to
                    // BindRefereePresenter.
                    if ("true".equals(showRecommend)) {
                        RegisterPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        RegisterPresenter.this.getView().bindPhoneSuccess();
                    }
                } else {
                    RegisterPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }
}
