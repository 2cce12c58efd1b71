/*
 * Home module for a recommended-goods list, with the same title, icon and goods_list shape as
 * ModulGoods but its own item type.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页模块: 推荐商品(列表)
 */
public class ModulRecommend implements Serializable {

    private String title; //模块标题
    private String icon; //模块图标
    /**
     * Typed to this class's GoodsListBean, which adds nothing to ModulGoods.GoodsListBean, but a
     * list of the parent type still cannot be assigned here without a cast.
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
    public static class GoodsListBean extends ModulGoods.GoodsListBean {
    }
}
