/*
 * Callbacks for an order list page; both the result and the failure carry the type back, so the
 * view can tell which request answered.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.goods.model.OrderBean;

import java.util.List;

/**
 * 订单列表
 */
public interface IOrderListView extends IBaseView {

    void onGetOrderList(List<OrderBean> orderList, int type);

    void getOrderFail(int type, int errorCode, String errorMsg);

    void onReqComplete();
}
