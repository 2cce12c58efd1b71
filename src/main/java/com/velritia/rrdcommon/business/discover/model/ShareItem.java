/*
 * Immutable share-panel entry: a string id that click handlers compare against, a drawable
 * resource id for the icon, and a label. There are no setters.
 */
package com.velritia.rrdcommon.business.discover.model;

import java.io.Serializable;

/**
 * 分享面板的一项(微信好友, 朋友圈, 复制链接, 图文码, 商品码)
 */
public class ShareItem implements Serializable {

    private String id;
    private int imgRes;
    private String text;

    public ShareItem(String id, int imgRes, String text) {
        this.id = id;
        this.imgRes = imgRes;
        this.text = text;
    }

    public String getId() { return id; }
    public int getImgRes() { return imgRes; }
    public String getText() { return text; }
}
