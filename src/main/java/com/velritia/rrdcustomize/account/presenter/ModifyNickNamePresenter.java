/*
 * Sends a nickname change through AccountBiz and shows the request's progress on the attached
 * view. A loading HUD is shown in onStart and dismissed in onStop. When the response's errcode is
 * the string "0" the view's success hook runs; otherwise the server's errmsg or the failure
 * message appears as a short toast.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

public class ModifyNickNamePresenter extends BasePresenter<IModifyNickNameView>{
    /**
     * One AccountBiz is created per presenter, and every modifyNickName call reuses it.
     */
    private AccountBiz accountBiz = new AccountBiz();

    public void modifyNickName(String nickName){
        accountBiz.modifyNickName(nickName, new Callback() {
            @Override
            public void onStart() {
                // A view may be detached while the request runs, so each view access is guarded.
                if(getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // errcode is compared as a string, so a missing errcode (null) falls into the else
                // branch and toasts errmsg.
                if ("0".equals(json.getString("errcode"))) {
                    if(getView() != null){
                        getView().onModifySuccess();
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
                if(getView() != null){
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

}
