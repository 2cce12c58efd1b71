/*
 * One member of the user's team list with avatar, nickname and contribution, kept as strings
 * behind plain getters and setters; it is Serializable, so new fields must be serializable too.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 我的团队成员 (MY_TEAM_MEMBER data.data[])
 */
public class TeamMember implements Serializable {

    private String avatar;
    private String nickname;
    /**
     * Text, not a number; any sum or sort over it has to parse it first.
     */
    private String contribute;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContribute() {
        return contribute;
    }

    public void setContribute(String contribute) {
        this.contribute = contribute;
    }
}
