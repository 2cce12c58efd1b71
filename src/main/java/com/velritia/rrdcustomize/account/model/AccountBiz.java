/*
 * Builds the account-area network requests. Each method starts from getCommonParams(), adds its
 * own fields and hands the map, with an endpoint from BaseURLConstant, to getClient(), which
 * reports back through the given Callback. Most calls use sendGetRequest; the VIP card order,
 * profile, phone and notification-state changes use sendPostRequest. Paged lists send skip under
 * the name "offset" together with "limit". Some endpoints carry an id in the path, filled in
 * either by MessageFormat or by replacing a literal placeholder.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.text.MessageFormat;
import java.util.Map;

/**
 * 账户模块接口
 */

public class AccountBiz extends BaseBiz {

    /**
     * A new AccountTokenInfo is set during construction, before any request method on this
     * instance can run.
     */
    public AccountBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    //卡券
    //获取个人授权码
    public void reqMyCardList(int skip, int limit, Callback callback) {
        // skip is sent under the name "offset", so skip 20 with limit 10 gives offset=20 and
        // limit=10.
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_CARD_LIST, params, callback);
    }

    //我的个人授权码
    public void reqMyCouponList(int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_COUPON_LIST, params, callback);
    }

    //拼团---我的拼团列表
    public void reqMyGroupList(int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_GROUP_LIST, params, callback);
    }

    //获取我的竞拍列表
    public void reqMyActionList(int auctionType, int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // auctionType is sent as "type", as a number string, e.g. 0 becomes "0".
        params.put("type", String.valueOf(auctionType));
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_AUCTION_LIST, params, callback);
    }

    //申请退还保证金
    public void reqRefundEarnest(String earnest_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The deposit id is the only request-specific field, and the refund is requested with GET.
        params.put("earnest_id", earnest_id);
        getClient().sendGetRequest(BaseURLConstant.REFUND_EARNEST, params, callback);
    }

    //获取我的阶梯团
    public void reqStairBuyList(int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.STAIR_BUY_LIST, params, callback);
    }

    //获取我的积分记录
    public void reqIntegralList(String type, String skip, Callback callback) {
        // Unlike the other lists, offset arrives as a String and no limit parameter is sent.
        Map<String, String> params = getCommonParams();
        params.put("type", type);
        params.put("offset", skip);
        getClient().sendGetRequest(BaseURLConstant.INTEGRAL_RECORD_URL, params, callback);
    }

    //获取当前积分
    public void reqIntegralType(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.INTEGRAL_TYPE_URL, params, callback);
    }

    //余额类型获取----余额中心
    public void reqBalanceType(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_TYPE, params, callback);
    }


    //余额记录----余额中心
    public void getBalanceList(String offset, String type, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // type and limit are already Strings, so String.valueOf changes nothing except turning
        // null into the text "null"; offset is put unchanged.
        params.put("type", String.valueOf(type));
        params.put("offset", offset);
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.GET_BALANCE_LIST, params, callback);
    }

    //分销中心
    //加载分销中心列表
    public void reqMyTweetList(int type, int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("type", String.valueOf(type));
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_TWEET_LIST, params, callback);
    }

    //兑换金币
    public void reqExchangeGold(String tweetId, Callback callback) {
        // The tweet id fills the URL pattern through MessageFormat and is also sent as the "id"
        // parameter.
        String url = MessageFormat.format(BaseURLConstant.EXCHANGE_GOLD, tweetId);
        Map<String, String> params = getCommonParams();
        params.put("id", tweetId);
        getClient().sendGetRequest(url, params, callback);
    }

    //点赞详情
    public void reqMyTweetDetail(String id, Callback callback) {
        // Only the path carries the id; no extra fields are added to the common parameters.
        String url = MessageFormat.format(BaseURLConstant.MY_TWEET_DETAIL, id);
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(url, params, callback);
    }

    //点赞详情
    public void reqMyTweetShared(String id, String tMid, Callback callback) {
        // id fills the URL pattern and is sent again as "id", alongside tMid.
        String url = MessageFormat.format(BaseURLConstant.MY_TWEET_SHARED, id);
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        params.put("tMid", tMid);
        getClient().sendGetRequest(url, params, callback);
    }

    //获取我的竞猜列表
    public void reqMyGuessList(int skip, int limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(BaseURLConstant.MY_GUESS_LIST, params, callback);
    }

    //获取个人客户卡
    public void getUserCard(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_USER_CARD, params, callback);
    }

    //获取会员卡列表
    public void getVipCardList(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_VIP_CARD_LIST, params, callback);
    }

    //购买会员卡
    public void createVipCardOrder(String vipcardId, String memberTime, String price, String paymentId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("vipcard_id", vipcardId);
        params.put("member_time", memberTime);
        params.put("price", price);
        params.put("payment_id", paymentId);
        getClient().sendPostRequest(BaseURLConstant.CREATE_VIP_CARD_ORDER, params, callback);
    }

    //获取用户基本信息
    public void getUserInfo(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_USER_INFO, params, callback);
    }

    //请求分销中心
    public void reqTweetCenter(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.TWEETER_CENTER, params, callback);
    }

    //修改昵称
    public void modifyNickName(String nickName, Callback callback) {
        // Every other field is null, and modifyUserInfo leaves out empty values, so only the name
        // is sent.
        modifyUserInfo(nickName, null, null, null, null, callback);
    }

    //修改地址
    public void modifyAddress(String country, String provice, String city, Callback callback) {
        // Only the three location fields are passed; empty ones are dropped by modifyUserInfo.
        modifyUserInfo(null, null, country, provice, city, callback);
    }

    //修改头像
    public void uploadImg(String avatar, Callback callback) {
        // The avatar value is passed through as given; name and location are left out of the
        // request.
        modifyUserInfo(null, avatar, null, null, null, callback);
    }

    //修改手机号
    public void modifyPhone(String mobile, String smsStr, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The new mobile number and its SMS code travel together in one POST.
        params.put("mobile", mobile);
        params.put("sms_str", smsStr);
        getClient().sendPostRequest(BaseURLConstant.MODIFY_PHONE, params, callback);
    }

    //修改开关
    public void changeNotifyState(String status, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("status", status);
        getClient().sendPostRequest(BaseURLConstant.CHANGE_NOTIFY_STATUS, params, callback);
    }

    //获取地址
    public void getRegionList(Callback callback) {
        Map<String, String> params = getCommonParams();
        // The parent region is fixed at 1, both as parent_id and in the path, plus a fixed
        // wbdebug=1 flag.
        params.put("parent_id", "1");
        params.put("wbdebug", "1");
        // Plain text replacement of the literal "{parent_id}", not MessageFormat.
        String url = BaseURLConstant.GET_REGION_LIST.replace("{parent_id}", "1");
        getClient().sendGetRequest(url, params, callback);
    }

    //获取我的团队数据
    public void getMyTeamData(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.MY_TEAM_DATA, params, callback);
    }

    //获取我的团队成员数据
    public void getMyTeamMember(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.MY_TEAM_MEMBER, params, callback);
    }

    //获取下属团队
    public void getSubTeamMember(int limit, int offset, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The parameters are (limit, offset), the reverse of the other paged methods, so callers
        // must pass them in that order.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        getClient().sendGetRequest(BaseURLConstant.SUBORDINATE_TEAM, params, callback);
    }

    //获取七牛token
    public void getQiNiuToken(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, params, callback);
    }

    //退出登入
    public void logout(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.LOGOUT, params, callback);
    }

    //修改个人资料
    public void modifyUserInfo(String name, String avatar, String country, String province, String city, Callback callback) {
        Map<String, String> params = getCommonParams();
        // A field is added only when StringUtil.isNotEmpty passes, so an empty value leaves it out
        // rather than clearing it. For example, modifyAddress("a", "", "c") sends country and city
        // but no province.
        if (StringUtil.isNotEmpty(name)) {
            params.put("name", name);
        }
        if (StringUtil.isNotEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (StringUtil.isNotEmpty(country)) {
            params.put("country", country);
        }
        if (StringUtil.isNotEmpty(province)) {
            params.put("province", province);
        }
        if (StringUtil.isNotEmpty(city)) {
            params.put("city", city);
        }
        getClient().sendPostRequest(BaseURLConstant.MODIFY_USER_INFO, params, callback);
    }

    /**
     * 团队分销详情
     */
    public void getTeamOrderDetail(String id, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("offset", offset);
        params.put("limit", String.valueOf(limit));
        // The id replaces the literal "{id}" text in the endpoint; String.replace throws
        // NullPointerException if id is null.
        String url = BaseURLConstant.TEAMFISSION_ORDER_DETAIL.replace("{id}", id);
        getClient().sendGetRequest(url, params, callback);
    }

    /**
     * 团队分销列表
     */
    public void getTeamOrderList(String type, String status, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // Each filter is optional: a value that fails isNotEmpty is left out instead of being sent
        // blank.
        if (StringUtil.isNotEmpty(type)) {
            params.put("type", type);
        }
        if (StringUtil.isNotEmpty(status)) {
            params.put("status", status);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        getClient().sendGetRequest(BaseURLConstant.TEAM_ORDER_LIST, params, callback);
    }


    //分销流程开通
    public void checkThresholdIsOpen(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.TWEETER_SWITCH, params, callback);
    }

    //获取分销设计
    public void getDesign(Callback callback) {
        Map<String, String> params = getCommonParams();
        // A fixed "v" parameter of "2" is added to the design request.
        params.put("v", "2");
        getClient().sendGetRequest(BaseURLConstant.TWEETER_DESIGHN, params, callback);
    }

    //获取提现方式开关
    public void getWithdrawMethods(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_WITHDRAW_METHOD, params, callback);
    }
}
