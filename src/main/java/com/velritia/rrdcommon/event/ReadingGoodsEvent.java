/*
 * Immutable event describing the goods currently being viewed, passed on for customer service.
 */
package com.velritia.rrdcommon.event;

/**
 * 正在浏览的商品(提供给客服)
 */
public class ReadingGoodsEvent extends BaseEvent {

    /**
     * All six values are Strings, including the price, and are fixed by the constructor since
     * there are no setters.
     */
    private String goodsNo; //商品ID
    private String goodsName; //商品名
    private String goodsPrice; //价格
    private String goodsPhoto; //商品图片
    private String goodsLinks; //商品链接
    private String attribute; //商品描述

    /**
     * Arguments are stored as given, with no null or format checks, so getters may return null.
     */
    public ReadingGoodsEvent(String goodsNo, String goodsName, String goodsPrice, String goodsPhoto,
                             String goodsLinks, String attribute) {
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsPhoto = goodsPhoto;
        this.goodsLinks = goodsLinks;
        this.attribute = attribute;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public String getGoodsLinks() {
        return goodsLinks;
    }

    public String getAttribute() {
        return attribute;
    }
}
