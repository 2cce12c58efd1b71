package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;

import java.util.List;

/**
 * isRefresh separates a refresh from a later page in both the list callback and the failure
 * callback.
 */
public interface IDiscoverView extends IBaseView {

    /**
     * 回调发现列表
     * @param isRefresh 是否是刷新
     * @param list 数据列表
     */
    void onGetList(boolean isRefresh, List<DiscoverBean> list);

    /**
     * 刷新结束了
     */
    void onRefreshFinish();

    /**
     * 请求失败
     * @param isRefresh 是否刷新
     * @param code 错误码
     */
    void onReqFail(boolean isRefresh, int code);
}
