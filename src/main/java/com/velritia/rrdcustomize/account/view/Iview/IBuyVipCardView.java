/*
 * Callbacks for buying a VIP card: card list, order data, pay types, and the result of a payment.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;

import java.util.List;

public interface IBuyVipCardView extends IBaseView{
  void onGetVipCardList(List<VipCard> vipCardList);
  void onGetPayData(VipCardOrder order);
  void onPaySuccess();
  void onGetPayType(List<PayType> payTypeList);
  /**
   * Receives the payment info string prepared for the Alipay route.
   */
  void onGetPayDataAlipay(String payInfo);
}
