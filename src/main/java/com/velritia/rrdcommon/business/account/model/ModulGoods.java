/*
 * Home module for a goods grid: a title, an icon and a list of GoodsListBean items, all plain
 * strings. ModulRecommend reuses GoodsListBean by subclassing it, so any field added here also
 * appears there.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页模块: 商品列表(网格)
 */
public class ModulGoods implements Serializable {

    private String title; //模块标题
    private String icon; //模块图标
    /**
     * Null when never set; list order is kept as set, with no sorting or filtering here.
     */
    private List<GoodsListBean> goods_list; //商品

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * 商品
     */
    public static class GoodsListBean implements Serializable {

        private String title; //商品名
        private String img; //商品图
        /**
         * Price is text, so formatting and any currency sign are left to the caller.
         */
        private String price; //价格
        /**
         * The link the item opens; it is not checked as a URL here.
         */
        private String link_url; //商品链接

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
