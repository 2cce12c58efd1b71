/*
 * Serializable record of one auction deposit payment, with every field held as a String.
 * getCstStatusText maps the status code to a Chinese label, and codes outside the five listed
 * values give an empty string.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

public class MyAuctionDeposit implements Serializable {
    /**
     * id : 1
     * earnest : 100
     * status : 0
     * pay_at : 2017-11-27 09:37:37
     */

    private String id;
    private String earnest;
    private String status;
    private String pay_at;

    public String getCstId() {
        return getId();
    }

    public String getCstTime() {
        return getPay_at();
    }

    public String getCstStatus() {
        return getStatus();
    }

    public String getCstStatusText() {
        // A String switch calls equals on getStatus(), so a null status throws
        // NullPointerException instead of reaching default. "20" is matched as its own code,
        // distinct from "2".
        switch (getStatus()) {
            case "0":
                return "未支付";
            case "1":
                return "已支付";
            case "20":
                return "退款中";
            case "2":
                return "已退还";
            case "3":
                return "违约";
            default:
                break;
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }
}
