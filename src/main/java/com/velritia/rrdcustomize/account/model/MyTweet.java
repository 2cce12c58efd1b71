/*
 * Holds one article record with counters and point totals as strings and turns them into list
 * texts. Read, praise and point counts fall back to zero when absent, exchanged points get a
 * label, and available points get a label whose number is colored red. Other getters pass a chosen
 * field through, such as title for content and createdFormat for the date. Getters only read
 * fields, so call order is free once the setters have run.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyTweet implements Serializable {

    private String id;
    private String article_id;
    private String shop_id;
    private String title;
    private String img;
    private String total_consume_point;
    private String total_favority_count;
    private String total_browse;
    private String total_point;
    private String total_browse_goods;
    private String is_recommended;
    private String created_at;
    private String createdFormat;
    private String tMid;
    private String is_spread_string;

    private String description;
    // 已兑换积分总数
    private String exchange_point;
    // 可兑换积分总数
    private String available_point;

    /**
     * 文章图片地址
     *
     * @return
     */
    public String getCstPhotoUrl() {
        return getImg();
    }

    /**
     * 文章一小段内容
     *
     * @return
     */
    public String getCstContent() {
        // The content text is title, not description.
        return getTitle();
    }

    /**
     * 文章日期
     *
     * @return
     */
    public String getCstDate() {
        // The date comes from the preformatted createdFormat, not from created_at.
        return getCreatedFormat();
    }

    /**
     * 获取推送情况
     *
     * @return
     */
    public String getCstPushFlag() {
        // Returned as stored; is_recommended is not consulted.
        return getIs_spread_string();
    }

    /**
     * 获取阅读数
     *
     * @return
     */
    public String getCstReadCount() {
        // A null count becomes 阅读0; otherwise the count follows a space, so "120" gives 阅读 120.
        if (getTotal_browse() == null)
            return "阅读0";
        return "阅读 " + getTotal_browse();
    }

    /**
     * 获取赞数量
     *
     * @return
     */
    public String getCstPraiseCount() {
        // String.valueOf on a String returns that string, so the result differs from the raw field
        // only when it is null, which maps to "0".
        if (getTotal_favority_count() == null)
            return "0";
        return String.valueOf(getTotal_favority_count());
    }

    /**
     * 获取积分总数
     *
     * @return
     */
    public String getCstGoldCount() {
        // Same null-to-"0" rule, applied to total_point only; total_consume_point plays no part.
        if (getTotal_point() == null)
            return "0";
        return String.valueOf(getTotal_point());
    }

    /**
     * 已兑换积分总数
     *
     * @return
     */
    public String getCstExchangeGold() {
        // exchange_point is inserted as the raw string, with no zero fallback like the counters
        // have.
        return MessageFormat.format("已兑换积分 {0}", getExchange_point());
    }

    /**
     * 获取可兑换积分总数
     *
     * @return
     */
    public SpannableString getCstAvailableGold() {
        // The color span starts one past the first space, which always belongs to the label
        // because the label comes before the value. For "350" the text 可兑换积分 350 has its space at
        // index 5, so indices 6 to 9, the digits "350", are drawn in the red color resource.
        SpannableString spannableString = new SpannableString(MessageFormat.format("可兑换积分 {0}", getAvailable_point()));
        spannableString.setSpan(new ForegroundColorSpan(AppTools.getColor(R.color.red)), spannableString.toString().indexOf(" ") + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getTotal_consume_point() {
        return total_consume_point;
    }

    public void setTotal_consume_point(String total_consume_point) {
        this.total_consume_point = total_consume_point;
    }

    public String getTotal_favority_count() {
        return total_favority_count;
    }

    public void setTotal_favority_count(String total_favority_count) {
        this.total_favority_count = total_favority_count;
    }

    public String getTotal_browse() {
        return total_browse;
    }

    public void setTotal_browse(String total_browse) {
        this.total_browse = total_browse;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getTotal_browse_goods() {
        return total_browse_goods;
    }

    public void setTotal_browse_goods(String total_browse_goods) {
        this.total_browse_goods = total_browse_goods;
    }

    public String getIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(String is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreatedFormat() {
        return createdFormat;
    }

    public void setCreatedFormat(String createdFormat) {
        this.createdFormat = createdFormat;
    }

    public String getTMid() {
        return tMid;
    }

    public void setTMid(String tMid) {
        this.tMid = tMid;
    }

    public String getIs_spread_string() {
        return is_spread_string;
    }

    public void setIs_spread_string(String is_spread_string) {
        this.is_spread_string = is_spread_string;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Read by getCstExchangeGold, which shows the value without any formatting.
     */
    public String getExchange_point() {
        return exchange_point;
    }

    public void setExchange_point(String exchange_point) {
        this.exchange_point = exchange_point;
    }

    /**
     * Read by getCstAvailableGold, which colors this whole value, so any text stored here is
     * colored in full.
     */
    public String getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }
}
