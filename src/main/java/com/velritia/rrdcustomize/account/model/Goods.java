/*
 * Serializable goods line of a team order detail, with title, image, quantity and amount. Field
 * names copy the response keys as they stand.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * 团队订单详情里的商品 (TEAMFISSION_ORDER_DETAIL data.goodses[])
 */
public class Goods implements Serializable {

    private String goods_title;
    private String goods_img;
    /**
     * Quantity and amount are strings, so callers must parse them before doing arithmetic.
     */
    private String goods_quantity;
    private String goods_amount;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(String goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }
}
