/*
 * A city in the region tree, parsed from the GET_REGION_LIST JSON. It holds the counties that fill
 * the county wheel.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 市(GET_REGION_LIST 的地区数据)
 */
public class City implements Serializable {

    private String area_id; //地区编码
    private String name;
    /**
     * The picker indexes this list by the county wheel's value.
     */
    private List<County> counties;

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
