/*
 * Collects the account's common request parameters and keeps one lazily created HTTP client per
 * instance. getCommonParams reads the account info on every call and drops empty values, and
 * getCommonRequestBody copies that map into a form builder.
 */
package com.velritia.rrdcommon.base.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.view.intf.IAccountInfo;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 业务(接口请求)基类
 * <p>
 * 每个请求都带上帐号的公共参数: token, app_id, shop_id, merchant_id
 */
public class BaseBiz {

    /**
     * Null until setAccountInfo is called; until then each getCommonParams call builds a fresh
     * AccountTokenInfo.
     */
    private IAccountInfo mAccountInfo;
    private HttpClient mClient;

    /**
     * 设置提供公共参数的帐号信息, 没有设置时使用当前登录的帐号
     */
    public void setAccountInfo(IAccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * Created on the first call and then reused by this instance.
     */
    public HttpClient getClient() {
        if (mClient == null) {
            mClient = new HttpClient();
        }
        return mClient;
    }

    /**
     * 公共参数(空值不带)
     */
    public Map<String, String> getCommonParams() {
        // Read on every call, so a later setAccountInfo takes effect on the next request.
        IAccountInfo info = mAccountInfo != null ? mAccountInfo : new AccountTokenInfo();
        Map<String, String> params = new HashMap<>();
        putNotEmpty(params, "token", info.getToken());
        putNotEmpty(params, "app_id", info.getAppId());
        putNotEmpty(params, "shop_id", info.getShopId());
        putNotEmpty(params, "merchant_id", info.getMerchantId());
        return params;
    }

    /**
     * 带公共参数的表单(PUT/DELETE请求用)
     */
    public FormBody.Builder getCommonRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // HashMap iteration order is unspecified, so the field order in the form is not fixed. The
        // builder is returned unbuilt so callers can add their own fields before build().
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so token "abc" with shop_id "" gives a map that
     * holds token but has no shop_id key.
     */
    private static void putNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
