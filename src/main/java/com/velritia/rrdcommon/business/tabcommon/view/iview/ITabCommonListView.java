package com.velritia.rrdcommon.business.tabcommon.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

import java.util.List;

public interface ITabCommonListView<V> extends IBaseView {

    void onGetOrderList(List<V> list, int total);

    void onReqComplete();

    void getOrderFail(int errorCode, int curPage, String errorMsg);

}
