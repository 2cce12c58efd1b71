/*
 * One VIP card level from the card list, with its id, level name and a list of selectable
 * durations, each a MonthBean holding a duration and price as strings. Plain accessors only. The
 * card and its options are Serializable together, so the nested class must stay serializable too.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡类型 (GET_VIP_CARD_LIST data.data[])
 */
public class VipCard implements Serializable {

    private String id;
    private String level_name;
    /**
     * Null when never set; holds one entry per duration a buyer can pick.
     */
    private List<MonthBean> month;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    /**
     * 可选时长及价格
     */
    public static class MonthBean implements Serializable {

        private String member_time;
        private String price;

        public String getMember_time() {
            return member_time;
        }

        public void setMember_time(String member_time) {
            this.member_time = member_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }
}
