/*
 * One team order record: identifiers, settlement status, bonus text and creation time, with plain
 * accessors and no logic of its own.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 团队订单 (TEAM_ORDER_LIST data.data[]); status 0 待结算, 1 已结算, 2 已退单
 */
public class TeamOrderBean implements Serializable {

    private String order_id;
    private String order_sn;
    /**
     * The only numeric field; an int is 0 when never set, which reads as the first status in the
     * class comment, so a missing status cannot be told apart from that one.
     */
    private int status;
    private String show_bonus;
    /**
     * Creation time as the raw string; no date parsing happens here.
     */
    private String created_at;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(String show_bonus) {
        this.show_bonus = show_bonus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
