/*
 * Data holder for the sugar-info response: a balance kept as a string and a list of record types.
 * It has plain getters and setters and no logic, so each value comes back exactly as set, and is
 * null when it was never set.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.widget.window.TypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的秒糖(GET_SUGAR_INFO 的 data): 余额和记录的类型
 */
public class SugarBean implements Serializable {

    /**
     * Balance as text, not a number; any arithmetic needs parsing first.
     */
    private String mycrystal;
    private List<TypeListBean> type_list;

    public String getMycrystal() {
        return mycrystal;
    }

    public void setMycrystal(String mycrystal) {
        this.mycrystal = mycrystal;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * 一种记录类型 {id, name}
     */
    public static class TypeListBean extends TypeBean {
    }
}
