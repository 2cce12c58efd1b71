/*
 * One payment option from the VIP card list response, held as four strings (id, code, icon, name)
 * with plain getters and setters. Implements Serializable, so any field added later must also be
 * serializable or writing an instance out fails.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 支付方式 (GET_VIP_CARD_LIST data.payments[])
 */
public class PayType implements Serializable {

    private String id;
    private String code;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
