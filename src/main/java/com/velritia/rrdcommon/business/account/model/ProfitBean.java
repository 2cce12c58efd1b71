/*
 * One profit-detail row with a title, three bonus amounts, a status and a creation time, all
 * stored as strings with no checks.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 合作商收益明细(COO_PROFIT_DETAIL 的 data.data[])
 */
public class ProfitBean implements Serializable {

    private String title;
    /**
     * The three amounts are independent texts; nothing here ties bonus to deserve_bonus minus
     * refund_bonus or to any other formula.
     */
    private String bonus;
    private String deserve_bonus;
    private String refund_bonus;
    /**
     * Raw status text; its possible values are not defined here.
     */
    private String status;
    /**
     * The time is kept as text and not parsed.
     */
    private String created_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getDeserve_bonus() {
        return deserve_bonus;
    }

    public void setDeserve_bonus(String deserve_bonus) {
        this.deserve_bonus = deserve_bonus;
    }

    public String getRefund_bonus() {
        return refund_bonus;
    }

    public void setRefund_bonus(String refund_bonus) {
        this.refund_bonus = refund_bonus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
