/*
 * Event signalling logout, with an optional reason message.
 */
package com.velritia.rrdcommon.event;

/**
 * 退出登录
 */
public class LogoutEvent extends BaseEvent {

    /**
     * 退出原因(可为空)
     */
    private String msg;

    public LogoutEvent(String msg) {
        this.msg = msg;
    }
}
