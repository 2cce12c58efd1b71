/*
 * Single callback that hands one MyTweet to the screen for display.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.MyTweet;

public interface IMyTweetDetailView extends IBaseView{
  void showTweetDetail(MyTweet myTweet);
}
