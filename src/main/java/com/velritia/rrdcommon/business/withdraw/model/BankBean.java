/*
 * Serializable pair of Strings, a bank's code and name. IAddCardView receives a list of these
 * alongside a separate list of names.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 开户银行(GET_BANK_LIST 的 data.bank[])
 */
public class BankBean implements Serializable {

    private String code; //银行编码
    private String name; //银行名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
