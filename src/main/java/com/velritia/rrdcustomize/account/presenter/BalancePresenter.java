/*
 * Drives the balance screen: it loads balance record types and pages of balance records, remembers
 * the returned balance and withdrawal URL, and routes the user to withdrawal. Card withdrawal runs
 * getCardList, then handleData, which refreshes the shared BankCardManager singleton, then
 * toWithdraw, which opens the withdraw page when cards exist and the card list otherwise. Results
 * reach the view through IBalanceView callbacks guarded by a view-attached check, and requests
 * that use the progress HUD show it in onStart and hide it in onStop. balanceAmount and
 * withdrawUrl are filled only by a successful getBalanceList, so navigating before that passes a
 * null balance and uses the default URL.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

public class BalancePresenter extends BasePresenter<IBalanceView> {

    private AccountBiz  accountBiz;
    private WithdrawBiz withdrawBiz;

    /**
     * Last balance string from a list response; it is forwarded to WithdrawActivity as the
     * "balance" extra.
     */
    private String balanceAmount;
    /**
     * Top-level "withdrawals_url" from the list response; toWeixinWithdrawPage falls back to a
     * constant when this is empty or null.
     */
    private String withdrawUrl;


    /**
     * Paging cursor: the number of records loaded since the last refresh, sent as the start
     * position of the next page.
     */
    private int offset = 0;

    public BalancePresenter() {
        accountBiz = new AccountBiz();
        withdrawBiz = new WithdrawBiz();
    }

    /**
     * 获取账户类型
     */
    public void getBalanceType() {
        accountBiz.reqBalanceType(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    String data = result.getJSONObject("data").getString("data");
                    if (StringUtil.isNotEmpty(data)) {
                        List<TypeBean> typeList = JSON.parseArray(data, TypeBean.class);
                        if (getView() != null) {
                            getView().onGetBalanceType(typeList);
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

            }
        });
    }

    /**
     * 获取余额流水列表
     *
     * @param isRefresh
     * @param type
     */
    public void getBalanceList(final boolean isRefresh, String type) {
        // A refresh restarts from the first record, while load-more keeps the cursor where it is.
        if (isRefresh) {
            offset = 0;
        }

        // Asks for 10 records starting at offset. For example, a refresh returning 10 followed by
        // a load-more returning 4 leaves offset at 14, so the next request starts at 14.
        accountBiz.getBalanceList(String.valueOf(offset), type, String.valueOf(10), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                if (getView() == null) {
                    return;
                }
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject dataObject = result.getJSONObject("data");
                    if (dataObject != null) {
                        // 余额
                        String listJson = dataObject.getString("data");
                        String balance = dataObject.getString("balance");
                        balanceAmount = balance;
                        // The balance is pushed to the view before the list is parsed, so it
                        // updates even when the page is empty.
                        getView().onGetBalance(balance);

                        // This URL is read from the top-level response, not from the data object.
                        withdrawUrl = result.getString("withdrawals_url");

                        // When the list string is empty or null, no list or failure callback is
                        // made for this page; only the balance reaches the view.
                        if (StringUtil.isNotEmpty(listJson)) {
                            List<Balance> list = JSON.parseArray(listJson, Balance.class);
                            if (list != null && !list.isEmpty()) {
                                // The cursor advances by the number of records actually received,
                                // not by the page size, so a short final page leaves it at the
                                // true total.
                                offset += list.size();
                                getView().onGetBalanceList(isRefresh, list);
                            } else {
                                // An empty parsed list is reported as a failure with code
                                // -14002110 and the server errmsg, and isRefresh lets the view
                                // tell a refresh from a load-more.
                                getView().onGetBalanceFail(isRefresh, -14002110, result.getString("errmsg"));
                            }
                        }
                    }
                } else {
                    getView().onGetBalanceFail(isRefresh, -14002110, result.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (getView() != null) {
                    getView().onGetBalanceFail(isRefresh, errno, msg);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }
    /**
     * 获取银行卡列表
     */
    public void getCardList() {
        // The card query is filtered by the withdrawal method type currently held in the
        // BankCardManager singleton.
        String deductType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(deductType, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject dataJson = result.getJSONObject("data");
                    if (dataJson != null && getView() != null) {
                        // handleData runs only while a view is attached, because it ends by
                        // starting an activity through getActivity().
                        handleData(dataJson);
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
                    getView().getProgressHUD().hide();
                }
            }
        });
    }

    /**
     * 处理银行卡列表数据
     * @param data
     */
    private void handleData(JSONObject data) {

        // The stored card list is replaced on every response. A non-empty parse sets it; an empty
        // string, an empty array or a parse exception clears it, so cards from an earlier response
        // are not kept.
        String cardListStr = data.getString("data");
        if (StringUtil.isNotEmpty(cardListStr)) {
            try {
                List<CardBean> cardList = JSON.parseArray(cardListStr, CardBean.class);
                if (cardList != null && !cardList.isEmpty()) {
                    BankCardManager.getInstance().setCardList(cardList);
                } else {
                    BankCardManager.getInstance().clearCardList();
                }
            } catch (Exception e) {
                ExceptionUtil.showException(e);
                BankCardManager.getInstance().clearCardList();
            }
        } else {
            BankCardManager.getInstance().clearCardList();
        }

        // Withdrawal settings are stored as raw strings in the singleton, where the withdrawal
        // screens read them.
        String mobileWithdrawEnabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobileWithdrawEnabled);
        String minMoney = data.getString("min_money");
        BankCardManager.getInstance().setMin_money(minMoney);

        // Must run after the singleton update, since toWithdraw picks the destination from the
        // card list just stored.
        toWithdraw();
    }

    /**
     * 跳转提现页面 或 银行卡列表
     */
    public void toWithdraw() {

        List<CardBean> cardList = BankCardManager.getInstance().getCardList();
        // With at least one card the user goes straight to withdrawal; with none, to the card list
        // to add one.
        if (cardList != null && !cardList.isEmpty()) {
            toWithdrawPage();
        } else {
            toCardList();
        }
    }

    /**
     * 跳转提现页面
     */
    private void toWithdrawPage() {

        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        // balanceAmount is null if no balance list has loaded yet.
        intent.putExtra("balance",balanceAmount);
        getActivity().startActivity(intent);
    }

    /**
     * 跳转到银行卡列表
     */
    private void toCardList() {

        Intent intent = new Intent(getActivity(), CardListActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 获取提现方式
     */
    public void getWithdrawMethods() {
        accountBiz.getWithdrawMethods(new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().show();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (getView() == null) {
                    return;
                }
                if ("0".equals(result.getString("errcode"))) {
                    // Here the list is the top-level "data" string, unlike the other responses,
                    // where it sits inside a data object.
                    String listJson = result.getString("data");
                    if (StringUtil.isNotEmpty(listJson)) {
                        // The list is parsed only to check that it is non-empty; the view receives
                        // the raw JSON string.
                        List<WithdrawMethod> list = JSON.parseArray(listJson, WithdrawMethod.class);
                        if (list != null && !list.isEmpty()) {
                            getView().onWithdrawMethodList(listJson);
                        } else {
                            // An empty list, an empty string and a non-zero errcode all report
                            // code -14002110 with the server errmsg.
                            getView().onWithdrawMethodListFail(-14002110, result.getString("errmsg"));
                        }
                    } else {
                        getView().onWithdrawMethodListFail(-14002110, result.getString("errmsg"));
                    }
                } else {
                    getView().onWithdrawMethodListFail(-14002110, result.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (getView() != null) {
                    getView().onWithdrawMethodListFail(errno, msg);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().hide();
                }
            }
        });
    }


    public void toWeixinWithdrawPage() {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Uses the URL from the last balance list response, or the BALANCE_WITHDRAW_URL constant
        // when none has been received.
        intent.putExtra("param_url", StringUtil.isEmpty(withdrawUrl) ? URLConstant.BALANCE_WITHDRAW_URL : withdrawUrl);
        getActivity().startActivity(intent);
    }


}
