/*
 * Plain holder of three Strings with getters and setters. Being Serializable lets it be put into
 * an Intent or Bundle as an extra.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

/**
 * 推荐人信息(GET_REFEREE_INFO 的 data): id 绑定时传给 BIND_REFEREE, title 名称, logo 头像
 */
public class RefereeBean implements Serializable {
    private String id;
    private String title;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
