/*
 * Gathers this app's request and page addresses as string constants, each a path appended to the
 * API, WEB or HOST prefix of BaseURLConstant. Three constants take the base class's value
 * unchanged, and two methods build page prefixes at call time.
 */
package com.velritia.rrdcustomize.main.constant;

import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * 应用的接口和页面地址，和 BaseURLConstant 由同一个服务器地址拼成
 */
public class URLConstant extends BaseURLConstant {

    /**
     * 客服系统(快商通)地址：系统属性 rrd.kefu.host，没有时为服务器上代替它的 /kuaishang.cn
     */
    public static final String KEFU_HOST = System.getProperty("rrd.kefu.host", HOST + "/kuaishang.cn");

    // ---------------- 首页 ----------------
    public static final String INDEX_DATA = API + "/index.json";
    /**
     * 应用的远程配置(微信登录开关、商品详情是否用H5、分享地址)
     */
    public static final String DW_CONFIG = API + "/config/rrd_myguest_remote_config.json";

    // ---------------- 购物车 ----------------
    public static final String GET_SHOPPING_CART = API + "/cart.json";
    public static final String DELETE_SHOPPING_CART = API + "/cart/delete.json";
    /**
     * Unlike its neighbours, this is a prefix ending in a slash with no .json, so a request must
     * add its own tail to it.
     */
    public static final String UPDATE_SHOPPING_CART = API + "/cart/";
    public static final String REFRESH_SHOPPING_CART_AMOUNT = API + "/cart/amount.json";
    /**
     * Same value as the base class's field of this name, which it hides, so both spellings reach
     * one address.
     */
    public static final String SHOPPING_CART_SETTLEMENT = BaseURLConstant.SHOPPING_CART_SETTLEMENT;

    // ---------------- 商品 ----------------
    public static final String GOODS_SKU = BaseURLConstant.GOODS_SKU;
    public static final String GOODS_ADD = BaseURLConstant.GOODS_ADD;
    public static final String GOODS_LIST = BaseURLConstant.GOODS_LIST;
    public static final String DISCOUNT_GOODS = API + "/discount/goods.json";
    public static final String GOODS_INFO_SHARE = API + "/goods/share.json";
    /**
     * A page prefix: the trailing slash means a further path segment is appended before the
     * address is opened.
     */
    public static final String GOODS_DETAILS_URL = WEB + "/goods/";

    // ---------------- 订单 ----------------
    public static final String GET_ORDER_LIST = API + "/orders.json";
    public static final String ORDER_DETAIL = API + "/order/detail.json";
    public static final String CONFIRM_ACCEPT = API + "/order/confirm.json";
    /**
     * The {id} part is literal text that must be replaced with an order id before the request is
     * sent; nothing in this class replaces it.
     */
    public static final String GET_DELAY_SEND = API + "/order/{id}/delay.json";
    public static final String ORDER_SEND_REMIND = API + "/order/remind.json";

    // ---------------- 消息 ----------------
    public static final String MESSAGE_LIST = API + "/messages.json";
    public static final String REMIND_LIST = API + "/reminds.json";

    // ---------------- H5页面 ----------------
    public static final String CONFIRM_ORDER_URL = WEB + "/order/confirm";
    public static final String CONFIRM_threshold_URL = WEB + "/threshold/order/confirm";
    public static final String SIGN_URL = WEB + "/sign";
    public static final String TWEETER_APPLY_URL = WEB + "/guider/apply";
    /**
     * A prefix like GOODS_DETAILS_URL, so a segment must follow the trailing slash.
     */
    public static final String TWEET_DETAILS_URL = WEB + "/tweet/";
    public static final String MY_ADDRESS = WEB + "/user/address";
    public static final String BALANCE_WITHDRAW_URL = WEB + "/balance/withdraw";
    public static final String CREDIT_REGULAR_URL = WEB + "/credit/rule";
    public static final String CREDIT_MALL_URL = WEB + "/credit/mall";
    public static final String CREDIT_EXCHANGE_URL = WEB + "/credit/exchange";

    /**
     * 首页H5
     */
    public static String getIndexUrl() {
        // Built on each call rather than held as a constant; the result is WEB with one slash
        // added.
        return WEB + "/";
    }

    /**
     * 相对链接的前缀
     */
    public static String getWebUrl() {
        // Gives the bare HOST, not WEB, so relative links are joined to the server root rather
        // than to the WEB path.
        return HOST;
    }
}
