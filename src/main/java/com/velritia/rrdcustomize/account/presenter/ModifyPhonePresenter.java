/*
 * Drives the change-phone flow. reqSendCode asks MainBiz to send a verification code to the
 * number, and modifyPhone submits the number and code through AccountBiz. modifyPhone handles its
 * own loading HUD and errcode check. reqSendCode leaves that to SimpleCallback and overrides only
 * its success and failure hooks.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;
import com.velritia.rrdcustomize.main.model.MainBiz;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView>{
    private AccountBiz accountBiz = new AccountBiz();
    /**
     * This separate model is used only for the code-sending request; the phone update itself goes
     * through accountBiz.
     */
    private MainBiz mainBiz = new MainBiz();

    public void modifyPhone(String mobile, String code) {
        accountBiz.modifyPhone(mobile, code, new Callback() {
            @Override
            public void onStart() {
                if(getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Only errcode "0" counts as success; any other value, including a missing one,
                // toasts errmsg and leaves the view untouched.
                if ("0".equals(json.getString("errcode"))) {
                    if(getView() != null){
                        getView().modifySuccess();
                    }
                } else {
                    BaseToast.showShort(json.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                // Dismissal is in onStop rather than in the success or failure branches, so the
                // HUD shown in onStart is closed on either outcome.
                if(getView() != null){
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    public void reqSendCode(String mobile){
        // getView() is evaluated here, when the request is made, and the result is handed to
        // SimpleCallback's constructor.
        mainBiz.reqSendCode(mobile, new SimpleCallback(getView()){
            @Override
            public void onSuccessEnsureView(JSONObject json) {
                // A fixed toast text is shown before the view is told the code was sent.
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int code, String msg) {
                // The base failure handling still runs, and then msg is also shown as a toast.
                super.onFailEnsureView(code, msg);
                BaseToast.showShort(msg);
            }
        });
    }
}
