/*
 * A county, the leaf of the region tree parsed from the GET_REGION_LIST JSON.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.io.Serializable;

/**
 * 区县(GET_REGION_LIST 的地区数据)
 */
public class County implements Serializable {

    private String area_id; //地区编码
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
