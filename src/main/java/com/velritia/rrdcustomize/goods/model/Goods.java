/*
 * Models one goods listing entry as strings, plus an untyped score and a list of tag ids, and
 * derives display values from them. getCstName builds a title with promotion markers. It prefixes
 * text for group-buy goods (has_recode "1") and full-reduction goods (discount_type "0"), then
 * covers each prefix with an icon span so the marker shows as an image. Price, original price and
 * sold count go through TextFormatUtil or a message template. The original price is dropped when
 * it parses to zero.
 */
package com.velritia.rrdcustomize.goods.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.CenterAlignImageSpan;
import com.velritia.rrdcustomize.R;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

public class Goods implements Serializable {

    /**
     * discount_type : 0 为满减
     * has_recode : 1 为拼团商品
     */

    private String id;
    private String title;
    private String original_price;
    private String price;
    private String img;
    private String stock;
    private String csale;
    private String base_csale;
    private String total_csale;
    private String is_sku;
    private String created_at;
    /**
     * Typed as Object, so any value type can be stored here and callers must check its type before
     * use.
     */
    private Object score;
    private String goods_sort;
    private String trip_type;
    private String discount_type;
    private String link_url;
    private String price_key;
    private String has_recode;
    private List<String> tag_id; // 标签ID

    public String getCstPhotoUrl() {
        return getImg();
    }

    public SpannableString getCstName() {
        // When both flags are set, the full-reduction prefix is added last and so ends up first:
        // title Tea becomes 满减  拼团  Tea.
        String name = getTitle();
        if ("1".equals(getHas_recode())) {
            name = "拼团  " + name;
        }
        if ("0".equals(getDiscount_type())) {
            name = "满减  " + name;
        }
        // Spans are attached only after the whole string is built, because the indexes found below
        // must refer to the final text.
        SpannableString spannableName = new SpannableString(name);
        if ("1".equals(getHas_recode())) {
            // The prefix always comes before the title, so indexOf finds the prefix rather than a
            // match inside the title. In the two-flag example it returns 4; with only the
            // group-buy flag it returns 0.
            int i = name.indexOf("拼团");
            if (i > -1) {
                Drawable drawable = AppTools.getDrawable(R.mipmap.ic_promotion_group);
                // A Drawable starts with empty bounds, so without sizing it to its minimum width
                // and height the image span would draw nothing.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan innerShadowImageSpan = new CenterAlignImageSpan(drawable);
                // The span covers exactly the two prefix characters, i to i + 2, showing the icon
                // in their place. The two spaces after them remain as a text gap before the title.
                spannableName.setSpan(innerShadowImageSpan, i, i + 2, 1);
            }
        }
        if ("0".equals(getDiscount_type())) {
            // Same steps as the group-buy marker, but for full reduction; in the two-flag example
            // this prefix sits at index 0.
            int i = name.indexOf("满减");
            if (i > -1) {
                Drawable drawable = AppTools.getDrawable(R.mipmap.ic_promotion_full_cut);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan innerShadowImageSpan = new CenterAlignImageSpan(drawable);
                spannableName.setSpan(innerShadowImageSpan, i, i + 2, 1);
            }
        }
        return spannableName;
    }

    public SpannableString getCstPrice() {
        return TextFormatUtil.formatPrice(getPrice());
    }

    public SpannableString getCstOldPrice() {
        // Returns null when StringUtil.parseFloat gives 0, so callers must handle a missing old
        // price. Any non-zero value is formatted.
        if (StringUtil.parseFloat(getOriginal_price()) == 0) {
            return null;
        } else {
            return TextFormatUtil.formatOldPrice(getOriginal_price());
        }
    }

    public String getCstSoldCount() {
        // The shown count comes from total_csale, not from csale or base_csale.
        return MessageFormat.format("已售{0}件", getTotal_csale());
    }

    public String getCstGoodsDetailUrl() {
        return getLink_url();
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

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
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

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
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

    public List<String> getTag_id() {
        return tag_id;
    }

    public void setTag_id(List<String> tag_id) {
        this.tag_id = tag_id;
    }
}
