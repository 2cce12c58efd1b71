/*
 * Callbacks a list screen gets: loaded items or a failure, each tagged with its load type, plus a
 * completion signal.
 */
package com.velritia.rrdcommon.business.tabcommon.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

import java.util.List;

public interface ITabCommonListView<V> extends IBaseView {

    void onGetOrderList(List<V> list, int loadType);

    void onReqComplete();

    void getOrderFail(int loadType, int errCode, String errorMsg);

}
