/*
 * Holds one group-buy record as string fields plus two nested share beans, and turns some fields
 * into list texts. is_captain chooses the opened or joined label, and initiate_status maps to one
 * of four state labels. tuan_price and num become price and quantity texts, and the url fields are
 * passed through unchanged. The derived getters only read fields, so they may be called in any
 * order once the object is filled.
 */
package com.velritia.rrdcustomize.account.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;

public class MyGroup implements Serializable {

    private String id;
    private String status;
    private String order_id;
    private String order_sn;
    // 是否是团长 0代表不是 1代表是
    private String is_captain;
    private String num;
    private String created_at;
    private String original_rice;
    private String tuan_price;
    private String ump_price;
    private String cpeoples;
    // 拼团状态：0待支付1拼团中2拼团成功3拼团失败
    private String initiate_status;
    private String goods_id;
    private String goods_title;
    private String goods_img;
    private String begin_at;
    private String tuan_detail_url;
    private String order_detail_url;
    /**
     * Neither share bean is read by any derived getter here; both are only stored and returned.
     */
    private ShareActivityBean share_activity;
    private ShareDetailBean share_detail;

    /**
     * 团类型
     *
     * @return
     */
    public String getCstGroupType() {
        // Only the exact string "1" gives 开团; "0", null and every other value fall to 参团.
        if ("1".equals(getIs_captain())) {
            return "开团";
        } else {
            return "参团";
        }
    }

    /**
     * 开团日期
     *
     * @return
     */
    public String getCstGroupDate() {
        // begin_at is returned as stored, with no date formatting.
        return getBegin_at();
    }

    /**
     * 团状态
     *
     * @return
     */
    public String getCstGroupStatus() {
        // initiate_status must be non-null, since switching on a null String throws
        // NullPointerException. Codes outside "0" to "3" give an empty string.
        switch (getInitiate_status()) {
            case "0":
                return "待支付";
            case "1":
                return "拼团中 ";
            case "2":
                return "拼团成功";
            case "3":
                return "拼团失败";
            default:
                return "";
        }
    }

    /**
     * 商品图片地址
     *
     * @return
     */
    public String getCstPhotoUrl() {
        return getGoods_img();
    }

    /**
     * 商品名称
     *
     * @return
     */
    public String getCstName() {
        return getGoods_title();
    }

    /**
     * 团人数
     *
     * @return
     */
    public String getCstPersonCount() {
        // cpeoples is appended unchanged, so "3" gives 3人团.
        return getCpeoples() + "人团";
    }

    /**
     * 商品价格
     *
     * @return
     */
    public SpannableString getCstPrice() {
        // A missing price returns an empty span, so no lone unit sign is shown.
        if (getTuan_price() == null){
            return new SpannableString("");
        }
        // Only index 0 is resized, and with small_font_size rather than the super_small size the
        // coupon models use. With a one-character unit and tuan_price "39.90", only the unit
        // shrinks; "39.90" keeps full size because no dot span is set here.
        SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), getTuan_price()));
        spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.small_font_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 购买商品数量
     *
     * @return
     */
    public String getCstBuyCount() {
        // A null num gives an empty string; otherwise "2" becomes x2.
        if (getNum() == null) {
            return "";
        }
        return "x" + getNum();
    }

    /**
     * 获取订单详情地址
     *
     * @return
     */
    public String getCstOrderDetailUrl() {
        // Returned unchanged; nothing here checks that the url is present.
        return getOrder_detail_url();
    }

    /**
     * 获取拼团详情地址
     *
     * @return
     */
    public String getCstGroupDetailUrl() {
        return getTuan_detail_url();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getIs_captain() {
        return is_captain;
    }

    /**
     * getCstGroupType compares this value with "1" exactly, so "01" or " 1" counts as joined.
     */
    public void setIs_captain(String is_captain) {
        this.is_captain = is_captain;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOriginal_rice() {
        return original_rice;
    }

    public void setOriginal_rice(String original_rice) {
        this.original_rice = original_rice;
    }

    public String getTuan_price() {
        return tuan_price;
    }

    public void setTuan_price(String tuan_price) {
        this.tuan_price = tuan_price;
    }

    public String getUmp_price() {
        return ump_price;
    }

    public void setUmp_price(String ump_price) {
        this.ump_price = ump_price;
    }

    public String getCpeoples() {
        return cpeoples;
    }

    public void setCpeoples(String cpeoples) {
        this.cpeoples = cpeoples;
    }

    public String getInitiate_status() {
        return initiate_status;
    }

    /**
     * getCstGroupStatus matches the exact strings "0" to "3", so this must not be set to null
     * before that getter runs.
     */
    public void setInitiate_status(String initiate_status) {
        this.initiate_status = initiate_status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getTuan_detail_url() {
        return tuan_detail_url;
    }

    public void setTuan_detail_url(String tuan_detail_url) {
        this.tuan_detail_url = tuan_detail_url;
    }

    public String getOrder_detail_url() {
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public ShareActivityBean getShare_activity() {
        return share_activity;
    }

    public void setShare_activity(ShareActivityBean share_activity) {
        this.share_activity = share_activity;
    }

    public ShareDetailBean getShare_detail() {
        return share_detail;
    }

    public void setShare_detail(ShareDetailBean share_detail) {
        this.share_detail = share_detail;
    }

    /**
     * This bean must be Serializable because MyGroup holds it as a field. Java serialization of a
     * MyGroup with a non-null field of a non-serializable type fails with
     * NotSerializableException.
     */
    public static class ShareActivityBean implements Serializable {

        private String name;
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Has the same two fields as ShareActivityBean but is a distinct type, so one cannot fill the
     * other's field. It must stay Serializable for the same reason.
     */
    public static class ShareDetailBean implements Serializable {

        private String name;
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
