/*
 * Serializable membership card data: avatar, name, level name, level time, description and
 * discount. Field names copy the response keys as they stand, and all values are strings.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 我的会员卡 (GET_USER_CARD data)
 */
public class CardInfo implements Serializable {

    private String avatar;
    private String name;
    private String level_name;
    private String level_at;
    private String description;
    /**
     * Kept as text exactly as received; nothing here parses or formats it.
     */
    private String discount;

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

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_at() {
        return level_at;
    }

    public void setLevel_at(String level_at) {
        this.level_at = level_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
