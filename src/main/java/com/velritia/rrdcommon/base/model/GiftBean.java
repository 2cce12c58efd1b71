/*
 * Holds one gift entry as plain strings, with getters and setters and no logic. It is
 * Serializable, so the whole object can go through Java serialization.
 */
package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * 礼品
 */
public class GiftBean implements Serializable {

    private String id;
    private String name; //礼品名
    private String img; //礼品图
    /**
     * Both times are stored as raw strings; nothing here parses them or checks that the end comes
     * after the start.
     */
    private String start_at; //开始时间
    private String end_at; //结束时间
    /**
     * Kept as a string; nothing here turns it into a color or checks its format.
     */
    private String bgcolor; //背景色
    private String flow_img; //首页浮标图

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getFlow_img() {
        return flow_img;
    }

    public void setFlow_img(String flow_img) {
        this.flow_img = flow_img;
    }
}
