/*
 * Callback contract for a screen listing guide consumer orders: it receives each loaded page with
 * its load type, a completion signal, and load failures with their code and message.
 */
package com.velritia.rrdcommon.business.integral.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;

import java.util.List;

public interface IGuideConsumerView extends IBaseView, com.velritia.rrdcommon.business.tabcommon.view.iview.ITabCommonListView<GuideConsumerOrder> {

    void onGetOrderList(List<GuideConsumerOrder> list, int loadType);

    void onReqComplete();

    void getOrderFail(int loadType, int errCode, String errMessage);
}
