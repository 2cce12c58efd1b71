/*
 * Serializable entry of the points history: memo, creation time and credit, all stored as strings
 * under the response key names.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 积分明细的一条记录 (INTEGRAL_RECORD_URL data.data[])
 */
public class Integral implements Serializable {

    private String memo;
    private String created_at;
    private String credit;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
