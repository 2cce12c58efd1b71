/*
 * Sends the main-page requests. Each method starts from the base class's common parameters and
 * passes the given Callback to the HTTP client, which reports the answer through it. Three
 * requests are GETs and the code request is a POST. The constructor sets an AccountTokenInfo
 * before any request is built.
 */
package com.velritia.rrdcustomize.main.model;

import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.Map;

/**
 * 首页api
 */
public class MainBiz extends BaseMainBiz {

    public MainBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 原生首页的数据(店铺首页的模块)
     */
    public void getIndexData(Callback callback) {
        getClient().sendGetRequest(URLConstant.INDEX_DATA, getCommonParams(), callback);
    }

    /**
     * 是否有未读消息(显示消息红点)
     */
    public void getMessageStatus(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.IS_RED, getCommonParams(), callback);
    }

    /**
     * 应用的远程配置
     */
    public void getDWConfig(Callback callback) {
        getClient().sendGetRequest(URLConstant.DW_CONFIG, getCommonParams(), callback);
    }

    /**
     * 给手机号发短信验证码
     */
    public void reqSendCode(String mobile, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The number is sent as given, with no format check here.
        params.put("mobile", mobile);
        getClient().sendPostRequest(BaseURLConstant.LOGIN_SMS_CODE, params, callback);
    }
}
