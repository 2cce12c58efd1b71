/*
 * Single callback receiving the fetched CardInfo.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.CardInfo;

public interface IVipCardView extends IBaseView{
  void onGetCardInfo(CardInfo info);
}
