/*
 * Callbacks for the goods detail screen: the loaded GoodsInfo or an error code and message, a stop
 * signal, the raw SKU data for the spec picker, and the order id after settlement.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * 商品详情
 */
public interface IGoodsInfoView extends IBaseView {

    void onGetGoodsInfo(GoodsInfo info);

    void onGetFail(int errorCode, String errorMessage);

    void onReqStop();

    /**
     * 取到规格(GOODS_SKU的data)后弹出规格选择
     */
    void showGoodsSKU(String product);

    /**
     * 下单成功, 去确认订单
     */
    void onSettlementSuccess(String orderId);
}
