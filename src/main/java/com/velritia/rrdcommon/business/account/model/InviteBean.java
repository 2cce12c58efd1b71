/*
 * One invite record row, with avatar, name, level title, bonus and tribute all kept as strings
 * with no checks.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 邀请记录(INVITE_RECORD 的 data.data[])
 */
public class InviteBean implements Serializable {

    private String avatar;
    private String name;
    private String level_title;
    /**
     * Both amounts here are text, so parse them before adding or comparing, since string order
     * puts "10" before "9".
     */
    private String bonus;
    private String tribute;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getTribute() {
        return tribute;
    }

    public void setTribute(String tribute) {
        this.tribute = tribute;
    }
}
