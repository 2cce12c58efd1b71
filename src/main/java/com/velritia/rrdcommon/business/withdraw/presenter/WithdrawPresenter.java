/*
 * Drives the withdrawal screen: it loads the user's bank cards for the method type held in
 * BankCardManager, picks the card to show, submits a withdrawal against the chosen card, requests
 * an SMS code and fetches an agreement URL. Each network request goes through WithdrawBiz with a
 * callback that shows the loading HUD on start, hides it on stop and toasts the message on
 * failure. The card list and the mobile withdraw flag are stored in the BankCardManager singleton.
 * withdrawCard links the card-list result to withdraw, so cards must be loaded or a card set
 * before a withdrawal can be sent.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//提现
public class WithdrawPresenter extends BasePresenter<IWithdrawView> {
    private WithdrawBiz withdrawBiz = new WithdrawBiz();

    //获取银行卡
    public void getCardList() {
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only errcode "0" is acted on; any other code gets no toast here, and the HUD is
                // still dismissed in onStop.
                if ("0".equals(jsonObject.getString("errcode"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The card list arrives as a string nested under data.data, and the view check
                    // avoids acting once the screen has detached.
                    if (data != null && getView() != null) {
                        handleData(data);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BaseToast.showShort(msg);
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
     * Card the withdrawal is sent against; handleData sets it only when a card is flagged default,
     * and being public it can also be set from outside this class.
     */
    public CardBean withdrawCard;

    /**
     * Parses the card list string, stores it in BankCardManager and hands the view the card to
     * show; a missing or empty list finishes the activity and clears the stored cards instead.
     */
    private void handleData(JSONObject data) {
        String res = data.getString("data");

        if (StringUtil.isNotEmpty(res)) {
            List<CardBean> cardBeans = JSON.parseArray(res, CardBean.class);
            if (cardBeans == null || cardBeans.isEmpty()) {
                //没有银行卡
                getActivity().finish();
                BankCardManager.getInstance().clearCardList();
            } else {
                BankCardManager.getInstance().setCardList(cardBeans);

                //后台返回的默认的银行卡
                CardBean defaultCard = null;
                // Takes the first card whose is_default is "1"; for cards A(0), B(1), C(1), B is
                // chosen and the loop stops.
                for (CardBean cardBean : cardBeans) {
                    if ("1".equals(cardBean.getIs_default())) {
                        withdrawCard = cardBean;
                        defaultCard = cardBean;
                        break;
                    }
                }

                //如果没有选中的银行卡
                if (defaultCard == null) {
                    defaultCard = cardBeans.get(0);
                }

                getView().onGetDefaultCard(defaultCard);
            }
        } else {
            //没有银行卡
            getActivity().finish();
            BankCardManager.getInstance().clearCardList();
        }

        // Read after both branches, so the flag is stored even when the activity is being finished
        // for lack of cards.
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    //提现
    public void withdraw(String amount,
                         String mobile,
                         String smsCode,
                         String mobileType) {
        // Without a chosen card no request is made and the user is asked to pick a card.
        if (withdrawCard == null) {
            BaseToast.showShort("请选择提现银行卡");
            return;
        }

        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.withdraw(
                methodType,
                amount,
                withdrawCard.getId(),
                mobile,
                smsCode,
                mobileType,
                new Callback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().getProgressHUD().showLoadingProgressHUD();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // On errcode "0" the activity closes and a RefreshBalanceEvent is posted
                        // on the default EventBus so subscribers can reload the balance; other
                        // codes toast errmsg.
                        if ("0".equals(jsonObject.getString("errcode"))) {
                            BaseToast.showShort("提现成功");

                            if (getActivity() != null) {
                                getActivity().finish();

                                //刷新用户账户余额
                                EventBus.getDefault().post(new RefreshBalanceEvent());
                            }
                        } else {
                            BaseToast.showShort(jsonObject.getString("errmsg"));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        BaseToast.showShort(msg);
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
     * 发送验证码
     */
    public void reqSendCode(String phone) {
        // Uses SimpleCallback built with the view, overriding its EnsureView hooks; on success the
        // view is told through sendCodeSuccess.
        withdrawBiz.reqSendCode(phone, "15", new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject jsonObject) {
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errCode, String errMsg) {
                // The parent failure handling runs before errMsg is toasted.
                super.onFailEnsureView(errCode, errMsg);

                BaseToast.showShort(errMsg);
            }
        });
    }

    /**
     * 获得合同
     * @param jumpLiveness 成功后是否跳转
     */
    public void getHemoAgreement(boolean jumpLiveness) {
        withdrawBiz.getHemoAgreement(new Callback() {
            @Override
            public void onStart() {
                // The HUD is shown only when jumpLiveness is true, while onStop dismisses it
                // either way.
                if (getView() != null && jumpLiveness) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null && getView() != null) {
                        // The agreement URL is read from data.data and passed on together with
                        // jumpLiveness.
                        String url = data.getString("data");
                        getView().onGetHemoAgreement(url, jumpLiveness);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }
}
