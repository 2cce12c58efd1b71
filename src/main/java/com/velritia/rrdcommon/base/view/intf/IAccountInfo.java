/*
 * Exposes a token and app, shop and merchant ids, all as Strings.
 */
package com.velritia.rrdcommon.base.view.intf;

/**
 *
 * 加载页面的帐号信息接口
 *
 */
public interface IAccountInfo {

    String getToken();

    String getAppId();

    String getShopId();

    String getMerchantId();

}
