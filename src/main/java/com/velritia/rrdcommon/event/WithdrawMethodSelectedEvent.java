/*
 * Event carrying the withdrawal method the user picked, as a type string.
 */
package com.velritia.rrdcommon.event;

/**
 * 选择了提现方式
 */
public class WithdrawMethodSelectedEvent extends BaseEvent {

    /**
     * 提现方式：bank 银行卡，wechat 微信
     */
    private String type;

    public WithdrawMethodSelectedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
