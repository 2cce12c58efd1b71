/*
 * Serializable entry of the user's guess list. Raw response fields sit behind plain getters and
 * setters. The getCst accessors turn them into display values: a count label, a status label,
 * price spans formatted by TextFormatUtil, and pass-throughs for the image, title and remaining
 * time.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import java.io.Serializable;

/**
 * 我的竞猜 (MY_GUESS_LIST data.data[])
 */
public class MyGuess implements Serializable {

    private String id;
    private String goods_title;
    private String goods_img;
    private String price;
    private String original_price;
    private String guess_count;
    private String guess_status;
    /**
     * The only numeric field; it is 0 until set.
     */
    private long remaining_time;
    private String detail_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getGuess_count() {
        return guess_count;
    }

    public void setGuess_count(String guess_count) {
        this.guess_count = guess_count;
    }

    public String getGuess_status() {
        return guess_status;
    }

    public void setGuess_status(String guess_status) {
        this.guess_status = guess_status;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    /**
     * 竞猜次数
     */
    public String getCstGuessCount() {
        // Wraps the raw count in a label; for example, count "3" gives 竞猜3次.
        return "竞猜" + getGuess_count() + "次";
    }

    /**
     * 竞猜状态: 1 未猜中, 2 竞猜中, 3 猜中待付款, 4 已下单
     */
    public String getCstGuessStatus() {
        // A null status returns blank before reaching the string switch, which would throw on
        // null.
        if (getGuess_status() == null) {
            return "";
        }
        switch (getGuess_status()) {
            case "1":
                return "未猜中";
            case "2":
                return "竞猜中";
            case "3":
                // Codes 3 and 4 both show as guessed correctly; code 3 adds the pending-payment
                // note.
                return "已猜中 待付款";
            case "4":
                return "已猜中";
            // Any other code, such as "0" or "5", shows as blank.
            default:
                return "";
        }
    }

    /**
     * 商品图片地址
     */
    public String getCstPhotoUrl() {
        return getGoods_img();
    }

    /**
     * 商品名称
     */
    public String getCstName() {
        return getGoods_title();
    }

    /**
     * 竞猜价格
     */
    public SpannableString getCstPrice() {
        // Returns a SpannableString so the price can be shown with styling applied by
        // TextFormatUtil.
        return TextFormatUtil.formatPrice(getPrice());
    }

    /**
     * 原价
     */
    public SpannableString getCstOriginPrice() {
        return TextFormatUtil.formatOldPrice(getOriginal_price());
    }

    /**
     * 订单过期前剩余的秒数 (取列表时)
     */
    public long getCstRemainingTime() {
        // Returns the stored value as it is; any countdown is left to the caller.
        return getRemaining_time();
    }
}
