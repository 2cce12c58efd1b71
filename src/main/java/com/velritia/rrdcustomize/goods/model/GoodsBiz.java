/*
 * Builds shopping-cart and goods-catalogue requests and sends them through the client provided by
 * BaseBiz. Each method starts from the shared parameters of getCommonParams or the shared form
 * body of getCommonRequestBody. It then adds its own fields and sends them to a URLConstant
 * endpoint using that endpoint's HTTP verb. Results come back only through the supplied Callback.
 * The constructor sets an AccountTokenInfo first, so it is in place before any request method
 * runs.
 */
package com.velritia.rrdcustomize.goods.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.Map;

import okhttp3.FormBody;

public class GoodsBiz extends BaseBiz {
    public GoodsBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    public void getShoppingCartList(Callback callback) {
        // Sends only the common parameters; no cart filter is added.
        getClient().sendGetRequest(URLConstant.GET_SHOPPING_CART, getCommonParams(), callback);
    }

    public void getGoodsShareInfo(String goods_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goods_id);
        params.put("debug", "1");
        getClient().sendGetRequest(URLConstant.GOODS_INFO_SHARE, params, callback);
    }

    public void deleteGoods(String ids, Callback callback) {
        // Delete and put requests carry a form body from getCommonRequestBody instead of a
        // parameter map.
        FormBody.Builder builder = getCommonRequestBody();
        // ids goes as a single field, in whatever form the caller built it.
        builder.add("ids", ids);
        getClient().sendDeleteRequest(URLConstant.DELETE_SHOPPING_CART, builder.build(), callback);
    }

    public void updateGoodsInfo(String id, String goods_id, String product_id, String quantity, Callback callback) {
        FormBody.Builder builder = getCommonRequestBody();
        builder.add("goods_id", goods_id);
        builder.add("quantity", quantity);
        builder.add("product_id", product_id);
        // The cart line id goes into the path: id 42 gives UPDATE_SHOPPING_CART + "42.json".
        // goods_id, product_id and quantity go into the body.
        getClient().sendPutRequest(URLConstant.UPDATE_SHOPPING_CART + id + ".json", builder.build(), callback);
    }

    public void settlement(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        // Posts the same single ids field as refreshShoppingCartAmount; only the endpoint differs.
        getClient().sendPostRequest(URLConstant.SHOPPING_CART_SETTLEMENT, params, callback);
    }

    public void refreshShoppingCartAmount(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        getClient().sendPostRequest(URLConstant.REFRESH_SHOPPING_CART_AMOUNT, params, callback);
    }


    /**
     * 条件检索活动商品列表
     */
    public void reqGoodsList(String miaosha, String title, String column, String direction, int offset, int limit, Callback callback) {
        // TextUtils.isEmpty is true for both null and "", so any such filter is left out of the
        // map rather than sent blank.
        Map<String, String> params = getCommonParams();
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        if (!TextUtils.isEmpty(column))
            params.put("column", column);
        if (!TextUtils.isEmpty(direction))
            params.put("direction", direction);
        // The miaosha argument is sent under the key discount_id.
        if (StringUtil.isNotEmpty(miaosha)) {
            params.put("discount_id", miaosha);
        }
        // offset and limit are always sent, even when 0; String.valueOf turns offset 20 into "20".
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        getClient().sendGetRequest(URLConstant.DISCOUNT_GOODS, params, callback);
    }

    /**
     * 条件检索商品列表
     */
    public void reqSearchGoodsList(String isNew, String title, String column, String direction, int offset, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // isNew is sent under the key new, and only when it is non-empty.
        if (!TextUtils.isEmpty(isNew))
            params.put("new", isNew);
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        if (!TextUtils.isEmpty(column))
            params.put("column", column);
        if (!TextUtils.isEmpty(direction))
            params.put("direction", direction);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        getClient().sendGetRequest(URLConstant.GOODS_LIST, params, callback);
    }

    /**
     * 条件检索商品列表（threshold=1）
     */
    public void reqThresholdGoodsList(String isNew, String title, String column, String direction, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (!TextUtils.isEmpty(isNew)) params.put("new", isNew);
        if (!TextUtils.isEmpty(title)) params.put("title", title);
        if (!TextUtils.isEmpty(column)) params.put("column", column);
        if (!TextUtils.isEmpty(direction)) params.put("direction", direction);
        // threshold is fixed at 1. Otherwise this differs from reqSearchGoodsList only in that
        // offset and limit arrive as strings and are put without any emptiness check.
        params.put("threshold", "1");
        params.put("offset", offset);
        params.put("limit", limit);

        getClient().sendGetRequest(URLConstant.GOODS_LIST, params, callback);
    }

    /**
     * 获取商品规格
     */
    public void reqGoodsSKU(String goodsId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsId);
        getClient().sendGetRequest(URLConstant.GOODS_SKU, params, callback);
    }


    /**
     * goods_id, quantity and type are always put, while props and fields are added only when
     * non-empty; everything is posted to GOODS_ADD.
     */
    public void reqAddGoods(String goodsId, String quantity, String type, String props, String fields, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("type", type);
        if (!TextUtils.isEmpty(props))
            params.put("props", props);
        if (!TextUtils.isEmpty(fields))
            params.put("fields", fields);
        getClient().sendPostRequest(URLConstant.GOODS_ADD, params, callback);
    }
}
