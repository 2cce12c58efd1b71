/*
 * Serializable entry of the balance history. Fields use the response's snake_case key names as
 * they stand, and every value, including cash, is kept as a string.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 余额明细的一条记录 (GET_BALANCE_LIST data.data[])
 */
public class Balance implements Serializable {

    private String cash;
    private String created_at;
    private String memo;
    private String type;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
