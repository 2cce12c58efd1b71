/*
 * Holds a member's profile, team, invite and bonus figures as plain String properties with getters
 * and setters and no logic. Every value, counts and money amounts included, is kept as text, so
 * callers must parse before comparing or adding.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 个人信息实体类
 *
 */

public class CooBean implements Serializable{
    private String id;
    private String name; //名字
    private String level_title; //等级
    private String avatar; //头像
    private String invite_num; //邀请成员数
    private String share_img; //种子图
    private String share_url; //链接地址
    private String team_size; //团队数量
    private String name_alias; //别称

    /**
     * The three bonus fields are independent values; nothing here derives one from another, such
     * as all_bonus from total and expected.
     */
    private String all_bonus; //总收支
    private String total_bonus; //总收入
    private String expect_bonus; //预期收入

    public String getId() { return id; }

    /**
     * Setters store whatever they get, null included, so a getter may return null for any field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAll_bonus() { return all_bonus; }

    public void setAll_bonus(String all_bonus) {
        this.all_bonus = all_bonus;
    }

    public String getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(String total_bonus) {
        this.total_bonus = total_bonus;
    }

    public String getExpect_bonus() { return expect_bonus; }

    public void setExpect_bonus(String expect_bonus) {
        this.expect_bonus = expect_bonus;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public String getTeam_size() {
        return team_size;
    }

    public void setTeam_size(String team_size) {
        this.team_size = team_size;
    }

    public String getInvite_num() { return invite_num; }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShare_url() { return share_url; }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getName_alias() {
        return name_alias;
    }

    /**
     * name_alias is kept apart from name; neither setter touches the other.
     */
    public void setName_alias(String name_alias) {
        this.name_alias = name_alias;
    }
}
