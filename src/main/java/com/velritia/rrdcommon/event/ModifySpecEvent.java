/*
 * Mutable event describing a changed cart item, filled through setters after the no-argument
 * constructor; every value, including quantity, is kept as a String.
 */
package com.velritia.rrdcommon.event;

/**
 * 购物车中修改了商品规格/数量
 */
public class ModifySpecEvent extends BaseEvent {

    private String goods_id;
    private String product_id;
    private String quantity;

    /**
     * All three fields stay null until their setters are called.
     */
    public ModifySpecEvent() {
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getQuantity() {
        return quantity;
    }
}
