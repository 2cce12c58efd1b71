/*
 * Header data of the promoter centre: shop name and logo, level with its link, commission totals
 * with a link for the expected amount, share content and a disabled flag. It is a plain holder of
 * strings with getters and setters and no logic. Values arrive as text and are shown or compared
 * as text.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 推客中心信息 (TWEETER_CENTER data)
 */
public class TweeterCenterInfo implements Serializable {

    private String shop_name;
    private String logo;
    /**
     * Level label, paired with level_url.
     */
    private String level_name;
    private String level_url;
    /**
     * Amounts stay strings, so they are displayed as sent; adding or comparing them needs parsing
     * first.
     */
    private String total_comission;
    private String expect_comission;
    /**
     * Link that belongs to expect_comission; total_comission has no link of its own.
     */
    private String expect_comission_url;
    /**
     * share_content, share_img and share_url form one share card, and each is set on its own.
     */
    private String share_content;
    private String share_img;
    private String share_url;
    /**
     * A string flag, not a boolean: a check on it is a text comparison, and it is null when never
     * set.
     */
    private String is_disable;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public String getTotal_comission() {
        return total_comission;
    }

    public void setTotal_comission(String total_comission) {
        this.total_comission = total_comission;
    }

    public String getExpect_comission() {
        return expect_comission;
    }

    public void setExpect_comission(String expect_comission) {
        this.expect_comission = expect_comission;
    }

    public String getExpect_comission_url() {
        return expect_comission_url;
    }

    public void setExpect_comission_url(String expect_comission_url) {
        this.expect_comission_url = expect_comission_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }
}
