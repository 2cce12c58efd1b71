/*
 * Supplies the IAccountInfo values from local storage: the token through AccountManager, and the
 * app, merchant and shop ids read directly from the same cache keys AccountManager uses, each
 * defaulting to an empty string.
 */
package com.velritia.rrdcommon.business.manager;

import com.velritia.rrdcommon.base.view.intf.IAccountInfo;
import com.velritia.rrdcommon.utils.CacheUtil;

/**
 * user info impl
 */

public class AccountTokenInfo implements IAccountInfo {

    @Override
    public String getToken() {
        return AccountManager.getInstance().getToken();
    }

    @Override
    public String getAppId() {
        return CacheUtil.getCache("app_id","");
    }

    @Override
    public String getMerchantId() {
        return CacheUtil.getCache("merchant_id","");
    }

    @Override
    public String getShopId() {
        return CacheUtil.getCache("shop_id","");
    }
}
