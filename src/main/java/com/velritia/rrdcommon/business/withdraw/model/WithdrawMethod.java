/*
 * Serializable description of one withdrawal option, with five String fields and plain getters and
 * setters.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 提现方式(GET_WITHDRAW_METHOD 的 data[]): type 为 bank(银行卡) 或 wechat(微信),
 * method_type 为银行卡提现的通道(BankCardManager.METHOD_TYPE_*), withdraw_fee / withdraw_tax 为手续费、个税的百分比
 */
public class WithdrawMethod implements Serializable {

    /**
     * type is compared as a String, so a null type matches neither bank nor wechat.
     */
    private String type;
    private String method_type;
    private String name;
    /**
     * Fee and tax stay as percentage Strings, so any amount arithmetic must parse them first and
     * handle null or non-numeric values.
     */
    private String withdraw_fee;
    private String withdraw_tax;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMethod_type() {
        return method_type;
    }

    public void setMethod_type(String method_type) {
        this.method_type = method_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getWithdraw_tax() {
        return withdraw_tax;
    }

    public void setWithdraw_tax(String withdraw_tax) {
        this.withdraw_tax = withdraw_tax;
    }
}
