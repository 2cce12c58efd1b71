/*
 * Logistics response for an order, in three parts: carrier and tracking number, the goods in the
 * order, and the tracking steps. Every nested type is a plain Serializable holder with string
 * fields and no logic, so values such as price and quantity stay text and any parsing belongs to
 * the caller. The lists are null until set.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的物流信息(GET_LOGISTICS返回的data)
 */
public class LogisticsBean implements Serializable {

    private InfoBean info; //快递公司和单号
    /**
     * Goods rows, independent of the tracking steps; nothing links a row to a step.
     */
    private List<GoodsBean> goods;
    private List<DataBean> data; //物流轨迹(最新的在前)

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carrier and number, held as text only.
     */
    public static class InfoBean implements Serializable {
        private String logis_name; //快递公司
        private String logis_no; //快递单号

        public String getLogis_name() {
            return logis_name;
        }

        public void setLogis_name(String logis_name) {
            this.logis_name = logis_name;
        }

        public String getLogis_no() {
            return logis_no;
        }

        public void setLogis_no(String logis_no) {
            this.logis_no = logis_no;
        }
    }

    /**
     * 订单里的商品
     */
    public static class GoodsBean implements Serializable {
        private String goods_img;
        private String goods_name;
        /**
         * Price and quantity are strings; computing a line total, for example, means parsing both
         * first.
         */
        private String price;
        private String props; //规格
        private String quantity;

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }

    /**
     * 一条物流轨迹
     */
    public static class DataBean implements Serializable {
        /**
         * context holds the step text, not an Android Context.
         */
        private String context; //轨迹说明
        private String ftime; //时间
        /**
         * Status text as sent, not mapped to any constant here.
         */
        private String status; //状态

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
