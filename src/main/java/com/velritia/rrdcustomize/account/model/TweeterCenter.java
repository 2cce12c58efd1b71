/*
 * One entry tile of the promoter centre: image, title, description and target URL. Besides the
 * plain accessors it exposes four Cst* getters that read through those accessors. The entry can
 * therefore be handed to code expecting that naming while it holds only one copy of each value.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 推客中心的功能入口 (TWEETER_CENTER data.items[])
 */
public class TweeterCenter implements Serializable {

    private String img;
    private String title;
    private String description;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 图标地址
     */
    public String getCstImageUrl() {
        // Reads through getImg, so setImg alone changes this too; the Cst* getters add no state of
        // their own.
        return getImg();
    }

    /**
     * 名称
     */
    public String getCstContent() {
        return getTitle();
    }

    /**
     * 说明
     */
    public String getCstDescription() {
        return getDescription();
    }

    /**
     * 点击打开的地址
     */
    public String getCstWebUrl() {
        return getUrl();
    }
}
