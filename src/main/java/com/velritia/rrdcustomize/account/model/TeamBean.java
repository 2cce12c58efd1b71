/*
 * Holds a user's profile details together with personal and team commission figures, member counts
 * and a review status, as a serializable bean with one getter and one setter per field. Every
 * value, including money amounts and head counts, is kept as a raw String, so nothing here parses,
 * rounds or validates, and callers must convert values before doing arithmetic or comparisons.
 * Accessor names keep the underscores of the fields, so bean-style property names derived from
 * them match the field names; for example, getTotal_bonus yields total_bonus.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 我的团队
 */

public class TeamBean implements Serializable {
    private String nickname;            // 用户昵称
    private String mobile;              // 用户手机号
    private String avatar;              // 用户头像
    /**
     * Amounts are stored exactly as received, including empty or null. Adding total_bonus to
     * team_total_bonus, for example, needs the caller to convert both first.
     */
    private String total_bonus;         // 累积佣金
    private String expect_bonus;        // 预计佣金
    private String settled_bonus;       // 可提现金
    private String team_total_bonus;    // 累积团队佣金
    private String team_expect_bonus;   // 预计团队佣金
    private String child_team_total_bonus;      // 下级贡献累积佣金
    private String child_team_expect_bonus;     // 下级贡献预计佣金
    /**
     * Counts are strings too, so "12" and "012" are not equal here; parse them before comparing.
     */
    private String member_size;         // 人数
    private String team_size;           // 团队人数
    /**
     * The status string is stored as given; nothing in this class maps its values to meanings.
     */
    private String status;              // 审核状态

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(String total_bonus) {
        this.total_bonus = total_bonus;
    }

    public String getExpect_bonus() {
        return expect_bonus;
    }

    public void setExpect_bonus(String expect_bonus) {
        this.expect_bonus = expect_bonus;
    }

    public String getSettled_bonus() {
        return settled_bonus;
    }

    public void setSettled_bonus(String settled_bonus) {
        this.settled_bonus = settled_bonus;
    }

    public String getTeam_total_bonus() {
        return team_total_bonus;
    }

    public void setTeam_total_bonus(String team_total_bonus) {
        this.team_total_bonus = team_total_bonus;
    }

    public String getTeam_expect_bonus() {
        return team_expect_bonus;
    }

    public void setTeam_expect_bonus(String team_expect_bonus) {
        this.team_expect_bonus = team_expect_bonus;
    }

    public String getChild_team_total_bonus() {
        return child_team_total_bonus;
    }

    public void setChild_team_total_bonus(String child_team_total_bonus) {
        this.child_team_total_bonus = child_team_total_bonus;
    }

    public String getChild_team_expect_bonus() {
        return child_team_expect_bonus;
    }

    public void setChild_team_expect_bonus(String child_team_expect_bonus) {
        this.child_team_expect_bonus = child_team_expect_bonus;
    }

    public String getMember_size() {
        return member_size;
    }

    public void setMember_size(String member_size) {
        this.member_size = member_size;
    }

    public String getTeam_size() {
        return team_size;
    }

    public void setTeam_size(String team_size) {
        this.team_size = team_size;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters accept null and overwrite without checks, so a later partial fill can blank a value
     * set earlier.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
