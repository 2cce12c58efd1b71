/*
 * Holds the order data sent to the customer-service system: a short visitor bean and an order bean
 * with its list of goods. All values are strings, including total, count and time, so the caller
 * formats them before setting. The property names become the keys when the beans are serialized to
 * JSON. Unlike ChatBean, the visitor part here has only number and name, and the goods sit in a
 * list inside the order instead of as a single entry.
 */
package com.velritia.rrdcustomize.kefu.model;

import java.util.List;

/**
 * 发给客服系统(快商通)的订单信息 ecInfo: ecv 访客(会员), eco 订单
 */
public class EcInfoBean {

    /**
     * Visitor part; null until setEcv is called.
     */
    private EcvBean ecv;
    /**
     * Order part; null until setEco is called.
     */
    private EcoBean eco;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcoBean getEco() {
        return eco;
    }

    public void setEco(EcoBean eco) {
        this.eco = eco;
    }

    /**
     * A separate class from ChatBean.EcvBean with just two fields, so the two are not
     * interchangeable.
     */
    public static class EcvBean {

        private String vipNo;
        private String vipName;

        public String getVipNo() {
            return vipNo;
        }

        public void setVipNo(String vipNo) {
            this.vipNo = vipNo;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

    }

    /**
     * One order: number, time added, total, terminal type, receiver name, address and phone,
     * payment method, status and goods.
     */
    public static class EcoBean {

        private String orderNo;
        private String addTime;
        /**
         * The total is text; the caller supplies it already formatted.
         */
        private String totalPrice;
        private String terminalType;
        private String recName;
        private String recAddress;
        private String payWay;
        private String recPhone;
        /**
         * Whatever text the caller sets here is sent as is; this bean does not check it.
         */
        private String status;
        /**
         * The setter stores the given list itself, so later changes to that list show in this
         * bean.
         */
        private List<GoodsBean> goods;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getRecAddress() {
            return recAddress;
        }

        public void setRecAddress(String recAddress) {
            this.recAddress = recAddress;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getRecPhone() {
            return recPhone;
        }

        public void setRecPhone(String recPhone) {
            this.recPhone = recPhone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One line of the order: goods number, name, attribute text, count, photo, price and a
         * completeness flag, each one a string.
         */
        public static class GoodsBean {

            private String goodsNo;
            private String goodsName;
            private String goodsAttr;
            /**
             * The count is kept as a string such as "2", not as a number.
             */
            private String goodsNum;
            private String goodsPhoto;
            private String goodsPrice;
            /**
             * The flag is per goods line, apart from any flag on the visitor.
             */
            private String isComplete;

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsAttr() {
                return goodsAttr;
            }

            public void setGoodsAttr(String goodsAttr) {
                this.goodsAttr = goodsAttr;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public void setGoodsPhoto(String goodsPhoto) {
                this.goodsPhoto = goodsPhoto;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(String isComplete) {
                this.isComplete = isComplete;
            }

        }
    }
}
