/*
 * Callbacks for the goods search page: the end of a refresh and the spec picker for a chosen
 * product.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

/**
 * 搜索商品
 */
public interface ISearchGoodsView extends IBaseViewForList {

    void onRefreshComplete();

    void showGoodsSKU(String jsProduct, String isSku);
}
