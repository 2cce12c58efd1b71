/*
 * Holds the logged-in account's profile plus two nested parts: per-page support switches
 * (KefuBean) and the "mine" page entries (MineFunc list). All values are strings or string-based
 * beans with no parsing. Every nested type is Serializable so the whole graph can be serialized,
 * though the funcs list also needs a serializable List implementation at runtime.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 帐号信息
 */
public class AccountInfo implements Serializable {

    /**
     * Stored as given; no format check or masking is done here.
     */
    private String mobile; //手机号
    private String name; //昵称
    private String avatar; //头像
    /**
     * Kept as raw text; nothing here maps it to a fixed set of values.
     */
    private String gender; //性别
    private String country;
    private String province;
    private String city;
    private String member_account; //会员号
    /**
     * This flag and the two guider flags below are text, not booleans, so callers compare strings;
     * a value that is never set stays null.
     */
    private String is_notify; //是否接收通知
    private String is_guider; //是否推客
    private String is_guider_disable; //推客是否被禁用
    /**
     * Null when absent, so each page check must guard both this object and its field before
     * comparing with "1".
     */
    private KefuBean kefu; //各页面是否显示客服("1"显示)
    /**
     * May be null or empty; list order is whatever was set, and nothing here sorts or filters it.
     */
    private List<MineFunc> funcs; //我的页面的功能入口

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(String is_notify) {
        this.is_notify = is_notify;
    }

    public String getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(String is_guider) {
        this.is_guider = is_guider;
    }

    public String getIs_guider_disable() {
        return is_guider_disable;
    }

    public void setIs_guider_disable(String is_guider_disable) {
        this.is_guider_disable = is_guider_disable;
    }

    public KefuBean getKefu() {
        return kefu;
    }

    public void setKefu(KefuBean kefu) {
        this.kefu = kefu;
    }

    public List<MineFunc> getFuncs() {
        return funcs;
    }

    public void setFuncs(List<MineFunc> funcs) {
        this.funcs = funcs;
    }

    /**
     * 各页面的客服开关
     */
    public static class KefuBean implements Serializable {

        /**
         * Every field below except icon is a show switch compared against "1"; nothing here gives
         * defaults, so a page that is never set reads null.
         */
        private String home; //首页
        private String goodsDetail; //商品详情
        private String goodsList; //商品列表
        private String feature; //专题页
        private String goodsTag; //商品标签页
        private String orderDetail; //订单详情
        private String tuikeCenter; //推客中心
        /**
         * An image for the floating support button rather than a switch, so it is not compared
         * against "1".
         */
        private String icon; //浮标图标

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(String goodsList) {
            this.goodsList = goodsList;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getGoodsTag() {
            return goodsTag;
        }

        public void setGoodsTag(String goodsTag) {
            this.goodsTag = goodsTag;
        }

        public String getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(String orderDetail) {
            this.orderDetail = orderDetail;
        }

        public String getTuikeCenter() {
            return tuikeCenter;
        }

        public void setTuikeCenter(String tuikeCenter) {
            this.tuikeCenter = tuikeCenter;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
