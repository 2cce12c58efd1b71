/*
 * Holds one goods search result as plain String fields that can travel in Serializable extras.
 * Each accessor only reads or writes its field.
 */
package com.velritia.rrdcommon.business.discover.model;

import java.io.Serializable;

public class SearchGoodsBean implements Serializable {

    /**
     * Every field, numeric-looking ones included, is a String. Callers must parse values such as
     * price or stock themselves, and a value that was never set stays null.
     */
    private String id;
    private String title;
    private String original_price;
    private String price;
    private String img;
    private String stock;
    /**
     * csale, base_csale and total_csale are stored independently, and the bean derives none of
     * them from the others.
     */
    private String csale;
    private String base_csale;
    private String total_csale;
    /**
     * is_sku and has_recode are kept as raw strings and not turned into booleans, so any
     * comparison depends on the exact text stored.
     */
    private String is_sku;
    private String created_at;
    private String goods_sort;
    private String trip_type;
    private String cquota;
    private String link_url;
    private String price_key;
    private String has_recode;

    /**
     * Accessors keep the snake_case field names, such as getOriginal_price, and do no trimming,
     * parsing or defaulting.
     */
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

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCsale() {
        return csale;
    }

    public void setCsale(String csale) {
        this.csale = csale;
    }

    public String getBase_csale() {
        return base_csale;
    }

    public void setBase_csale(String base_csale) {
        this.base_csale = base_csale;
    }

    public String getTotal_csale() {
        return total_csale;
    }

    public void setTotal_csale(String total_csale) {
        this.total_csale = total_csale;
    }

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getGoods_sort() {
        return goods_sort;
    }

    public void setGoods_sort(String goods_sort) {
        this.goods_sort = goods_sort;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public String getCquota() {
        return cquota;
    }

    public void setCquota(String cquota) {
        this.cquota = cquota;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPrice_key() {
        return price_key;
    }

    public void setPrice_key(String price_key) {
        this.price_key = price_key;
    }

    public String getHas_recode() {
        return has_recode;
    }

    public void setHas_recode(String has_recode) {
        this.has_recode = has_recode;
    }
}
