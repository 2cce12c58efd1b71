/*
 * Carries the fields a share needs (title, description, image and link) as plain strings with no
 * checks. Any field that is never set stays null, so callers must handle missing values.
 */
package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareBean implements Serializable {

    private String id;
    private String title;
    private String description;
    private String img;
    /**
     * Not validated as a URL here.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
