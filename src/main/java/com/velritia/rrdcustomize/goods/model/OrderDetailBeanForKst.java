/*
 * An order's details in the shape passed to the customer-service system: serial number, raw and
 * derived status, time, amount, consignee and address parts, payment name, mobile and two goods
 * lists. All values are strings with plain accessors. statusForKst is not derived inside the
 * class; it stays null until setStatusForKst is called. Whoever converts status and refund_status
 * must therefore set it before the object is read.
 */
package com.velritia.rrdcustomize.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情, 转换为客服系统(快商通)的订单信息时用; statusForKst 为转换后的客服系统订单状态
 */
public class OrderDetailBeanForKst implements Serializable {

    private String order_sn;
    /**
     * Raw order status as received; statusForKst holds the converted value and is not kept in step
     * with it when this changes.
     */
    private String status;
    private String refund_status;
    /**
     * Set only through its setter; changing status or refund_status later does not update it.
     */
    private String statusForKst;
    private String created_at;
    private String amount;
    /**
     * The address arrives split into city, district and street parts; joining them for display is
     * up to the reader.
     */
    private String consignee;
    private String city_name;
    private String district_name;
    private String address;
    private String payment_name;
    private String mobile;
    /**
     * Two goods lists share one item type, order_package_goods and order_goods; either may be
     * null, so a full goods list needs both checked.
     */
    private List<OrderGoodsBean> order_package_goods;
    private List<OrderGoodsBean> order_goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getStatusForKst() {
        return statusForKst;
    }

    public void setStatusForKst(String statusForKst) {
        this.statusForKst = statusForKst;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<OrderGoodsBean> getOrder_package_goods() {
        return order_package_goods;
    }

    public void setOrder_package_goods(List<OrderGoodsBean> order_package_goods) {
        this.order_package_goods = order_package_goods;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * 订单中的一个商品
     */
    public static class OrderGoodsBean implements Serializable {

        /**
         * Identifies the goods, unlike goods_name, which is display text.
         */
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String props;
        /**
         * Quantity and price are strings, so a line total has to parse both; for example, "2" and
         * "9.90" give 19.80.
         */
        private String quantity;
        private String price;
        /**
         * Per-goods refund state, separate from the order-level refund_status; one goods line can
         * differ from the order as a whole.
         */
        private String refund_status;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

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

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

    }
}
