/*
 * Loads the user's bank cards for the current method type into BankCardManager and hands the same
 * list to the card list screen. Deleting a card posts RefreshCardEvent on success and then reloads
 * the list. The loading HUD is shown in each request's onStart and is dismissed by getCardList's
 * onStop or, when a delete fails, by its failure handler.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardListPresenter extends BasePresenter<ICardListView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();


    /**
     * 获取用户银行卡信息
     */
    public void getCardList() {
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
                // Other errcodes are ignored here: neither the screen nor the manager is updated.
                if (("0").equals(json.getString("errcode"))) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }
                    if (getView() != null) {
                        handleData(jsonObject);
                    }

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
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
     * Callers check getView() before calling, because the view is used here without a check. The
     * same list object goes to the manager and to the view, so a later clearCardList empties the
     * list the view holds too. An empty data string passes null to the view and clears the
     * manager.
     */
    private void handleData(JSONObject jsonObject) {
        String dataStr = jsonObject.getString("data");
        if (StringUtil.isNotEmpty(dataStr)) {
            List<CardBean> cardBeanList = JSON.parseArray(dataStr, CardBean.class);
            BankCardManager.getInstance().setCardList(cardBeanList);
            getView().onGetCardList(cardBeanList);
        } else {
            getView().onGetCardList(null);
            BankCardManager.getInstance().setCardList(null);
        }

        // Stored whether or not cards were returned; only "1" reads as enabled.
        String mobile_member_withdraw_enabled = jsonObject.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    public void deleteCard(String id) {
        withdrawBiz.deleteCard(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The list is reloaded after either outcome, so a rejected delete still refreshes
                // the screen from the server.
                if (("0").equals(json.getString("errcode"))) {
                    BaseToast.showShort("删除成功");
                    EventBus.getDefault().post(new RefreshCardEvent());
                } else {
                    BaseToast.showShort(json.getString("errmsg"));
                }
                getCardList();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // onStop is empty for this request, so the HUD is dismissed here; after onSuccess
                // the reload's own onStop dismisses it.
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
}
