/*
 * Holds one group of shopping-cart items that share a promotion, as plain beans filled from server
 * data. The outer bean carries the promotion type and its details, plus a list of item beans, and
 * each item can hold a list of attribute beans. Every value is a String except the checked flag,
 * so callers parse prices, quantities and stock themselves. Every nested class is Serializable as
 * well, which Java serialization of a whole group needs.
 */
package com.velritia.rrdcustomize.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中的一组商品: 同一个优惠活动(activity_type 0 满减, 1 满件, -1 没有活动)下的商品
 */
public class ShoppingCartBean implements Serializable {

    /**
     * Kept as text, so compare it with "0", "1" or "-1" using string equality, not as a number.
     */
    private String activity_type;
    /**
     * Null until the parser or setActivity_info fills it, so check it before reading difference or
     * url.
     */
    private ActivityInfoBean activity_info;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * bean.
     */
    private List<ListBean> list;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 优惠活动: difference 为还差多少满足活动条件(大于0时去凑单)
     */
    public static class ActivityInfoBean implements Serializable {

        private String id;
        private String title;
        /**
         * Kept as text; parse it to a number before testing whether it is above zero.
         */
        private String difference;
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

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * 购物车里的一个商品: status 为 "1" 时已失效; checked 为界面上的勾选状态
     */
    public static class ListBean implements Serializable {

        private String id;
        private String goods_id;
        private String product_id;
        private String goods_title;
        private String img;
        /**
         * Price, quantity and stock are all strings; parse them before any arithmetic, such as
         * price times quantity.
         */
        private String price;
        private String quantity;
        private String stock;
        private String prop;
        /**
         * Compared as text, so check it with "1".equals(status) rather than a numeric test.
         */
        private String status;
        /**
         * AttributesListBean declares no fields, so in this code its elements carry no attribute
         * values.
         */
        private List<AttributesListBean> attributes_list;
        /**
         * Defaults to false, so a freshly built item starts unchecked until setChecked changes it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<AttributesListBean> getAttributes_list() {
            return attributes_list;
        }

        public void setAttributes_list(List<AttributesListBean> attributes_list) {
            this.attributes_list = attributes_list;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * 商品的一个规格属性(如 颜色:红)
         */
        public static class AttributesListBean implements Serializable {
        }
    }
}
