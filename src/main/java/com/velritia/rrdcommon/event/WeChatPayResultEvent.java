/*
 * Event carrying the WeChat payment errCode so listeners can react to success, error or cancel.
 */
package com.velritia.rrdcommon.event;

/**
 * 微信支付结果
 */
public class WeChatPayResultEvent extends BaseEvent {

    /**
     * 微信返回的errCode：0成功，-1错误，-2用户取消
     */
    private int result;

    public WeChatPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
