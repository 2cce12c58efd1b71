/*
 * Persists account state in a key/value cache through CacheUtil, writing objects as fastjson
 * strings and parsing them back on read, and answers questions about the current user from that
 * cache. Saving account info also copies its guider flag into the cached User, so the role checks
 * may find it in either source. Shop name, nickname and avatar URL are remembered so that a later
 * different value clears the cached poster path. Every customer-service button switch is derived
 * from the kefu section of the cached account info.
 */
package com.velritia.rrdcommon.business.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;

/**
 * 帐号管理类
 */

public class AccountManager {

    /**
     * Single shared instance, created on the first getInstance call and returned on every later
     * one.
     */
    private static AccountManager mInstance;
    public static AccountManager getInstance(){
        if (mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }

    private AccountManager(){
    }

    /**
     * Clears only the user cache, account info and region; gift, poster, profile names and other
     * keys keep their values.
     */
    public void cleanCache(){
        UserCache.clean();
        saveUserInfo(null);
        saveRegion(null);
    }

    public void saveRegion(String region){
        CacheUtil.putCache("region", region);
    }

    public String getRegion(){
        return CacheUtil.getCache("region", "");
    }

    /**
     * 缓存该用户信息
     * @param accountInfo
     */
    public void saveUserInfo(AccountInfo accountInfo){
        // When both a cached User and new account info exist, the guider flag is written into the
        // User too, which lets isTuike answer from either object.
        User cacheUser = UserCache.get();
        if(cacheUser != null && accountInfo != null){
            cacheUser.setIs_guider(accountInfo.getIs_guider());
            UserCache.save(cacheUser);
        }

        if(accountInfo == null){
            CacheUtil.putCache("account_info",null);
        }

        CacheUtil.putCache("account_info", JSON.toJSONString(accountInfo));
    }


    /**
     * 获取用户帐号信息
     * @return
     */
    public AccountInfo getUserInfo(){
        // Any parse failure is swallowed, so an empty or unreadable cached string gives null
        // rather than an exception.
        String info_str = CacheUtil.getCache("account_info", "");
        try {
            return JSON.parseObject(info_str, AccountInfo.class);
        } catch (Exception e) {
        }
        return null;
    }

    public String getToken() {
        return UserCache.getToken();
    }


    /**
     * Because && binds tighter than ||, this is true if either the account info or the cached User
     * has guider set to the exact string "true"; "TRUE" or "1" count as false.
     */
    public boolean isTuike() {
        User user = UserCache.get();
        AccountInfo accountInfo = getUserInfo();
        return accountInfo != null && "true".equals(accountInfo.getIs_guider())
                || user != null && "true".equals(user.getIs_guider());
    }


    /**
     * Same two-source check as isTuike, but the disable flag must be the string "1".
     */
    public boolean isTuikeDisable() {
        User user = UserCache.get();
        AccountInfo accountInfo = getUserInfo();
        return accountInfo != null && "1".equals(accountInfo.getIs_guider_disable()) || user != null && "1".equals(user.getIs_guider_disable());
    }

    /**
     * A null gift is stored as an empty string, which getGift then reports as null without trying
     * to parse.
     */
    public void saveGift(GiftBean giftBean){
        if(giftBean == null){
            CacheUtil.putCache("gift_info","");
            return;
        }

        CacheUtil.putCache("gift_info", JSON.toJSONString(giftBean));
    }

    public GiftBean getGift(){
        String infoStr = CacheUtil.getCache("gift_info", "");
        if (StringUtil.isEmpty(infoStr)) {
            return null;
        }
        try {
            return JSON.parseObject(infoStr, GiftBean.class);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }

    public String getAppId() {
        return CacheUtil.getCache("app_id", "");
    }

    public String getMerchantId() {
        return CacheUtil.getCache("merchant_id","");
    }

    public String getShopId() {
        return CacheUtil.getCache("shop_id","");
    }

    //存储生成的海报图片路径
    public void savePoster(String shareImgPath) {
        CacheUtil.putCache("poster",shareImgPath);
    }

    public String getPoster() {
        return CacheUtil.getCache("poster","");
    }

    /**
     * 清空当前的海报图片路径
     */
    public void clearPoster() {
        CacheUtil.putCache("poster","");
    }

    /**
     * The first non-empty name is stored without touching the poster; later, a different name is
     * stored and the poster path cleared. Example: "A" is stored, then "B" replaces it and clears
     * the poster, then "B" again changes nothing. Empty input is ignored.
     */
    public void checkShopnameChanged(String shopName) {
        if (TextUtils.isEmpty(shopName)){
            return;
        }

        String oldShopName = CacheUtil.getCache("shopname", "");
        if (TextUtils.isEmpty(oldShopName)){
            CacheUtil.putCache("shopname",shopName);
        }else {
            if (!oldShopName.equals(shopName)){
                CacheUtil.putCache("shopname",shopName);
                clearPoster();
            }
        }
    }

    /**
     * Same rule as checkShopnameChanged, applied to the nickname key: a changed nickname clears
     * the cached poster path.
     */
    public void checkNicknameChanged(String nickname) {
        if (TextUtils.isEmpty(nickname)){
            return;
        }

        String oldNickname = CacheUtil.getCache("nickname", "");
        if (TextUtils.isEmpty(oldNickname)){
            CacheUtil.putCache("nickname",nickname);
        }else {
            if (!oldNickname.equals(nickname)){
                CacheUtil.putCache("nickname",nickname);
                clearPoster();
            }
        }
    }

    /**
     * Same rule again for the avatar URL, so a new header image also invalidates the cached
     * poster.
     */
    public void checkHeaderUrlChanged(String headerUrl) {
        if (TextUtils.isEmpty(headerUrl)){
            return;
        }

        String oldHeaderUrl = CacheUtil.getCache("headerUrl", "");
        if (TextUtils.isEmpty(oldHeaderUrl)){
            CacheUtil.putCache("headerUrl",headerUrl);
        }else {
            if (!oldHeaderUrl.equals(headerUrl)){
                CacheUtil.putCache("headerUrl",headerUrl);
                clearPoster();
            }
        }
    }


    public void setForceShowH5(boolean isForceShow) {
        if(isForceShow){
            CacheUtil.putCache("ForceShowH5", "1");
        }else {
            CacheUtil.putCache("ForceShowH5", "0");
        }
    }

    /**
     * Only the stored string "1" yields true; an unset key, "0" or any other value yields false.
     */
    public boolean getForceShowH5() {
        String num = CacheUtil.getCache("ForceShowH5", "");
        if(TextUtils.isEmpty(num)){
            return false;
        }else if("1".equals(num)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 缓存首页index数据
     */
    public void setIndexData(IndexBean bean){
        // A null bean is ignored, leaving the previously cached index data in place.
        if(bean == null){
            return;
        }
        CacheUtil.putCache("indexData", JSON.toJSONString(bean));
    }

    public IndexBean getIndexData(){
        String json = CacheUtil.getCache("indexData", "");
        if(TextUtils.isEmpty(json)){
            return null;
        }
        try {
            return JSON.parseObject(json, IndexBean.class);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }

    public void setOldShareBaseUrl(String baseUrl){
        // Null is stored as an empty string, so a getter cannot tell a cleared URL from one that
        // was never set.
        CacheUtil.putCache("OldShareBaseUrl", baseUrl  == null ? "" : baseUrl);
    }

    public String getOldShareBaseUrl(){
        return CacheUtil.getCache("OldShareBaseUrl", "");
    }

    public void setNewShareBaseUrl(String baseUrl){
        CacheUtil.putCache("NewShareBaseUrl", baseUrl  == null ? "" : baseUrl);
    }

    public String getNewShareBaseUrl(){
        return CacheUtil.getCache("NewShareBaseUrl", "");
    }

    /**
     * 首页 客服按钮显示
     */
    public boolean isShowKefuOfHome(){
        // Each isShowKefuOf method follows this pattern: it re-reads cached account info and
        // returns true only when its own kefu field is "1"; missing info, a missing kefu section
        // or any other value gives false.
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getHome())){
                return true;
            }
        }
        return false;
    }

    /**
     * 商品详情页 客服按钮显示
     */
    public boolean isShowKefuOfGoodsDetail(){
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getGoodsDetail())){
                return true;
            }
        }
        return false;
    }

    /**
     * 商品列表页 客服按钮显示
     */
    public boolean isShowKefuOfGoodsList(){
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getGoodsList())){
                return true;
            }
        }
        return false;
    }

    /**
     * 功能页 客服按钮显示
     */
    public boolean isShowKefuOfFeature(){
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getFeature())){
                return true;
            }
        }
        return false;
    }

    /**
     * 商品标签浮层 客服按钮显示
     */
    public boolean isShowKefuOfGoodsTag(){
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getGoodsTag())){
                return true;
            }
        }
        return false;
    }

    /**
     * 订单详情 客服按钮显示
     */
    public boolean isShowKefuOfOrderDetail(){
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getOrderDetail())){
                return true;
            }
        }
        return false;
    }

    /**
     * 推客中心客服按钮 显示
     */
    public boolean isShowKefuOfTuikeCenter() {
        AccountInfo accountInfo = getUserInfo();
        if(accountInfo != null && accountInfo.getKefu() != null){
            if("1".equals(accountInfo.getKefu().getTuikeCenter())){
                return true;
            }
        }
        return false;
    }
}
