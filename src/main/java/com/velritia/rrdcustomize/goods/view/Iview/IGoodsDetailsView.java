/*
 * Lets the goods-detail presenter hand share data back to its view.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 商品详情
 */
public interface IGoodsDetailsView extends IBaseView {

    void onGetShareInfo(ShareBean shareBean);
}
