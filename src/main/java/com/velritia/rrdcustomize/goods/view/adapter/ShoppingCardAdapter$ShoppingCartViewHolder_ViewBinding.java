/*
 * Finds each view of one shopping cart row by its resource id inside source and stores it in the
 * matching field of a ShoppingCardAdapter.ShoppingCartViewHolder. unbind then sets all of those
 * fields back to null. Through Butter Knife's Unbinder contract, the constructor runs first and
 * unbind can run only once. A second call to unbind throws IllegalStateException.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ShopCountButton;
import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShoppingCardAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled by the constructor. It is set to null by unbind, and that null
   * is how a repeated unbind is detected.
   */
  private ShoppingCardAdapter.ShoppingCartViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class. The
   * quoted field text only labels that error. So the layout passed in must contain every id listed
   * here.
   */
  @UiThread
  public ShoppingCardAdapter$ShoppingCartViewHolder_ViewBinding(
      ShoppingCardAdapter.ShoppingCartViewHolder target, View source) {
    this.target = target;

    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    target.txtGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'txtGoodsRemarks'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    target.txtGoodsNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'txtGoodsNum'", TextView.class);
    target.imgGoodsPic = Utils.findRequiredViewAsType(source, R.id.img_goods_pic, "field 'imgGoodsPic'", SimpleDraweeView.class);
    target.checkGoods = Utils.findRequiredViewAsType(source, R.id.check_goods, "field 'checkGoods'", CheckBox.class);
    target.txtDiscountName = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txtDiscountName'", TextView.class);
    target.txtCoudan = Utils.findRequiredViewAsType(source, R.id.txt_coudan, "field 'txtCoudan'", TextView.class);
    target.llDiscountInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    // Fields typed as plain View need no class check, so findRequiredView is used instead of
    // findRequiredViewAsType.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.goodsTopLine = Utils.findRequiredView(source, R.id.goods_top_line, "field 'goodsTopLine'");
    // The field goodsBottomLine is filled from the id goods_bootom_line. Renaming either the field
    // or the id means changing both this line and the matching @BindView in the holder.
    target.goodsBottomLine = Utils.findRequiredView(source, R.id.goods_bootom_line, "field 'goodsBottomLine'");
    target.discountLine = Utils.findRequiredView(source, R.id.discount_line, "field 'discountLine'");
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.countButton = Utils.findRequiredViewAsType(source, R.id.btn_goods_update, "field 'countButton'", ShopCountButton.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.imgRemarks = Utils.findRequiredViewAsType(source, R.id.img_remarks, "field 'imgRemarks'", ImageView.class);
    target.txtRemarksLabel = Utils.findRequiredViewAsType(source, R.id.txt_remarks_label, "field 'txtRemarksLabel'", TextView.class);
    target.viewInvalid = Utils.findRequiredView(source, R.id.view_invalid, "field 'viewInvalid'");
    target.txtMj = Utils.findRequiredViewAsType(source, R.id.txt_mj, "field 'txtMj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCardAdapter.ShoppingCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty-one fields the constructor set. After this the holder no longer
    // references the row's views, and any use of them throws NullPointerException.
    target.txtGoodsName = null;
    target.txtGoodsRemarks = null;
    target.txtGoodsPrice = null;
    target.txtGoodsNum = null;
    target.imgGoodsPic = null;
    target.checkGoods = null;
    target.txtDiscountName = null;
    target.txtCoudan = null;
    target.llDiscountInfo = null;
    target.dividerView = null;
    target.dividerLine = null;
    target.goodsTopLine = null;
    target.goodsBottomLine = null;
    target.discountLine = null;
    target.llRemarks = null;
    target.countButton = null;
    target.llGoodsInfo = null;
    target.imgRemarks = null;
    target.txtRemarksLabel = null;
    target.viewInvalid = null;
    target.txtMj = null;
  }
}
