/*
 * Payment parameters returned when a VIP card order is created: a result code and message,
 * followed by the app id, merchant id, prepay id, nonce, timestamp, signature and trade type. All
 * are strings held as received, with plain accessors. The class itself builds, checks and signs
 * nothing.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 会员卡订单的微信支付参数 (CREATE_VIP_CARD_ORDER data.html)
 */
public class VipCardOrder implements Serializable {

    /**
     * Outcome of the request, with return_msg as its text.
     */
    private String return_code;
    private String return_msg;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * Kept as a string, so no numeric conversion can change its digits.
     */
    private String timestamp;
    /**
     * Held with the values it accompanies; the class never recomputes it, so edits to the other
     * fields are not reflected in it.
     */
    private String sign;
    private String trade_type;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
