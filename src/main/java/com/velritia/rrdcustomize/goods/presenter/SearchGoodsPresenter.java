/*
 * Runs goods search for the attached ISearchGoodsView: search-list, SKU and add-to-cart requests
 * go through one GoodsBiz. Each request uses an anonymous callback built from the current view,
 * and each override runs the base success handling first. The add path does not touch the view; it
 * toasts and posts a RefreshShoppingCartEvent on the default EventBus.
 */
package com.velritia.rrdcustomize.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;

import org.greenrobot.eventbus.EventBus;

public class SearchGoodsPresenter extends BasePresenter<ISearchGoodsView> {
    private GoodsBiz goodsBiz;

    public SearchGoodsPresenter() {
        this.goodsBiz = new GoodsBiz();
    }

    /**
     * isNew, title, column, direction, offset and limit go to reqSearchGoodsList unchanged, while
     * isShowErrorHint decides whether the callback shows its automatic error hint.
     */
    public void reqGoodsList(boolean isShowErrorHint, String isNew, String title, String column,
               String direction, int offset, int limit) {
        goodsBiz.reqSearchGoodsList(isNew, title, column, direction, offset, limit,
                new SimpleCallbackForList(getView()) {
                    @Override
                    protected void onSuccessEnsureView(JSONObject resp) {
                        super.onSuccessEnsureView(resp);

                        // The view is checked again after the base handling, so a view that has
                        // detached in the meantime gets no update.
                        if (getView() == null) return;
                        JSONObject body = resp.getJSONObject("data");
                        // The Goods list is parsed from the data string nested in the data object
                        // and stored in responseList before the view hears that the refresh is
                        // done.
                        responseList = JSON.parseArray(body.getString("data"), Goods.class);
                        getView().onRefreshComplete();
                    }
                }.setAutoShowErrorHint(isShowErrorHint));
    }

    public void reqGoodsSKU(String goods_id, final String isSku) {
        goodsBiz.reqGoodsSKU(goods_id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject resp) {
                super.onSuccessEnsureView(resp);
                if (getView() != null) {
                    getView().showGoodsSKU(resp.getString("data"), isSku);
                }
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    public void reqAddGoods(String goodsId, String quantity, String type, String props, String fields) {
        // Like the SKU request, this one shows the progress HUD and turns off the automatic error
        // hint.
        goodsBiz.reqAddGoods(goodsId, quantity, type, props, fields, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject resp) {
                super.onSuccessEnsureView(resp);
                BaseToast.showShort("添加成功，在购物车等亲～");
                EventBus.getDefault().post(new RefreshShoppingCartEvent());
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }
}
