/*
 * Callbacks used by TweetGoodsPresenter for the design and the goods pages.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.goods.model.Goods;

import java.util.List;

public interface ITweetApplyGoodsView extends IBaseView{

  /**
   * loadType is the REFRESH or LOAD value that TweetGoodsPresenter passes through, so the screen
   * can choose to replace or append.
   */
  void onGetGoodsList(List<Goods> goodsList, int loadType);

  void getGoodsFail(int loadType, int errCode, String errMsg);

  void onGetTweetDesign(TweetDesignBean designBean);

  void onGetTweetFail(int errCode, String errMsg);

  void onReqComplete();

}
