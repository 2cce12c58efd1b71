/*
 * Holds one activity order record as string fields and exposes display values. These are a photo
 * url, a title, a price formatted by TextFormatUtil, the pay status, an activity state label
 * derived from is_over, and order and goods detail urls. The derived getters read fields only and
 * keep no state, so their call order does not matter.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;

import com.velritia.rrdcommon.utils.TextFormatUtil;

import java.io.Serializable;

public class StairBuy implements Serializable {

    private String id;
    private String return_cash_id;
    private String order_id;
    private String order_sn;
    private String goods_title;
    private String sku_title;
    private String pay_status;
    private String goods_img;
    private String activity_price;
    /**
     * start_time and end_time are not read by any derived getter here.
     */
    private String start_time;
    private String end_time;
    private String manual_close;
    private String title;
    private String is_over;
    private String order_status;
    private String order_detail_url;
    private String goods_detail_url;

    /**
     * 获取商品缩略图地址
     *
     * @return
     */
    public String getCstPhotoUrl() {
        // The photo url is goods_img as stored.
        return getGoods_img();
    }

    /**
     * 商品名称
     *
     * @return
     */
    public String getCstName() {
        // The name shown is title, not goods_title or sku_title.
        return getTitle();
    }

    /**
     * 商品价格
     *
     * @return
     */
    public SpannableString getCstPrice() {
        // All price formatting is delegated to TextFormatUtil.formatPrice, which receives the raw
        // activity_price string.
        return TextFormatUtil.formatPrice(getActivity_price());
    }

    /**
     * 付款状态
     *
     * @return
     */
    public String getCstStatus() {
        // The status is pay_status as stored; order_status and manual_close are not used.
        return getPay_status();
    }

    /**
     * 获取状态文本
     *
     * @return
     */
    public String getCstStatusText() {
        // Only the exact string "1" gives 活动中; every other non-null value gives 已结束. A null
        // is_over throws NullPointerException, because a switch on a null String does.
        switch (getIs_over()) {
            case "1":
                return "活动中";
            default:
                return "已结束";
        }
    }

    /**
     * 获取订单详情地址
     *
     * @return
     */
    public String getCstOrderDetailUrl() {
        // Returned unchanged; the goods url comes from getCstDetailUrl instead.
        return getOrder_detail_url();
    }

    /**
     * 获取商品详情地址
     *
     * @return
     */
    public String getCstDetailUrl() {
        return getGoods_detail_url();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReturn_cash_id() {
        return return_cash_id;
    }

    public void setReturn_cash_id(String return_cash_id) {
        this.return_cash_id = return_cash_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getManual_close() {
        return manual_close;
    }

    public void setManual_close(String manual_close) {
        this.manual_close = manual_close;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_over() {
        return is_over;
    }

    /**
     * getCstStatusText compares this value with "1" exactly, so it must be set before that getter
     * runs.
     */
    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_detail_url() {
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public String getGoods_detail_url() {
        return goods_detail_url;
    }

    public void setGoods_detail_url(String goods_detail_url) {
        this.goods_detail_url = goods_detail_url;
    }
}
