/*
 * Holds one discounted goods record, with every field kept as a string and filled through bean
 * setters. The Cst getters turn those strings into display text: the price and original price go
 * through TextFormatUtil, and the sold count goes through a fixed message template. Because the
 * class is Serializable, a whole instance can be written out with Java serialization.
 */
package com.velritia.rrdcustomize.goods.model;

import android.text.SpannableString;

import com.velritia.rrdcommon.utils.TextFormatUtil;

import java.io.Serializable;
import java.text.MessageFormat;

public class DiscountGoods implements Serializable {

    /**
     * title : 标题
     * img : 图片链接
     * price : 价格
     * is_sku : 是否多规格
     * csale : 已售
     * stock : 当前库存
     * original_price : 原价
     * has_recode : 是否为拼团商品
     * detail_url : 商品详情链接
     */

    private String id;
    private String title;
    private String img;
    private String price;
    /**
     * is_sku and has_recode are flags, but they are stored as the raw strings received, with no
     * parsing into booleans.
     */
    private String is_sku;
    private String original_id;
    private String csale;
    private String stock;
    private String has_recode;
    private String detail_url;
    private String original_price;

    /**
     * The price string goes straight to TextFormatUtil.formatPrice with no check here, so an empty
     * or null price reaches the formatter unchanged.
     */
    public SpannableString getCstPrice() {
        return TextFormatUtil.formatPrice(getPrice());
    }

    /**
     * Unlike Goods.getCstOldPrice, this never returns null for a zero original price; the value is
     * always handed to formatOldPrice.
     */
    public SpannableString getCstOldPrice() {
        return TextFormatUtil.formatOldPrice(getOriginal_price());
    }

    /**
     * MessageFormat inserts the csale string unchanged, so "12" gives 已售12件, and a null csale is
     * rendered as the text null.
     */
    public String getCstSoldCount() {
        return MessageFormat.format("已售{0}件", getCsale());
    }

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

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getCsale() {
        return csale;
    }

    public void setCsale(String csale) {
        this.csale = csale;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getHas_recode() {
        return has_recode;
    }

    public void setHas_recode(String has_recode) {
        this.has_recode = has_recode;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
