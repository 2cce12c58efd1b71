/*
 * Two success callbacks for the spec picker: goods added, and buy-now done with the new order id.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 规格选择
 */
public interface ISpecView extends IBaseView {

    void addGoodsSuccess();

    void onBuyNowSuccess(String orderId);
}
