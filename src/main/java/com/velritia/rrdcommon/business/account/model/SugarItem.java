/*
 * One sugar record with a date, a type and a value, each kept as a raw string with no parsing or
 * checks; a field stays null until its setter runs.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 秒糖记录(GET_SUGAR_LIST 的 data.data[])
 */
public class SugarItem implements Serializable {

    private String date;
    private String type;
    /**
     * The value stays a string, so callers format or parse it themselves.
     */
    private String value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
