/*
 * Callbacks through which a cart presenter updates its view: the grouped list or its failure, the
 * end of loading, the selection state, the checked total, the spec picker and the id returned
 * after settlement.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;

import java.util.List;

/**
 * 购物车
 */
public interface IShoppingCartView extends IBaseView {

    /**
     * Receives the cart as promotion groups, each one a ShoppingCartBean with its own item list.
     */
    void onGetShoppingCartList(List<ShoppingCartBean> shoppingCartBeanList);

    void onGetShoppingCartFail();

    void onReqListStop();

    /**
     * 是否有商品被勾选
     */
    void onGoodsChecked(boolean isChecked);

    /**
     * 全选按钮的状态
     */
    void onCheckAll(boolean isChecked);

    /**
     * 勾选商品的合计金额
     */
    void onGetCheckGoodsAmount(String amount);

    void onSettlementSuccess(String orderId);

    /**
     * 显示商品的规格选择
     *
     * @param jsProduct 规格数据(Product 的 JSON)
     * @param productId 当前选中的规格
     */
    void showGoodsSKU(String jsProduct, String productId);
}
