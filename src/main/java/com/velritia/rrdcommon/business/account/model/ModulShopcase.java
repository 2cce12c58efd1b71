/*
 * Home showcase module holding a list of items, each with title, image and link strings.
 * ModulSlide reuses ItemListBean by subclassing it.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页模块: 橱窗(三张图)
 */
public class ModulShopcase implements Serializable {

    /**
     * Its length is not checked; a list with more or fewer than three items is kept as it is.
     */
    private List<ItemListBean> item_list; //橱窗图

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * 橱窗图
     */
    public static class ItemListBean implements Serializable {

        private String title; //标题
        private String img; //图片
        /**
         * The target opened for the item, stored as text with no check.
         */
        private String link_url; //链接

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

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
