/*
 * One team member row with avatar, name and bonus, all kept as unchecked strings.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 合作商团队成员(GET_COO_TEAM 的 data.data[])
 */
public class CooTeam implements Serializable {

    private String avatar;
    private String name;
    /**
     * The amount stays text; any arithmetic needs parsing by the caller, which can fail on bad
     * input.
     */
    private String bonus;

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

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
