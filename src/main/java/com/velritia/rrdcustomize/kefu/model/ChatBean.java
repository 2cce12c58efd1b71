/*
 * Holds the visitor and goods data sent when a customer-service chat opens, as two nested beans
 * whose fields are all strings. ecv and ecg are the outer property names, so a bean-based JSON
 * serializer writes them under those keys. Renaming the fields or getters changes the keys the
 * receiving system sees.
 */
package com.velritia.rrdcustomize.kefu.model;

/**
 * 打开客服对话时发给客服系统(快商通)的 ecInfo: ecv 访客(会员)信息, ecg 正在浏览的商品
 */
public class ChatBean {

    /**
     * Visitor part; null until setEcv is called.
     */
    private EcvBean ecv;
    /**
     * Part for the goods being viewed; null until setEcg is called.
     */
    private EcgBean ecg;

    public EcvBean getEcv() {
        return ecv;
    }

    public void setEcv(EcvBean ecv) {
        this.ecv = ecv;
    }

    public EcgBean getEcg() {
        return ecg;
    }

    public void setEcg(EcgBean ecg) {
        this.ecg = ecg;
    }

    /**
     * Visitor data: number, name, gender, address, phone, last login, birthday, registration time
     * and a completeness flag. All are strings, so the caller formats dates and gender before
     * setting them.
     */
    public static class EcvBean {

        private String vipNo;
        private String vipName;
        private String gender;
        private String address;
        private String phone;
        private String lastLoginTime;
        private String birthday;
        private String regTime;
        /**
         * A string, not a boolean, so it is written out as text.
         */
        private String isComplete;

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }

    }

    /**
     * The goods being viewed: number, name, photo, price, attribute text, link and a completeness
     * flag, each one a string.
     */
    public static class EcgBean {

        private String goodsNo;
        private String goodsName;
        private String goodsPhoto;
        /**
         * Holds the price as text, so the caller decides its format before setting it.
         */
        private String goodsPrice;
        private String attribute;
        private String goodsLinks;
        /**
         * Each nested bean has its own flag; setting this one does not touch the one in EcvBean.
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

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getGoodsLinks() {
            return goodsLinks;
        }

        public void setGoodsLinks(String goodsLinks) {
            this.goodsLinks = goodsLinks;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }

    }
}
