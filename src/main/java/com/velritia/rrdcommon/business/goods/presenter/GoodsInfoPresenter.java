/*
 * Drives the goods detail screen. It loads goods info, creates an order from cart ids, fetches SKU
 * data, adds to the cart, and places buy-now orders. getGoodsInfo and settlement use plain
 * Callbacks that show the view's progress HUD on start and dismiss it on stop. The other methods
 * use SimpleCallback with the HUD turned on automatically and error hints off, so failures there
 * show nothing to the user. Both order paths end in the view's onSettlementSuccess with the
 * returned order_id.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :商品详情
 */

public class GoodsInfoPresenter extends BasePresenter<IGoodsInfoView> {
    private BaseGoodsBiz goodsBiz;
    private BaseAccountBiz accountBiz;

    public GoodsInfoPresenter() {
        goodsBiz = new BaseGoodsBiz();
        accountBiz = new BaseAccountBiz();
    }

    public void getGoodsInfo(String goodsId, String threshold) {
        // Goods info is fetched through the account biz, not the goods biz, with threshold passed
        // through.
        accountBiz.getGoodsInfo(goodsId, threshold, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // errcode is read as a string and compared with "0", so a missing errcode counts
                // as failure.
                String errcode = jsonObject.getString("errcode");
                if ("0".equals(errcode)) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData != null) {
                        GoodsInfo goodsInfo = JSON.toJavaObject(jsonData, GoodsInfo.class);
                        if (getView() != null) {
                            getView().onGetGoodsInfo(goodsInfo);
                        }
                    }
                } else {
                    // A non-zero errcode is shown to the view as a fixed code and message rather
                    // than the server's errmsg.
                    if (getView() != null) {
                        getView().onGetFail(-14002110, "暂无相关数据");
                    }
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // The toast is shown even when the view is already gone. The view callback is
                // guarded.
                BaseToast.showShort(errmsg);
                if (getView() != null) {
                    getView().onGetFail(errcode, errmsg);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    // The HUD is dismissed before onReqStop, so the view sees the HUD closed when
                    // it handles the stop.
                    getView().getProgressHUD().dismiss();
                    getView().onReqStop();
                }
            }
        });
    }

    /**
     * 下单
     *
     * @param ids
     */
    public void settlement(String ids) {
        goodsBiz.settlement(ids, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String errcode = jsonObject.getString("errcode");
                // On success, data.order_id is passed to the view. On a server error, only errmsg
                // is toasted and the view gets no callback.
                if ("0".equals(errcode)) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String orderId = jsonData.getString("order_id");
                    if (getView() != null) {
                        getView().onSettlementSuccess(orderId);
                    }
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    BaseToast.showShort(errmsg);
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // Network failures are only toasted here. The view is told nothing beyond the HUD
                // dismissal in onStop.
                BaseToast.showShort(errmsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 获取商品sku
     *
     * @param id
     */
    public void reqGoodsSKU(String id) {
        // SimpleCallback receives the view as it is when the request is made. The setter chain
        // returns the callback that is handed to the biz.
        goodsBiz.reqGoodsSKU(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                // The super call runs the base success handling before the SKU data is handed on.
                super.onSuccessEnsureView(jsonObject);
                if (GoodsInfoPresenter.this.getView() != null) {
                    // data is passed to showGoodsSKU as a raw JSON string for the view to parse.
                    GoodsInfoPresenter.this.getView().showGoodsSKU(jsonObject.getString("data"));
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 获取商品sku
     *
     * @param id
     */
    public void reqGoodsSKU(String id, String threshold) {
        // Same as the overload above, with threshold passed to the biz, which omits it when empty.
        goodsBiz.reqGoodsSKU(id, threshold, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                if (GoodsInfoPresenter.this.getView() != null) {
                    GoodsInfoPresenter.this.getView().showGoodsSKU(jsonObject.getString("data"));
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 加入购物车
     */
    public void reqAddGoods(String goodsId, String quantity, String type, String props, String fields) {

        goodsBiz.reqAddGoods(goodsId, quantity, type, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                // After a successful add, a RefreshShoppingCartEvent is posted on the default
                // EventBus so that any subscribed cart screen reloads.
                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    //立刻购买
    public void buyNow(String goodsId, String quantity, String props, String fields) {
        // The order is created without a threshold, using the five-argument biz overload.
        goodsBiz.buyNow(goodsId, quantity, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData != null) {
                    String orderId = jsonData.getString("order_id");
                    // The buy-now order id goes to the same view callback as settlement.
                    GoodsInfoPresenter.this.getView().onSettlementSuccess(orderId);
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

}
