/*
 * Home carousel module holding a list of items whose type subclasses ModulShopcase.ItemListBean
 * without adding fields, so each slide has a title, image and link.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页模块: 轮播图
 */
public class ModulSlide implements Serializable {

    private List<ItemListBean> item_list; //轮播图

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * 轮播图
     */
    public static class ItemListBean extends ModulShopcase.ItemListBean {
    }
}
