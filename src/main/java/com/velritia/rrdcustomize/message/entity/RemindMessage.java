/*
 * Carries one remind message. Setters fill its fields, and the getCst accessors read them back
 * unchanged, except the photo, which goes through URLConstant.parseImageUrl on each call. Every
 * field is null until its setter runs.
 */
package com.velritia.rrdcustomize.message.entity;

import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.io.Serializable;

/**
 * 提醒消息: msg_type 为 "tweet" 时点击进入推客中心, 否则打开 url
 */
public class RemindMessage implements Serializable {

    private String msg_type;
    private String title;
    private String content;
    private String description;
    private String img;
    private String url;
    private String created_at;

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Nothing here acts on the tweet value; this only returns the raw msg_type.
     */
    public String getCstMsgType() {
        return msg_type;
    }

    public String getCstTitle() {
        return title;
    }

    public String getCstDate() {
        return created_at;
    }

    /**
     * Content and title are separate fields here, unlike AdMessage, whose getCstContent gives the
     * title.
     */
    public String getCstContent() {
        return content;
    }

    public String getCstDescription() {
        return description;
    }

    public String getCstPhotoUrl() {
        return URLConstant.parseImageUrl(img);
    }

    public String getCstWebLink() {
        return url;
    }
}
