/*
 * Backs the spec picker. It adds goods to the cart through GoodsBiz and marks which property
 * values belong to a chosen product. After a successful add it posts a RefreshShoppingCartEvent on
 * the default EventBus before telling the view, so other listeners can reload the cart. selSpec
 * works only on the Product passed in and changes its property entries in place.
 */
package com.velritia.rrdcustomize.goods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcustomize.goods.view.Iview.ISpecView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SpecPresenter extends BasePresenter<ISpecView> {
    private GoodsBiz goodsBiz = new GoodsBiz();

    /**
     * 添加到购物车
     */
    public void reqAddGoods(String goodsId, String quantity, String type, String props, String fields) {
        goodsBiz.reqAddGoods(goodsId, quantity, type, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject responseObj) {
                super.onSuccessEnsureView(responseObj);
                BaseToast.showShort("添加成功，在购物车等亲～");

                // Posted before addGoodsSuccess, so cart listeners are notified even if the view
                // then closes.
                EventBus.getDefault().post(new RefreshShoppingCartEvent());

                getView().addGoodsSuccess();
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 选中一个规格
     *
     * @param key      规格 id
     * @param response data 值
     * @return 是否找到了对应的规格
     */
    public boolean selSpec(String key, Product response) {
        List<Product.ProductsBean> products = response.getProducts();
        Product.ProductsBean checkProduct = null;
        // The loop does not break, so if several products share the key, the last match wins. With
        // no match the method returns false and changes nothing.
        for (Product.ProductsBean candidate : products) {
            if (key.equals(candidate.getId()))
                checkProduct = candidate;
        }
        if (checkProduct == null) {
            return false;
        }

        // 标记该规格包含的属性值
        List<Product.GoodsPropsBean> goods_props = response.getGoods_props();
        for (Product.GoodsPropsBean propGroup : goods_props) {
            List<Product.GoodsPropsBean.GpsBean> gps = propGroup.getGps();
            for (Product.GoodsPropsBean.GpsBean gp : gps) {
                // Each value is matched as "groupId:valueId" against the product's props string
                // with contains; group 5, value 20 gives "5:20". Only the first matching value in
                // each group gets status "1", and earlier statuses are not cleared.
                String s = propGroup.getId() + ":" + gp.getProp_vid();
                if (checkProduct.getProps().contains(s)) {
                    gp.setStatus("1");
                    break;
                }
            }
        }
        return true;
    }

}
