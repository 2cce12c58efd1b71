/*
 * Callbacks for a goods search: a result list or a failure, each tagged with its load type, then a
 * completion signal.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;

import java.util.List;

public interface ISearchGoodsView extends IBaseView {

    void getGoodsListFail(int loadType, int errCode, String msg);

    void onGetGoodsList(List<SearchGoodsBean> listData, int loadType);

    void onReqComplete();
}
