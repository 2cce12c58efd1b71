/*
 * Backs the settings screen. Each public method sends one request through AccountBiz and turns the
 * JSON reply into view callbacks, toasts or stored data, and a reply counts as successful only
 * when its errcode is the string "0". Changing the image is a chain: uploadImg reuses the cached
 * upload token or fetches one, upload sends the file to Qiniu storage, and modifyImgURL saves the
 * resulting URL on the server, posts a ModifyUserInfoEvent and reloads the user info. The loading
 * HUD opened at the start of that chain is dismissed by whichever step ends it. View calls are
 * guarded because the view may be detached when a reply arrives.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingsPresenter extends BasePresenter<ISettingsView> {

    private AccountBiz accountBiz;
    /**
     * Qiniu upload token kept after the first successful getQiniuToken and reused by later uploads
     * from this presenter; empty until then.
     */
    private String qiNiuToken;

    public SettingsPresenter() {
        accountBiz = new AccountBiz();
    }


    /**
     * Loads the profile and hands it to the view as an AccountInfo. A non-zero errcode or a
     * missing data object is dropped without any message, while transport failures are shown as a
     * toast.
     */
    public void getUserInfo() {

        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        AccountInfo accountInfo = JSON.toJavaObject(data, AccountInfo.class);

                        if (getView() != null) getView().onGetUserInfo(accountInfo);
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                BaseToast.showShort(s);
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Sends the new notification state. The HUD spans onStart to onStop, so it closes on success
     * and failure alike; a server-side rejection shows errmsg instead of notifying the view.
     */
    public void changeNotifyState(String state) {
        accountBiz.changeNotifyState(state, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                if ("0".equals(jsonObject.getString("errcode"))) {
                    if (getView() != null) getView().changeNotifySuccess();
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int i, String s) {
                BaseToast.showShort(s);
            }

            @Override
            public void onStop() {

                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * Fetches region data and stores the raw nested data.data string through AccountManager.
     * Nothing reaches the view and failures are ignored, so an empty or failed reply leaves the
     * stored region as it was.
     */
    public void getRegionList() {
        accountBiz.getRegionList(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        String region = data.getString("data");
                        if (StringUtil.isNotEmpty(region)) {
                            AccountManager.getInstance().saveRegion(region);
                        }
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Saves the chosen province, city and county ids, then reloads the profile through getUserInfo
     * so the view receives the new address. onSuccess does not check errcode, so the reload
     * happens whenever the call returns.
     */
    public void modifyAddress(String provinceId, String cityId, String countyId) {
        accountBiz.modifyAddress(provinceId, cityId, countyId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                getUserInfo();
            }

            @Override
            public void onFail(int i, String s) {

                BaseToast.showShort(s);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * Fetches a fresh upload token into qiNiuToken and, when a file is given, continues straight
     * into upload. On failure it closes the HUD that uploadImg opened, because no later step will
     * run to close it.
     */
    public void getQiniuToken(final File file) {
        accountBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                if ("0".equals(jsonObject.getString("errcode"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    qiNiuToken = data.getString("token");
                    if (file != null) {
                        upload(file);
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                BaseToast.showShort(s);
                if (getView() != null) getView().getProgressHUD().dismiss();
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Entry point for changing the account image. The HUD is shown here and stays up across the
     * token request, the storage upload and the URL update.
     */
    public void uploadImg(File file) {

        if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
        // Only the first upload, or one after a failed token request, needs a token round trip
        // before the file is sent.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(file);
        } else {
            upload(file);
        }
    }

    private void upload(File file) {
        // A Handler made with no arguments binds to the calling thread's Looper. The failure path
        // below therefore runs its toast and HUD dismissal on that thread, not on the thread that
        // runs the completion callback.
        final Handler mHandler = new Handler();
        // The null key leaves naming to the storage service. On success the reply's relative url
        // is appended to the URLConstant.getPicUrl() prefix to form the full address that
        // modifyImgURL records; a failed upload only toasts and closes the HUD.
        AppTools.initQiniu().put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    LogUtils.i("qiniu", "Upload Success");
                    LogUtils.d("qiniu", "response: " + response.toString() + " \n key: " + key);
                    String imgUrl = URLConstant.getPicUrl() + response.optString("url");
                    modifyImgURL(imgUrl);
                } else {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseToast.showShort("图片上传失败，请重新上传！");
                            if (getView() != null) getView().getProgressHUD().dismiss();
                        }
                    });
                }
                LogUtils.i("qiniu", "info: " + info);
            }
        }, null);
    }

    /**
     * Records the uploaded image URL on the account. Success posts ModifyUserInfoEvent for other
     * listeners, and the profile is reloaded whatever the errcode; onStop closes the HUD opened in
     * uploadImg.
     */
    private void modifyImgURL(String imgUrl) {
        accountBiz.uploadImg(imgUrl, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    EventBus.getDefault().post(new ModifyUserInfoEvent());
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
                getUserInfo();
            }

            @Override
            public void onFail(int i, String s) {
                BaseToast.showShort(s);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * Tells the server to log out. Every callback is empty, so the result is never reported to the
     * view.
     */
    public void logout() {
        accountBiz.logout(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onStop() {

            }
        });
    }
}
