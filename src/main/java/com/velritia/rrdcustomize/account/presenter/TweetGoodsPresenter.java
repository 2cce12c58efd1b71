/*
 * Fetches a TweetDesignBean and a paged goods list for an ITweetApplyGoodsView, turning network
 * callbacks into view calls. getDesign and reqGoodsList each pass an anonymous Callback to a model
 * object created in the constructor. Replies with errcode 0 are parsed with fastjson and passed to
 * the view; other outcomes go to the view's failure methods. reqGoodsList keeps a running offset
 * between calls, so a REFRESH request has to come first for paging to start at the first item.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.account.view.Iview.ITweetApplyGoodsView;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;

import java.util.List;

public class TweetGoodsPresenter extends BasePresenter<ITweetApplyGoodsView> {

  /**
   * These are the two loadType values. REFRESH resets offset to 0 before the request; any other
   * value keeps the current offset. Both are passed back to the view unchanged.
   */
  public final int REFRESH = 0;
  public final int LOAD = 1;

  private GoodsBiz goodsBiz;
  private AccountBiz accountBiz;
  /**
   * Count of goods received since the last REFRESH, sent as the paging start. Each non-empty page
   * adds its size to it.
   */
  private int offset;

  public TweetGoodsPresenter() {
    goodsBiz = new GoodsBiz();
    accountBiz = new AccountBiz();
  }

  public void getDesign() {
    accountBiz.getDesign(new Callback() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(JSONObject jsonObject) {
        // A reply whose errcode is not "0" makes no view call here.
        if (getView() == null) return;

        String errcode = jsonObject.getString("errcode");
        if ("0".equals(errcode)) {
          JSONObject data = jsonObject.getJSONObject("data");
          if (data == null) {
            // A successful reply without a data object is reported to the view as a failure with a
            // fixed code and message.
            getView().onGetTweetFail(-14002110, "\u6682\u65e0\u6570\u636e");
            return;
          }
          TweetDesignBean designBean = JSON.toJavaObject(data, TweetDesignBean.class);
          getView().onGetTweetDesign(designBean);
        }
      }

      @Override
      public void onFail(int errCode, String msg) {
        // The toast is shown even when the view has already detached.
        BaseToast.showShort(msg);
        if (getView() == null) return;
        getView().onGetTweetFail(errCode, msg);
      }

      @Override
      public void onStop() {

      }
    });
  }

  public void reqGoodsList(String isNew, String title, String column, String direction, int loadType) {
    if (loadType == REFRESH) {
      offset = 0;
    }
    // Page size is fixed at "10", and offset is sent as a string. Example: after a REFRESH and two
    // full pages, offset is 20, so the next LOAD asks from 20.
    goodsBiz.reqThresholdGoodsList(isNew, title, column, direction, offset + "", "10", new Callback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(JSONObject jsonObject) {
        if (getView() == null) return;
        // fastjson's getIntValue yields 0 when errcode is absent, so a reply without errcode is
        // treated as success.
        int errCode = jsonObject.getIntValue("errcode");
        try {
          if (errCode == 0) {
            JSONObject data = jsonObject.getJSONObject("data");
            // A missing data object ends handling with no list or failure call.
            if (data == null) return;
            handleResult(data, loadType);
          } else {
            String errMsg = jsonObject.getString("errmsg");
            getView().getGoodsFail(loadType, errCode, errMsg);
          }
        } catch (Exception e) {
        }
      }

      @Override
      public void onFail(int errCode, String msg) {
        if (getView() == null) return;
        getView().getGoodsFail(loadType, errCode, msg);
      }

      @Override
      public void onStop() {
        if (getView() == null) return;
        // Completion is reported separately from the success and failure calls, so the view can
        // end its refresh or load state.
        getView().onReqComplete();
      }
    });
  }

  /**
   * Reads the goods array as a string stored under a nested "data" key and parses it into Goods.
   * An empty string makes no view call. An empty list is reported as a failure and leaves offset
   * unchanged. A non-empty list advances offset before the view gets it, so the next LOAD
   * continues after these items.
   */
  private void handleResult(JSONObject data, int loadType) {
    String goodsListStr = data.getString("data");
    if (StringUtil.isNotEmpty(goodsListStr)) {
      List<Goods> goodsList = JSON.parseArray(goodsListStr, Goods.class);
      if (goodsList == null || goodsList.isEmpty()) {
        getView().getGoodsFail(loadType, -14002110, "\u6682\u65e0\u76f8\u5173\u6570\u636e");
      } else {
        offset += goodsList.size();
        getView().onGetGoodsList(goodsList, loadType);
      }
    }
  }
}
