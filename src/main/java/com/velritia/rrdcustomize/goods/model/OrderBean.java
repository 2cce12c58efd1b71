/*
 * One order in an order list: identifiers, status and refund text, counts and amounts, a detail
 * link, five button flags and the order's goods. Every scalar is a string, so flags are tested as
 * text and amounts are shown as text. The class adds no logic beyond getters and setters.
 * GoodsBean holds each goods line with its name, image, price, quantity and props.
 */
package com.velritia.rrdcustomize.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表中的一个订单; btn_* 为 "1" 时显示对应的操作按钮
 */
public class OrderBean implements Serializable {

    private String id;
    private String order_sn;
    /**
     * Status arrives as ready-made text to show, so no status mapping happens here.
     */
    private String order_status_text;
    /**
     * Refund state sits beside order_status_text, and refund_finished_txt is its display text.
     */
    private String refund_status;
    private String refund_finished_txt;
    /**
     * Count kept as text; it is a separate value from goods.size(), and the two are not reconciled
     * here.
     */
    private String goods_num;
    /**
     * Money values stay strings, so they are shown as received; any arithmetic must parse them
     * first.
     */
    private String amount;
    private String shipment_fee;
    private String detail_url;
    /**
     * Each btn_* flag is independent: a button shows only when its own field equals "1", so null,
     * "0" or any other text hides it.
     */
    private String btn_delaySend;
    private String btn_deliver;
    private String btn_receipt;
    private String btn_toPay;
    private String btn_viewLogistics;
    /**
     * Null when never set; holds one entry per goods line.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_finished_txt() {
        return refund_finished_txt;
    }

    public void setRefund_finished_txt(String refund_finished_txt) {
        this.refund_finished_txt = refund_finished_txt;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShipment_fee() {
        return shipment_fee;
    }

    public void setShipment_fee(String shipment_fee) {
        this.shipment_fee = shipment_fee;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getBtn_delaySend() {
        return btn_delaySend;
    }

    public void setBtn_delaySend(String btn_delaySend) {
        this.btn_delaySend = btn_delaySend;
    }

    public String getBtn_deliver() {
        return btn_deliver;
    }

    public void setBtn_deliver(String btn_deliver) {
        this.btn_deliver = btn_deliver;
    }

    public String getBtn_receipt() {
        return btn_receipt;
    }

    public void setBtn_receipt(String btn_receipt) {
        this.btn_receipt = btn_receipt;
    }

    public String getBtn_toPay() {
        return btn_toPay;
    }

    public void setBtn_toPay(String btn_toPay) {
        this.btn_toPay = btn_toPay;
    }

    public String getBtn_viewLogistics() {
        return btn_viewLogistics;
    }

    public void setBtn_viewLogistics(String btn_viewLogistics) {
        this.btn_viewLogistics = btn_viewLogistics;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * 订单中的一个商品
     */
    public static class GoodsBean implements Serializable {

        private String goods_name;
        private String goods_img;
        /**
         * Price and quantity are strings and are not multiplied or summed here.
         */
        private String price;
        private String quantity;
        /**
         * Props is a single text value, not a structured list.
         */
        private String props;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

    }
}
