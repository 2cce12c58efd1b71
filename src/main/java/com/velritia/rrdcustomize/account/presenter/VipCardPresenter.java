/*
 * Fetches the user's card info for an IVipCardView. A loading HUD is shown in onStart and
 * dismissed in onStop. When errcode is "0", data is converted to CardInfo and handed to the view.
 * Other errcodes and network failures only toast their message.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.CardInfo;
import com.velritia.rrdcustomize.account.view.Iview.IVipCardView;

public class VipCardPresenter extends BasePresenter<IVipCardView> {

  private AccountBiz accountBiz;

  public VipCardPresenter() {
    this.accountBiz = new AccountBiz();
  }

  public void getCardInfo() {
    accountBiz.getUserCard(new Callback() {
      @Override
      public void onStart() {
        if (getView() == null) return;
        // The HUD shown here is dismissed in onStop, and both steps need an attached view.
        getView().getProgressHUD().showLoadingProgressHUD();
      }

      @Override
      public void onSuccess(JSONObject jsonObject) {
        String errCode = jsonObject.getString("errcode");
        if ("0".equals(errCode)) {
          JSONObject data = jsonObject.getJSONObject("data");
          // A missing data object leaves the view without a callback.
          if (data == null) return;
          CardInfo cardInfo = JSON.toJavaObject(data, CardInfo.class);
          if (getView() == null) return;
          getView().onGetCardInfo(cardInfo);
        } else {
          // A server-side error is only toasted, and the view gets no failure call.
          BaseToast.showShort(jsonObject.getString("errmsg"));
        }
      }

      @Override
      public void onFail(int errCode, String msg) {
        // A network failure is only toasted, and the view is not notified.
        BaseToast.showShort(msg);
      }

      @Override
      public void onStop() {
        if (getView() == null) return;
        getView().getProgressHUD().dismiss();
      }
    });
  }

  public void payCard() {

  }
}
