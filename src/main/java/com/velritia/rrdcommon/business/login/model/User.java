/*
 * Holds the login result fields, all as strings. The presenters fill it by parsing the top-level
 * fields of the login response, and UserCache stores it as a JSON string.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

public class User implements Serializable {
    private String token;
    /**
     * The flags stay as the raw strings from the server, so callers compare text rather than
     * booleans.
     */
    private String is_guider;
    private String is_guider_disable;
    private String is_recommend;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
