/*
 * Drives the add-card screen: submitting a card, reloading the user's cards afterwards, loading
 * the bank list and address picker, and uploading card images. A submit calls WithdrawBiz.addCard,
 * then getCardList reloads the cards into BankCardManager, posts RefreshCardEvent and closes this
 * screen, first opening WithdrawActivity when exactly one card exists. An image upload needs a
 * token, which is fetched once and cached in qiNiuToken for later uploads. Results reach the
 * screen through IAddCardView.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCardPresenter extends BasePresenter<IAddCardView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();
    /**
     * Created by the first loadAddressData call and reused after that; null until then.
     */
    public AddressPickTask mTask;
    /**
     * Starts empty and is replaced as a whole by each successful getBankList.
     */
    public List<BankBean> bankBeanList = new ArrayList<>();
    /**
     * Upload token from the server; empty until getQiniuToken succeeds, then kept for every later
     * upload.
     */
    private String qiNiuToken;

    /**
     * 新建银行卡
     *
     * @param id
     * @param method_type
     * @param account_name
     * @param account_no
     * @param bankCode
     * @param bankName
     * @param branchbank_name
     * @param district_code
     * @param city_code
     * @param province_code
     * @param IDentity
     * @param frontfile_url
     * @param backfile_url
     */
    public void makeBankCard(String id, String method_type, String account_name,
                             String account_no, String bankCode, String bankName,
                             String branchbank_name, String district_code,
                             String city_code, String province_code, String IDentity,
                             String frontfile_url, String backfile_url) {

        withdrawBiz.addCard(id, method_type, account_name, account_no, bankCode, bankName, branchbank_name,
                district_code, city_code, province_code, IDentity, frontfile_url, backfile_url,
                new Callback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().getProgressHUD().showLoadingProgressHUD();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // A server-side error only shows its message; the card list is reloaded in
                        // both cases, so the screen reflects what the server now holds.
                        if (!("0").equals(json.getString("errcode"))){
                            BaseToast.showShort(json.getString("errmsg"));
                        }
                        getCardList();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // onStop does nothing for this request, so a failed submit dismisses the
                        // loading HUD here; on success the follow-up getCardList shows and
                        // dismisses its own HUD.
                        BaseToast.showShort(errMsg);
                        if (getView() != null) {
                            getView().getProgressHUD().dismiss();
                        }
                    }

                    @Override
                    public void onStop() {

                    }
                });
    }


    /**
     * 获取用户银行卡信息
     */
    public void getCardList() {
        // Whatever method type the manager holds is sent, so it has to be set before a submit.
        String method_type = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(method_type, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (("0").equals(json.getString("errcode"))) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }
                    if (getView() != null) {
                        handleData(jsonObject);
                    }

                } else {
                    if (getView() != null) {
                        // A server error code shows the error hint with a fixed code rather than
                        // the server's errcode.
                        getView().getErrorHintView().showErrorHintView(-14002110);
                    }
                }
            }


            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
                if (getView() != null) {
                    getView().getErrorHintView().showErrorHintView(errCode);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });

    }

    /**
     * jsonObject is the response's data object, and its own data field holds the card array as a
     * JSON string. With cards, the manager stores them and picks a default, RefreshCardEvent is
     * posted and this activity finishes; with exactly one card, FinishCardListEvent is posted and
     * WithdrawActivity is started first. Example: one card opens WithdrawActivity, three cards
     * just close this screen. With no data string the manager is cleared and the screen stays
     * open.
     */
    private void handleData(JSONObject jsonObject) {

        String dataStr = jsonObject.getString("data");
        if (StringUtil.isNotEmpty(dataStr)) {
            List<CardBean> cardBeanList = JSON.parseArray(dataStr, CardBean.class);
            BankCardManager.getInstance().setCardList(cardBeanList);
            EventBus.getDefault().post(new RefreshCardEvent());
            if (cardBeanList != null && cardBeanList.size() == 1) {
                EventBus.getDefault().post(new FinishCardListEvent());
                Intent intent = new Intent(getActivity(),
                        WithdrawActivity.class);
                getActivity().startActivity(intent);
            }
            // Runs for any non-empty data string, including one that parses to an empty list.
            getActivity().finish();
        } else {
            BankCardManager.getInstance().setCardList(null);
        }

        // Read from the outer data object in both branches; the manager treats only "1" as
        // enabled.
        String mobile_member_withdraw_enabled = jsonObject.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }


    /**
     * 获取银行列表
     */
    public void getBankList() {
        withdrawBiz.getBankList(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // Any other errcode, like onFail, leaves the screen without a bank list and
                // without notice.
                if (("0").equals(json.getString("errcode"))) {


                    JSONObject data = json.getJSONObject("data");
                    // bankBeanList is replaced even when the parsed list turns out empty, but the
                    // view is told only when it has entries.
                    bankBeanList = JSON.parseArray(data.getString("bank"), BankBean.class);

                    if (bankBeanList != null && !bankBeanList.isEmpty()) {
                        // Names are collected in the same order as the beans, so index i in
                        // bankNameList names bankBeanList entry i.
                        List<String> bankNameList = new ArrayList<>();
                        for (BankBean bankBean : bankBeanList) {
                            bankNameList.add(bankBean.getName());
                        }
                        if (getView() != null) {
                            getView().onGetBankList(bankBeanList, bankNameList);
                        }

                    }

                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onStop() {

            }


        });
    }

    public AddressPickTask loadAddressData(AddressPickTask.Callback callback) {
        // Only the first call creates and starts the task; later calls return the same task and do
        // not install their callback.
        if (mTask == null) {
            mTask = new AddressPickTask(getActivity());
            mTask.setHideProvince(false);
            mTask.setHideCounty(false);
            mTask.setCallback(callback);
            // Starts the task with three fixed place names as arguments, with the province and
            // county levels both shown.
            mTask.execute("上海", "上海市", "徐汇区");
        }
        return mTask;
    }

    /**
     * 图片上传
     */
    public void uploadImg(final String type, final File file) {

        // Without a cached token the upload waits for getQiniuToken; with one it starts at once.
        // type travels unchanged to the view's progress, success and failure callbacks, so the
        // screen can tell which image they concern.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(type, file);
        } else {
            upload(type, file);
        }
    }

    public void getQiniuToken(final String type, final File file) {

        withdrawBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(JSONObject json) {
                if (("0").equals(json.getString("errcode"))) {
                    JSONObject data = json.getJSONObject("data");
                    qiNiuToken = data.getString("token");
                    // A null file only caches the token, so the token can be fetched ahead of any
                    // upload.
                    if (file != null) {
                        upload(type, file);
                    }

                } else {
                    // A server error and a request failure both report onUploadFail for this type,
                    // and qiNiuToken stays empty, so the next upload fetches again.
                    if (getView() != null) {
                        getView().onUploadFail(type);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().onUploadFail(type);
                }
            }

            @Override
            public void onStop() {

            }


        });
    }

    private void upload(final String type, File file) {
        // The cached token is used as it is; a failed upload does not clear it.
        UploadManager uploadManager = AppTools.initQiniu();
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    LogUtils.i("qiniu", "Upload Success");
                    LogUtils.d("qiniu", "response: " + response.toString() + " \n key: " + key);

                    // The reply's url field is appended to the picture host prefix; optString
                    // yields "" when the field is missing, which leaves just the prefix. Example:
                    // prefix P/ plus a.jpg gives P/a.jpg.
                    String fileUrl = BaseURLConstant.getPicUrl() + response.optString("url");
                    if (getView() != null) {
                        getView().onUploadSuccess(type, fileUrl);
                    }
                } else {
                    if (getView() != null) {
                        getView().onUploadFail(type);
                    }
                }
                LogUtils.i("qiniu", "info: " + info);
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        LogUtils.i("qiniu", key + ": " + percent);
                        if (getView() != null) {
                            getView().onUpdateUploadProgress(type, percent);
                        }
                    }
                }, null));
    }
}
