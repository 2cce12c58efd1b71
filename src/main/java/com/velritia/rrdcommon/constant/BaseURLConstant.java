/*
 * Builds every endpoint as a static String from HOST: API and WEB add fixed prefixes, and each
 * constant appends its path. These are static final fields, so the host is read once when the
 * class loads, and setting rrd.api.host later changes nothing. Placeholders in braces are left in
 * the strings for callers to fill. getPicUrl and parseImageUrl turn image references returned by
 * the server into full URLs on the same host.
 */
package com.velritia.rrdcommon.constant;

import android.text.TextUtils;

/**
 * 接口地址
 * <p>
 * 所有地址都由一个服务器地址拼成：系统属性 rrd.api.host，没有时为本机的 http://127.0.0.1:18765
 */
public class BaseURLConstant {

    /**
     * 服务器地址
     */
    public static final String HOST = System.getProperty("rrd.api.host", "http://127.0.0.1:18765");

    /**
     * API and WEB must stay declared above the endpoints, because static fields initialise in
     * textual order and the endpoints concatenate them.
     */
    public static final String API = HOST + "/api";

    /**
     * H5页面地址
     */
    public static final String WEB = HOST + "/h5";

    // ---------------- 登录 ----------------
    public static final String PHONE_LOGIN = API + "/login/phone.json";
    public static final String WX_LOGIN = API + "/login/wechat.json";
    public static final String LOGIN_SMS_CODE = API + "/login/sms_code.json";
    public static final String GET_APP_VERSION = API + "/app/version.json";
    public static final String IS_RED = API + "/message/is_red.json";
    public static final String BIND_GT_CLIENT_ID = API + "/push/bind.json";
    public static final String GET_REFEREE_INFO = API + "/referee/info.json";
    public static final String BIND_REFEREE = API + "/referee/bind.json";

    // ---------------- 账户 ----------------
    public static final String GET_USER_INFO = API + "/user/info.json";
    public static final String LOGOUT = API + "/user/logout.json";
    public static final String MODIFY_USER_INFO = API + "/user/modify.json";
    public static final String MODIFY_PHONE = API + "/user/modify_phone.json";
    public static final String CHANGE_NOTIFY_STATUS = API + "/user/notify.json";
    /**
     * {parent_id} is left literally in the path, so callers must replace it before requesting or
     * the server receives the braces.
     */
    public static final String GET_REGION_LIST = API + "/region/{parent_id}.json";
    public static final String QI_NIU_TOKEN = API + "/qiniu/token.json";
    public static final String GET_TEMPLATE_LIST = API + "/poster/templates.json";
    public static final String GET_POSTER = API + "/poster/{TEMPLATE_ID}.json";
    public static final String GET_SUGAR_INFO = API + "/sugar/info.json";
    public static final String GET_SUGAR_LIST = API + "/sugar/list.json";
    public static final String GUIDE_CONSUMER_ORDER_LIST = API + "/guide/consumer_orders.json";
    public static final String GET_COO_INFO = API + "/cooperative/info.json";
    public static final String GET_COO_DETAIL = API + "/cooperative/detail.json";
    public static final String GET_COO_TEAM = API + "/cooperative/team.json";
    public static final String INVITE_RECORD = API + "/cooperative/invites.json";
    public static final String COO_PROFIT = API + "/cooperative/profit.json";
    public static final String COO_PROFIT_DETAIL = API + "/cooperative/profit_detail.json";
    public static final String GET_BALANCE_LIST = API + "/balance/list.json";
    public static final String GET_BALANCE_TYPE = API + "/balance/types.json";
    public static final String GET_WITHDRAW_METHOD = API + "/withdraw/methods.json";
    public static final String MY_CARD_LIST = API + "/user/share_cards.json";
    public static final String MY_COUPON_LIST = API + "/user/coupons.json";
    public static final String MY_GROUP_LIST = API + "/user/groups.json";
    public static final String MY_AUCTION_LIST = API + "/user/auctions.json";
    public static final String REFUND_EARNEST = API + "/user/auction_refund.json";
    public static final String STAIR_BUY_LIST = API + "/user/stair_buys.json";
    public static final String MY_GUESS_LIST = API + "/user/guesses.json";
    public static final String INTEGRAL_RECORD_URL = API + "/credit/records.json";
    public static final String INTEGRAL_TYPE_URL = API + "/credit/types.json";
    public static final String MY_TWEET_LIST = API + "/tweets.json";
    /**
     * These three use a numbered {0} token in MessageFormat style rather than the named tokens
     * used elsewhere, so replacing a named token will not touch them.
     */
    public static final String EXCHANGE_GOLD = API + "/tweets/{0}/exchange.json";
    public static final String MY_TWEET_DETAIL = API + "/tweets/{0}.json";
    public static final String MY_TWEET_SHARED = API + "/tweets/{0}/shared.json";
    public static final String GET_USER_CARD = API + "/vip/card.json";
    public static final String GET_VIP_CARD_LIST = API + "/vip/cards.json";
    public static final String CREATE_VIP_CARD_ORDER = API + "/vip/order.json";
    public static final String TWEETER_CENTER = API + "/guider/center.json";
    public static final String TWEETER_SWITCH = API + "/guider/switch.json";
    public static final String TWEETER_DESIGHN = API + "/guider/design.json";
    public static final String MY_TEAM_DATA = API + "/team/data.json";
    public static final String MY_TEAM_MEMBER = API + "/team/members.json";
    public static final String SUBORDINATE_TEAM = API + "/team/subordinates.json";
    public static final String TEAM_ORDER_LIST = API + "/team/orders.json";
    public static final String TEAMFISSION_ORDER_DETAIL = API + "/team/orders/{id}.json";

