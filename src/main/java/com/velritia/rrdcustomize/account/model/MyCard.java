/*
 * Turns a coupon record held as string fields into display values. getCstAmount builds a styled
 * amount from type plus once_issue or discount. getCstUseCondition and getCstUseScope map
 * use_minimum_amount and use_goods_type to fixed labels, and getCstValidity wraps end_time. The
 * derived getters only read fields and keep no state, so they can be called in any order once the
 * setters have run.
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

public class MyCard implements Serializable {

    private String id;
    /**
     * Selects the getCstAmount layout by exact string match: "1" shows once_issue after the money
     * unit, "2" shows discount followed by 折, and anything else shows nothing.
     */
    private String type;
    private String once_issue;
    private String discount;
    private String start_time;
    private String end_time;
    // 优惠券使用条件
    private String use_minimum_amount;
    private String use_goods_type;
    private String is_use;
    private String status;

    /**
     * 获取优惠券标题
     *
     * @return
     */
    public String getCstTitle() {
        // Fixed text that reads no field, so every card gets the same heading.
        return "分享抵用券";
    }

    /**
     * 获取优惠券价钱
     *
     * @return
     */
    public SpannableString getCstAmount() {
        // Comparing from the constant side lets a null type fall through to the empty result
        // instead of throwing. With a one-character unit and once_issue "12.50", the text has 6
        // characters. Index 0 is drawn small, and the first dot at index 3 starts a second small
        // span over ".50", so only "12" keeps full size.
        if ("1".equals(getType())) {
            SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getOnce_issue()));
            spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spannableString.toString().contains(".")) {
                spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), spannableString.toString().indexOf("."), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else if ("2".equals(getType())) {
            // For discount "8.5" the text is "8.5折" with its dot at index 1, so the span from 1 to
            // 4 shrinks ".5折", suffix included. A value without a dot, such as "8", stays full
            // size.
            SpannableString spannableString = new SpannableString(MessageFormat.format("{0}折", getDiscount()));
            if (spannableString.toString().contains(".")){
                spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), spannableString.toString().indexOf("."), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        // Any other type, including null, gives an empty span string, so the result is never null.
        return SpannableString.valueOf("");
    }

    /**
     * 获取使用条件
     *
     * @return
     */
    public String getCstUseCondition() {
        // The branch depends only on the parsed value, so "0" and "0.00" both count as no minimum.
        // The shown text uses the raw string, so "100.00" appears as 满100.00使用.
        if (StringUtil.parseFloat(getUse_minimum_amount()) == 0) {
            return "无条件使用";
        }
        return MessageFormat.format("满{0}使用", getUse_minimum_amount());
    }

    /**
     * 获取使用范围
     *
     * @return
     */
    public String getCstUseScope() {
        // Codes "2" and "3" share one label, and unknown codes give an empty string.
        // use_goods_type must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (getUse_goods_type()) {
            case "1":
                return "全场通用";
            case "2":
                return "部分商品可用";
            case "3":
                return "部分商品可用";
            default:
                return "";
        }
    }

    /**
     * 获取有效期
     *
     * @return
     */
    public String getCstValidity() {
        // end_time is inserted exactly as stored, with no date parsing.
        return MessageFormat.format("有效期至{0}", getEnd_time());
    }

    /**
     * 获取优惠券状态
     *
     * @return
     */
    public String getCstStatus() {
        // Returns status unchanged; is_use plays no part in the status text.
        return getStatus();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOnce_issue() {
        return once_issue;
    }

    public void setOnce_issue(String once_issue) {
        this.once_issue = once_issue;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String getUse_minimum_amount() {
        return use_minimum_amount;
    }

    public void setUse_minimum_amount(String use_minimum_amount) {
        this.use_minimum_amount = use_minimum_amount;
    }

    public String getUse_goods_type() {
        return use_goods_type;
    }

    public void setUse_goods_type(String use_goods_type) {
        this.use_goods_type = use_goods_type;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
