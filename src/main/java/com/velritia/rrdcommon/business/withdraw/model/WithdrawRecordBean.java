/*
 * Serializable record of one past withdrawal, with eight String fields and plain getters and
 * setters, delivered through IWithdrawRecordListView.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 提现记录(GET_WITHDRAW_RECORD_LIST 的 data.data[])
 */
public class WithdrawRecordBean implements Serializable {

    private String order_sn; //提现单号
    private String created_at; //提现时间
    /**
     * Amount, fee and tax arrive as separate Strings and nothing here links them, so any total is
     * computed by the caller.
     */
    private String amount; //提现金额
    private String formalities_amount; //手续费
    private String tax_amount; //个税
    /**
     * A null or unknown status falls into the in-progress case when it is checked with "1".equals
     * and "2".equals.
     */
    private String status; //"1" 成功, "2" 失败, 其他 处理中
    private String status_name; //状态文字
    private String status_faild_msg; //失败原因

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFormalities_amount() {
        return formalities_amount;
    }

    public void setFormalities_amount(String formalities_amount) {
        this.formalities_amount = formalities_amount;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_faild_msg() {
        return status_faild_msg;
    }

    public void setStatus_faild_msg(String status_faild_msg) {
        this.status_faild_msg = status_faild_msg;
    }
}
