/*
 * Builds and sends the goods-related network requests. Each method starts from getCommonParams(),
 * adds its own fields, and hands the map to getClient() as a GET or POST to a fixed
 * BaseURLConstant endpoint. The caller's Callback receives the result. Optional fields are put
 * into the map only when they are non-empty, so the server sees them as absent rather than blank.
 * The constructor attaches an AccountTokenInfo, which the base class keeps for these requests.
 */
package com.velritia.rrdcommon.business.goods.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

public class BaseGoodsBiz extends BaseBiz {

    public BaseGoodsBiz() {
        // The account info is set once here, before any request method can run.
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * The ids string is sent unchanged as a single POST field.
     */
    public void settlement(String ids, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ids", ids);
        getClient().sendPostRequest(BaseURLConstant.SHOPPING_CART_SETTLEMENT, params, callback);
    }

    /**
     * 获取商品sku
     *
     * @param id
     * @param callback
     */
    public void reqGoodsSKU(String id, Callback callback) {
        // Same GOODS_SKU GET as the overload below, but never sends threshold.
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);
    }

    /**
     * 获取商品sku
     *
     * @param id
     * @param callback
     */
    public void reqGoodsSKU(String id, String threshold, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // A null or empty threshold leaves the field out, which makes this call equal to the
        // two-argument overload.
        if (!TextUtils.isEmpty(threshold)) {
            params.put("threshold", threshold);
        }
        getClient().sendGetRequest(BaseURLConstant.GOODS_SKU, params, callback);
    }

    /**
     * 加入购物车
     */
    public void reqAddGoods(String goods_id, String quantity, String type, String props, String fields, Callback callback) {
        // goods_id, quantity and type are always sent, even when null or empty. Only props and
        // fields are optional.
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        params.put("type", type);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }

        getClient().sendPostRequest(BaseURLConstant.GOODS_ADD, params, callback);
    }

    /**
     * 获取商品评论列表
     */
    public void getGoodsCommentList(String id, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // offset and limit are paging values passed through as strings. Each one is left out when
        // empty.
        if (StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        // The id is put into the URL path in place of "{id}" as well as into the parameters.
        // String.replace throws on a null id, so id must be non-null even though the parameter
        // check allows it to be empty.
        getClient().sendGetRequest(BaseURLConstant.GOODSCOMMENT.replace("{id}", id), params, callback);
    }

    //立刻购买
    public void buyNow(String goods_id, String quantity, String props, String fields, Callback callback) {
        // The same shape as reqAddGoods but without a type field, posted to the buy-now endpoint.
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }

    /**
     * 立刻购买（带threshold）
     *
     * @param goodsId
     * @param quantity
     * @param props
     * @param fields
     * @param threshold
     * @param callback
     */
    public void buyNow(String goodsId, String quantity, String props, String fields, String threshold, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        if (!TextUtils.isEmpty(props)) {
            params.put("props", props);
        }
        if (!TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }
        // This overload differs from the one above only by the optional threshold field.
        if (!TextUtils.isEmpty(threshold)) {
            params.put("threshold", threshold);
        }
        getClient().sendPostRequest(BaseURLConstant.GOODSBUYNOW, params, callback);
    }

    /**
     * 提现记录列表
     */
    public void getWithdrawRecordList(String offset, String limit, Callback callback) {
        // Only optional paging fields are added, so with both values empty the request carries
        // just the common parameters.
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        getClient().sendGetRequest(BaseURLConstant.GET_WITHDRAW_RECORD_LIST, params, callback);
    }
}
