/*
 * Lets a presenter return a loaded LogisticsBean on success, or a numeric code and message when
 * the request fails.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;

/**
 * 物流信息
 */
public interface ILogisticsInfoView extends IBaseView {

    void onGetSuccess(LogisticsBean logisticsBean);

    void onGetFail(int code, String msg);
}
