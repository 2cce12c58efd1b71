package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * 购物车里修改规格(rrdcommon 的 ISpecView 还要立即购买, 这里只加入购物车)
 */
public interface ISpecView extends IBaseView {

    void addGoodsSuccess();
}
