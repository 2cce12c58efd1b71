/*
 * Holds the state of a goods detail screen (its URL, goods id and share info) and fetches share
 * info through GoodsBiz for the attached IGoodsDetailsView. getGoodsId can derive the id from the
 * URL, so setGoodsDetailURLStr must be called before it whenever no id was set directly.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcustomize.goods.view.Iview.IGoodsDetailsView;

public class GoodsDetailsPresenter extends BasePresenter<IGoodsDetailsView> {

    private GoodsBiz goodsBiz;

    //分享的商品的信息
    private ShareBean mShareBean;

    private String goodsDetailURLStr;
    private String goodsId;

    public GoodsDetailsPresenter() {
        goodsBiz = new GoodsBiz();
    }


    public void getGoodsShareInfo(String goodsId) {
        goodsBiz.getGoodsShareInfo(goodsId, new Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                response.getString("errcode");
                // The data object is converted to a ShareBean, and the view gets it only while
                // still attached and when the conversion yields a bean.
                ShareBean bean = JSON.toJavaObject(response.getJSONObject("data"), ShareBean.class);
                if (getView() != null) {
                    if (bean != null) {
                        getView().onGetShareInfo(bean);
                    }
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        });

    }

    public String getGoodsDetailURLStr() {
        return goodsDetailURLStr;
    }

    public void setGoodsDetailURLStr(String goodsDetailURLStr) {
        this.goodsDetailURLStr = goodsDetailURLStr;
    }

    public String getGoodsId() {
        // The id is parsed only while none is cached and a URL exists; once found it stays cached,
        // so a later URL change does not alter it.
        if (TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(goodsDetailURLStr)) {
            if (goodsDetailURLStr.contains("/goods/")) {
                int startIndex = goodsDetailURLStr.indexOf("/goods/");
                // Takes everything after the seven-character marker /goods/, so a URL ending in
                // /goods/123 yields 123.
                goodsId = goodsDetailURLStr.substring(startIndex + 7, goodsDetailURLStr.length());
            }
        }
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public ShareBean getmShareBean() {
        return mShareBean;
    }

    public void setmShareBean(ShareBean mShareBean) {
        this.mShareBean = mShareBean;
    }
}
