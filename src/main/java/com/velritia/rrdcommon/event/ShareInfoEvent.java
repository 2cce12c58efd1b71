/*
 * Event holding share data from an H5 page: title, description, icon and detail URLs, plus
 * optional goods info.
 */
package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * H5页面提供的分享数据；商品页另带商品信息(用于保存二维码)
 */
public class ShareInfoEvent extends BaseEvent {

    private String title;
    private String description;
    private String iconURL;
    private String detailURL;
    /**
     * Not set by the constructor; stays null unless setInfo is called, which the shared-goods case
     * does before posting.
     */
    private GoodsInfo info;

    public ShareInfoEvent(String title, String description, String iconURL, String detailURL) {
        this.title = title;
        this.description = description;
        this.iconURL = iconURL;
        this.detailURL = detailURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public GoodsInfo getInfo() {
        return info;
    }

    /**
     * Attaches goods info after construction, so one constructor serves both plain and goods
     * shares.
     */
    public void setInfo(GoodsInfo info) {
        this.info = info;
    }
}
