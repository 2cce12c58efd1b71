/*
 * Sends home-page requests: binding a push client id to this device, and querying or claiming a
 * gift. Each starts from the common params of BaseBiz; binding and claiming go out as POST, the
 * gift query as GET.
 */
package com.velritia.rrdcommon.business.account.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 首页api
 *
 */
public class BaseMainBiz extends BaseBiz {

    /**
     * 机器绑定clientId接口
     * @param token
     * @param clientId
     * @param callback
     */
    public void bindGTCliendId(String token, String clientId, Callback callback) {
        Map<String, String> params = getCommonParams();
        // device_id comes from AppTools, client_id is put unguarded, and device_type is always the
        // fixed text "2".
        params.put("device_id", AppTools.getDeviceId());
        params.put("client_id", clientId);
        params.put("device_type", "2");
        // token is optional; an empty or null one leaves the key out.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }


    /**
     * 领取礼品信息接口
     *
     * @param callback
     */
    public void queryGiftInfo(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.QUERY_GIFT_INFO, params, callback);
    }



    /**
     * 领取礼品接口
     *
     * @param callback
     */
    public void getGift(String id, Callback callback) {

        Map<String, String> params = getCommonParams();
        // Without a non-empty id the POST carries only the common params.
        if(StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        }
        getClient().sendPostRequest(BaseURLConstant.GET_GIFT, params, callback);
    }




}
