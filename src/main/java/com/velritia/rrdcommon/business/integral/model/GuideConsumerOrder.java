/*
 * Data holder for one customer order in the guide's purchase records. It has five String fields
 * with plain getters and setters, on top of whatever the parent class carries. The parent is named
 * by its full path because it shares this class's simple name.
 */
package com.velritia.rrdcommon.business.integral.model;

import java.io.Serializable;

/**
 * 客户购买记录(导购的客户下的订单)
 * <p>
 * status: "0" 未结算, "1" 已结算
 */
public class GuideConsumerOrder extends com.velritia.rrdcommon.business.tabcommon.model.GuideConsumerOrder implements Serializable {

    /**
     * Every value here, including credit and created_at, stays a String, so callers must parse
     * numbers and dates themselves and allow for null.
     */
    private String order_sn;
    private String order_nickname;
    private String created_at;
    private String credit;
    private String status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_nickname() {
        return order_nickname;
    }

    public void setOrder_nickname(String order_nickname) {
        this.order_nickname = order_nickname;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
