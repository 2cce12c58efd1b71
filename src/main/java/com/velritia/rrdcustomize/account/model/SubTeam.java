/*
 * One member of the subordinate team list: level, avatar, nickname and bonus, all kept as strings
 * with plain accessors and no logic. It is Serializable, so every field type must stay
 * serializable.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 下级团队成员 (SUBORDINATE_TEAM data.data[]), 按 level_id 分组显示
 */
public class SubTeam implements Serializable {

    /**
     * The key members are grouped by for display, paired with level_name as that group's label.
     */
    private String level_id;
    private String level_name;
    private String avatar;
    private String nickname;
    /**
     * Kept as text, so the amount is shown as received and never parsed here.
     */
    private String tribute_bonus;

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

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

    public String getTribute_bonus() {
        return tribute_bonus;
    }

    public void setTribute_bonus(String tribute_bonus) {
        this.tribute_bonus = tribute_bonus;
    }
}
