/*
 * One entry of the "mine" page with type, icon, name and url strings; this class only carries them
 * and does no dispatch itself.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 我的页面功能入口(GET_USER_INFO 的 data.funcs[]): 按 btn_type 跳转, 其他类型打开 url
 */
public class MineFunc implements Serializable {

    /**
     * Matched as plain text, so case and spacing must match exactly what the caller checks.
     */
    private String btn_type;
    private String icon;
    private String name;
    private String url;

    public String getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
