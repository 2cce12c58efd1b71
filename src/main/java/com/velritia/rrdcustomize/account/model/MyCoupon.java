/*
 * Maps a member's coupon record, kept as string fields, to the texts a coupon list shows.
 * content_type picks an amount or a discount layout for coupon_val, and is_condition decides
 * whether the condition amount appears. rang_goods picks a scope label, and validate is passed
 * through as the status text. The derived getters read fields only and change nothing, so call
 * order does not matter after the setters have run.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyCoupon implements Serializable {
    private String shop_id;
    private String status;
    private String rang_goods;
    private String coupon_status;
    private String card_color;
    private String name;
    private String content_type;
    private String coupon_val;
    /**
     * Read by getCstUseCondition only as a number compared with zero; the amount that is shown
     * comes from condition.
     */
    private String is_condition;
    private String condition;
    private String id;
    private String coupon_id;
    private String code;
    private String member_id;
    private String start_time;
    private String end_time;
    private String validate;

    /**
     * 优惠券价钱
     *
     * @return
     */
    public SpannableString getCstAmount() {
        // Both branches read coupon_val, so content_type alone decides how the same value is laid
        // out, and a null content_type ends in the empty result. With a one-character unit and
        // coupon_val "5.5", index 0 is drawn small and the dot at index 2 makes ".5" small as
        // well.
        if ("1".equals(getContent_type())) {
            SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getCoupon_val()));
            spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spannableString.toString().contains(".")) {
                spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), spannableString.toString().indexOf("."), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else if ("2".equals(getContent_type())) {
            // The discount layout appends 折 and shrinks everything from the first dot, so "9.5"
            // becomes "9.5折" with ".5折" small and "9" at full size.
            SpannableString spannableString = new SpannableString(MessageFormat.format("{0}折", getCoupon_val()));
            if (spannableString.toString().contains(".")) {
                spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), spannableString.toString().indexOf("."), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        // Unknown types return an empty span string, never null.
        return SpannableString.valueOf("");
    }

    /**
     * 使用条件
     *
     * @return
     */
    public String getCstUseCondition() {
        // A value parsing to zero gives 无条件使用 and ignores condition. Any other value shows
        // condition as raw text, so is_condition "1" with condition "199" gives 满199使用.
        if (StringUtil.parseFloat(getIs_condition()) == 0) {
            return "无条件使用";
        }
        return MessageFormat.format("满{0}使用", getCondition());
    }

    /**
     * 优惠券名字
     *
     * @return
     */
    public String getCstTitle() {
        // The title is name as stored, with no fallback.
        return getName();
    }

    /**
     * 使用范围
     *
     * @return
     */
    public String getCstUseScope() {
        // Here code "0" means every product. "1" and any other non-null code share the partial
        // label, and a null rang_goods throws NullPointerException, as a switch on a null String
        // does.
        switch (getRang_goods()) {
            case "0":
                return "全场通用";
            case "1":
                return "部分商品可用";
            default:
                return "部分商品可用";
        }
    }

    /**
     * 优惠券到期时间
     *
     * @return
     */
    public String getCstValidity() {
        // end_time is inserted as given, so its on-screen format is whatever the record holds.
        return MessageFormat.format("有效期至{0}", getEnd_time());
    }

    /**
     * 优惠券状态
     *
     * @return
     */
    public String getCstStatus() {
        // The status text comes from validate; the status and coupon_status fields are not
        // consulted.
        return getValidate();
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRang_goods() {
        return rang_goods;
    }

    public void setRang_goods(String rang_goods) {
        this.rang_goods = rang_goods;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCard_color() {
        return card_color;
    }

    public void setCard_color(String card_color) {
        this.card_color = card_color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getCoupon_val() {
        return coupon_val;
    }

    public void setCoupon_val(String coupon_val) {
        this.coupon_val = coupon_val;
    }

    public String getIs_condition() {
        return is_condition;
    }

    public void setIs_condition(String is_condition) {
        this.is_condition = is_condition;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
