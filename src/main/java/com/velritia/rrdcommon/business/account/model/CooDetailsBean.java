/*
 * One application condition as name, type and value strings; how value is read depends on type,
 * which this class never checks.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 合作商等级的申请条件(GET_COO_DETAIL 的 data.application_conditions[]), type 为 image 时 value 是图片
 */
public class CooDetailsBean implements Serializable {

    private String name;
    private String type;
    /**
     * Read as an image when type is "image"; nothing here enforces that pairing.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
