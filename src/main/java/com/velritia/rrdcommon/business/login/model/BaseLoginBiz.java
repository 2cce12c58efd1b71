/*
 * Builds the request parameters for login-related server calls and sends them through the shared
 * client from BaseBiz, handing each response to the caller's Callback. Each method starts from
 * getCommonParams() and adds its own fields. Phone login, WeChat login, code sending and the two
 * binding calls go as POST; the version, unread status, referee lookup and config calls go as GET.
 * Results arrive only through the callback, so every method returns nothing.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.Map;

public class BaseLoginBiz extends BaseBiz {


    /**
     * 手机登录
     *
     * @param mobile
     * @param sms_str
     * @param key
     * @param callback
     */
    public void phoneLogin(String mobile, String sms_str, String key, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", mobile);// 手机号
        params.put("sms_str", sms_str);// 短信验证码
        // A null or empty key is left out of the request entirely rather than sent blank; the
        // presenters pass the key taken from an earlier login answer with status 2.
        if (!TextUtils.isEmpty(key))
            params.put("key", key);// 绑定微/手机所需

        getClient().sendPostRequest(BaseURLConstant.PHONE_LOGIN, params, callback);
    }

    /**
     * 微信登录
     *
     * @param code     微信Code
     * @param key      绑定手机所需(可选)
     * @param callback
     */
    public void wxLogin(String code, String key, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The app id is read from a new AccountTokenInfo on each call and sent alongside the
        // WeChat code.
        params.put("appid", new AccountTokenInfo().getAppId());
        params.put("code", code);
        if (!TextUtils.isEmpty(key))
            params.put("key", key);// 绑定手机所需

        getClient().sendPostRequest(BaseURLConstant.WX_LOGIN, params, callback);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param callback
     */
    public void reqSendCode(String mobile, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", mobile);

        getClient().sendPostRequest(BaseURLConstant.LOGIN_SMS_CODE, params, callback);
    }

    /**
     * 获取应用最新版本号
     *
     * @param callback
     */
    public void getAppVersion(Callback callback) {
        Map<String, String> params = getCommonParams();
        // The version query always sends type 1.
        params.put("type", "1");

        getClient().sendGetRequest(BaseURLConstant.GET_APP_VERSION, params, callback);
    }


    /**
     * 查询未读消息
     *
     * @param callback
     */
    public void getMessageStatus(Callback callback) {
        // Sends only the common parameters, with nothing added.
        getClient().sendGetRequest(BaseURLConstant.IS_RED, getCommonParams(), callback);
    }

    /**
     * 个推注册后绑定clientId
     *
     * @param cid
     * @param callback
     */
    public void bindGTCliendId(String cid, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Sends the device id with the push client id and a device type fixed at 2.
        params.put("device_id", AppTools.getDeviceId());
        params.put("client_id", cid);
        params.put("device_type", "2");// 2固定
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }

    /**
     * 获取推荐人信息
     *
     * @param callback
     * @param guiderId
     */
    public void getRefereeInfo(String guiderId, String token, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The referee id goes out as member_account here but as guider_id in bindReferee; the
        // presenter passes an empty token when no user has been set.
        params.put("member_account", guiderId);
        params.put("token", token);
        getClient().sendGetRequest(BaseURLConstant.GET_REFEREE_INFO, params, callback);
    }

    /**
     * 绑定推荐人
     *
     * @param guiderId
     * @param token
     * @param callback
     */
    public void bindReferee(String guiderId, String token, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("guider_id", guiderId);
        params.put("token", token);
        getClient().sendPostRequest(BaseURLConstant.BIND_REFEREE, params, callback);
    }

    /**
     * 获取配置
     *
     * @param callback
     */
    public void getDWConfig(String url, Callback callback) {
        // Uses the caller's full URL and no common parameters, unlike every other method here.
        getClient().sendGetRequest(url, callback);
    }
}
