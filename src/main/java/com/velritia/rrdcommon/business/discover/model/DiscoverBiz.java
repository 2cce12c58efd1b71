/*
 * Builds and sends the network requests for discover content, material and goods. Each method
 * starts from getCommonParams, adds its optional arguments only when they are non-empty, and hands
 * URL, params and the caller's Callback to getClient(), so results arrive only through that
 * Callback. Nine of the ten methods send GET requests, and several of those put the material or
 * open id into a {id} path placeholder. submitMaterial alone posts a JSON body.
 */
package com.velritia.rrdcommon.business.discover.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverBiz extends BaseBiz {

    /**
     * These mode values are compared against the type argument of getDiscoverList; they are plain
     * mutable statics, not constants.
     */
    public static int DISCOVER_MODE_DISCOVER = 1;
    public static int DISCOVER_MODE_PUBLISH = 2;
    public static int DISCOVER_MODE_COLLECTION = 3;


    /**
     * 获取内容发现列表
     */
    public void getDiscoverList(int type, String limit, String offset, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Limit and offset are only added when StringUtil reports them non-empty.
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        // For example, type 3 adds is_self=1 and switches to MY_COLLECTION, type 2 adds is_self=1
        // on the discover list URL, and type 1 adds neither.
        if (type == DISCOVER_MODE_PUBLISH || type == DISCOVER_MODE_COLLECTION) {
            params.put("is_self", "1");
        }
        String url = BaseURLConstant.GET_DISCOVER_LIST;
        if (type == DISCOVER_MODE_COLLECTION) {
            url = BaseURLConstant.MY_COLLECTION;
        }
        getClient().sendGetRequest(url, params, callback);
    }


    /**
     * 获取七牛token
     */
    public void getQiNiuToken(Callback callback) {
        // Sends only the common params to QI_NIU_TOKEN.
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, params, callback);
    }


    /**
     * 提交素材
     */
    public void submitMaterial(String materialId, String desc, String productId, List<String> imgUrlList, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        if (StringUtil.isNotEmpty(desc)) {
            params.put("description", desc);
        }
        if (StringUtil.isNotEmpty(productId)) {
            params.put("goods_id", productId);
        }
        // The common and optional params become top-level keys of a JSON body instead of query
        // parameters.
        JSONObject jsonObject = new JSONObject(params);
        // Any exception while building imgs is caught, and the request is still sent.
        try {
            if (imgUrlList != null && imgUrlList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                // Each URL is wrapped as its own object, so two URLs a and b give imgs
                // [{"url":a},{"url":b}]; with an empty or null list the imgs key is left out.
                for (int i = 0; i < imgUrlList.size(); i++) {
                    JSONObject jsonObjectTemp = new JSONObject();
                    jsonObjectTemp.put("url", imgUrlList.get(i));
                    jsonArray.put(jsonObjectTemp);
                }
                jsonObject.put("imgs", jsonArray);
            }
        } catch (Exception e) {
        }
        getClient().sendPostJsonRequest(BaseURLConstant.ADD_MATERIAL, jsonObject.toString(), callback);
    }


    /**
     * 删除素材
     */
    public void deleteMaterial(String materialId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        // The id goes into the path through the {id} placeholder and also into the query params.
        getClient().sendGetRequest(BaseURLConstant.DELETE_MATERIAL.replace("{id}", materialId), params, callback);
    }

    /**
     * 记录素材下载
     */
    public void countDownload(String materialId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        // The same request shape as deleteMaterial, plus type=download; countShare differs only by
        // sending type=share and using SHARE_MATERIAL.
        params.put("type", "download");
        getClient().sendGetRequest(BaseURLConstant.DOWNLOAD_MATERIAL.replace("{id}", materialId), params, callback);
    }


    /**
     * 记录素材分享
     */
    public void countShare(String materialId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        params.put("type", "share");
        getClient().sendGetRequest(BaseURLConstant.SHARE_MATERIAL.replace("{id}", materialId), params, callback);
    }

    /**
     * 收藏素材
     */
    public void collectMaterial(String materialId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        // Both collectMaterial and cancelCollect use the COLLECT_MATERIAL URL, and only
        // favorite_cancel tells them apart: 1 here, 0 in cancelCollect.
        params.put("favorite_cancel", "1");
        getClient().sendGetRequest(BaseURLConstant.COLLECT_MATERIAL.replace("{id}", materialId), params, callback);
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String materialId, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(materialId)) {
            params.put("id", materialId);
        }
        params.put("favorite_cancel", "0");
        getClient().sendGetRequest(BaseURLConstant.COLLECT_MATERIAL.replace("{id}", materialId), params, callback);
    }

    /**
     * 搜索商品列表
     *
     * @param isNew      是否是新品
     * @param title      商品名
     * @param column     排序字段
     * @param sort       排序方式
     * @param pageNumber 偏移量
     * @param pageSize   每页数量
     */
    public void reqSearchGoodsList(String isNew, String title, String column, String sort, int pageNumber, int pageSize, Callback callback) {
        Map<String, String> params = getCommonParams();
        // TextUtils.isEmpty treats null and "" alike, so unset filters are left out, and the sort
        // order is sent under the key direction.
        if (!TextUtils.isEmpty(isNew)) {
            params.put("new", isNew);
        }

        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }

        if (!TextUtils.isEmpty(column)) {
            params.put("column", column);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.put("direction", sort);
        }

        // pageNumber is sent unchanged as offset, so pageNumber 2 with pageSize 20 gives offset=2
        // and limit=20.
        params.put("offset", String.valueOf(pageNumber));
        params.put("limit", String.valueOf(pageSize));

        getClient().sendGetRequest(BaseURLConstant.GOODS_LIST, params, callback);
    }

    /**
     * 获取分享二维码图片
     */
    public void getShareQrCode(String openId, String kind, Callback callback) {
        // With either argument missing, nothing is sent and the callback is never called.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(kind)) {
            return;
        }
        Map<String, String> params = getCommonParams();
        // Both path placeholders are filled, and only the common params go in the query.
        getClient().sendGetRequest(BaseURLConstant.SHARE_QRCODE.replace("{id}", openId).replace("{type}", kind), params, callback);
    }
}
