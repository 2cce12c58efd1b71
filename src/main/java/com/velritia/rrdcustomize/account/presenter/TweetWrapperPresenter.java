/*
 * Asks the account model whether the threshold feature is open and reports the answer to an
 * ITweetWrapperView as a boolean. The answer is true only for errcode "0" with threshold_is_open
 * equal to "1". Other values give false, and a network failure shows a toast and also gives false.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.ITweetWrapperView;

public class TweetWrapperPresenter extends BasePresenter<ITweetWrapperView> {

  private AccountBiz accountBiz = new AccountBiz();

  public void checkTweeterThreshold() {
    accountBiz.checkThresholdIsOpen(new Callback() {
      @Override
      public void onStart() {
        if (getView() == null) return;
      }

      @Override
      public void onSuccess(JSONObject jsonObject) {
        String errcode = jsonObject.getString("errcode");
        if ("0".equals(errcode)) {
          // A non-"0" errcode or a missing data object makes no view call at all, unlike onFail.
          JSONObject data = jsonObject.getJSONObject("data");
          if (data == null) return;
          String isOpen = data.getString("threshold_is_open");
          if ("1".equals(isOpen)) {
            // The view is checked right before each call because the reply can arrive after the
            // view has detached.
            if (getView() == null) return;
            getView().onCheckIsOpen(true);
          } else {
            if (getView() == null) return;
            getView().onCheckIsOpen(false);
          }
        }
      }

      @Override
      public void onFail(int errCode, String msg) {
        // The message is toasted before the view check, so it appears even without a view.
        BaseToast.showShort(msg);
        if (getView() == null) return;
        getView().onCheckIsOpen(false);
      }

      @Override
      public void onStop() {
        if (getView() == null) return;
      }
    });
  }
}
