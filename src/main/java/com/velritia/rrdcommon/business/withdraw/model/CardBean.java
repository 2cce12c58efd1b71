/*
 * Serializable holder for one withdrawal bank card, made of nine String fields with plain getters
 * and setters. ICardListView lists these, and IWithdrawView receives one as the default card.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 提现银行卡(GET_CARD_LIST 的 data.data[])
 */
public class CardBean implements Serializable {

    private String id;
    /**
     * The flags are Strings, so test them with "1".equals(...), which also yields false when the
     * field is null.
     */
    private String is_default; //"1" 默认卡
    private String is_perfect; //"1" 信息不完善,需要先完善
    private String url; //银行图标
    private String displayInfo; //显示文字,如 招商银行(尾号1234)
    private String account_name; //持卡人
    private String account_no; //卡号
    private String bank_id; //银行编码
    private String bank_name; //银行名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
