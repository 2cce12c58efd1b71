/*
 * Callbacks through which a presenter drives the add-on-items page: the promotion banner, the end
 * of a refresh and the spec picker.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 凑单: 优惠活动的商品列表
 */
public interface IAddGoodsView extends IBaseViewForList {

    /**
     * 优惠活动的说明和活动页地址
     */
    void onGetActivityInfo(String tag, String url);

    void onRefreshComplete();

    void showGoodsSKU(String jsProduct, String isSku);
}
