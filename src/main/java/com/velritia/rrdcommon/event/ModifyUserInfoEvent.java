/*
 * Event telling screens that user info changed and should be refreshed.
 */
package com.velritia.rrdcommon.event;

/**
 * 用户信息已修改，需要刷新
 */
public class ModifyUserInfoEvent extends BaseEvent {

    /**
     * 新昵称(修改昵称时)
     */
    private String nickName;
    /**
     * 是否来自H5协议页(要求打开微店信息界面)
     */
    private boolean fromProtocol;

    /**
     * Each constructor sets at most one field, so the other keeps its default: nickName null or
     * fromProtocol false.
     */
    public ModifyUserInfoEvent() {
    }

    public ModifyUserInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    public ModifyUserInfoEvent(boolean fromProtocol) {
        this.fromProtocol = fromProtocol;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFromProtocol() {
        return fromProtocol;
    }
}
