/*
 * Backs the spec selection panel. It adds goods to the cart, places buy-now orders, and marks
 * which property values belong to a chosen product. The request methods use SimpleCallback with an
 * automatic progress HUD and no error hints. On success they report to the view: addGoodsSuccess,
 * or onBuyNowSuccess with the returned order_id. selSpec works only on the Product passed in,
 * changing the status of its GpsBean entries in place.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.view.iview.ISpecView;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

import org.greenrobot.eventbus.EventBus;

/**
 * SPEC
 */
public class SpecPresenter extends BasePresenter<ISpecView> {
    private BaseGoodsBiz goodsBiz;

    public SpecPresenter() {
        goodsBiz = new BaseGoodsBiz();
    }

    /**
     * 加入购物车
     */
    public void reqAddGoods(String goodsId, String quantity, String type, String props, String fields) {

        goodsBiz.reqAddGoods(goodsId, quantity, type, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                BaseToast.showShort("添加成功，在购物车等亲～");
                // The cart refresh event is posted before the view is told. getView() is called
                // directly here and is not null-checked.
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
                SpecPresenter.this.getView().addGoodsSuccess();
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * Finds the product entry whose id equals key and sets status "1" on the property values it
     * uses. key must be non-null because key.equals is called on it. If no entry matches, the
     * method returns false and changes nothing.
     */
    public boolean selSpec(String key, Product product) {
        boolean isFind = false;
        Product.ProductsBean productsBean = null;
        // The loop does not stop at a match, so if several entries share the id, the last one
        // wins.
        for (Product.ProductsBean bean : product.getProducts()) {
            if (key.equals(bean.getId())) {
                isFind = true;
                productsBean = bean;
            }
        }
        if (!isFind) return false;
        for (Product.GoodsPropsBean bean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean bean1 : bean.getGps()) {
                // The key is the property group id, a colon, and the value id. For example, group
                // "3" with value "7" gives "3:7", which is then looked for in the chosen product's
                // props.
                String propKey = bean.getId() + ":" + bean1.getProp_vid();
                if (productsBean.getProps().contains(propKey)) {
                    bean1.setStatus("1");
                    // Only the first matching value in each group is marked, and the rest of that
                    // group is skipped. Statuses set by earlier calls are never cleared here.
                    break;
                }
            }
        }
        return true;
    }

    //立刻购买
    public void buyNow(String goodsId, String quantity, String props, String fields) {
        // Sends no threshold. The order id from data.order_id goes to onBuyNowSuccess.
        goodsBiz.buyNow(goodsId, quantity, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData != null) {
                    String orderId = jsonData.getString("order_id");
                    SpecPresenter.this.getView().onBuyNowSuccess(orderId);
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 立刻购买（带threshold）
     *
     * @param goodsId
     * @param quantity
     * @param props
     * @param fields
     * @param threshold
     */
    public void buyNow(String goodsId, String quantity, String props, String fields, String threshold) {
        // The same as the overload above, but with threshold forwarded. The biz drops threshold
        // when it is empty.
        goodsBiz.buyNow(goodsId, quantity, props, fields, threshold, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData != null) {
                    String orderId = jsonData.getString("order_id");
                    SpecPresenter.this.getView().onBuyNowSuccess(orderId);
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }
}