    // ---------------- 商品 ----------------
    public static final String GET_GOODS_INFO = API + "/goods/{id}.json";
    public static final String GOODS_SKU = API + "/goods/sku.json";
    public static final String GOODS_ADD = API + "/cart/add.json";
    public static final String GOODSBUYNOW = API + "/order/buy_now.json";
    public static final String SHOPPING_CART_SETTLEMENT = API + "/cart/settlement.json";
    public static final String GOODSCOMMENT = API + "/goods/{id}/comments.json";
    public static final String GET_LOGISTICS = API + "/order/logistics.json";
    public static final String GOODS_LIST = API + "/goods.json";
    /**
     * Built on WEB rather than API, so it leads to an H5 page; {shop_id} must be filled, and the
     * path ends with a slash.
     */
    public static final String GOODS_DETAILS_URL = WEB + "/shop/{shop_id}/goods/";

    // ---------------- 提现 ----------------
    public static final String GET_WITHDRAW_RECORD_LIST = API + "/withdraw/records.json";
    public static final String GET_CARD_LIST = API + "/cards.json";
    public static final String WITHDRAW = API + "/withdraw.json";
    public static final String WITHDRAW_SEND_MESSAGE = API + "/withdraw/sms_code.json";
    public static final String GET_HEMO_AGREEMENT = API + "/withdraw/agreement.json";
    public static final String ADD_CARD = API + "/cards/add.json";
    public static final String MODIFY_CARD = API + "/cards/modify.json";
    public static final String DELETE_CARD = API + "/cards/{id}/delete.json";
    public static final String GET_BANK_LIST = API + "/banks.json";

    // ---------------- 礼品 ----------------
    public static final String QUERY_GIFT_INFO = API + "/gift/query.json";
    public static final String GET_GIFT = API + "/gift/get.json";

    // ---------------- 发现 ----------------
    public static final String GET_DISCOVER_LIST = API + "/discover.json";
    public static final String MY_COLLECTION = API + "/discover/collection.json";
    public static final String ADD_MATERIAL = API + "/discover/add.json";
    public static final String DELETE_MATERIAL = API + "/discover/{id}/delete.json";
    public static final String DOWNLOAD_MATERIAL = API + "/discover/{id}/count.json";
    public static final String SHARE_MATERIAL = API + "/discover/{id}/count.json";
    public static final String COLLECT_MATERIAL = API + "/discover/{id}/collect.json";
    /**
     * Two tokens to fill here: the material {id} and the {type}.
     */
    public static final String SHARE_QRCODE = API + "/discover/{id}/qrcode/{type}.json";

    /**
     * 图片地址前缀(上传的图片以相对地址返回)
     */
    public static String getPicUrl() {
        // Built on each call from HOST, so it always matches the host the endpoints use; the
        // trailing slash is why parseImageUrl strips a leading one.
        return HOST + "/files/";
    }

    /**
     * 补全图片地址：完整地址原样返回，"//"开头的补上协议，相对地址加上图片前缀
     */
    public static String parseImageUrl(String url) {
        // TextUtils.isEmpty covers both null and "", so a missing image yields an empty string
        // rather than a URL that is only the prefix.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return url;
        }
        if (url.startsWith("//")) {
            // Protocol-relative references borrow HOST's scheme, meaning everything before HOST's
            // first colon; a host starting with https gives "https:" + url.
            return HOST.substring(0, HOST.indexOf(':')) + ":" + url;
        }
        // Relative paths get the image prefix with one leading slash dropped, so "a/b.jpg" and
        // "/a/b.jpg" both become HOST + "/files/a/b.jpg".
        return getPicUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
