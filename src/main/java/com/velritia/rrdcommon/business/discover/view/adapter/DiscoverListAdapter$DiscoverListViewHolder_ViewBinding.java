/*
 * Finds the sixteen views of a discover list item by id and assigns each to the matching holder
 * field when constructed. unbind clears the same sixteen fields so the holder no longer references
 * the views. The stored target is nulled first, so unbind works only once and a repeated call
 * throws IllegalStateException.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ExpandableTextView;

public class DiscoverListAdapter$DiscoverListViewHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter.DiscoverListViewHolder target;

  @UiThread
  public DiscoverListAdapter$DiscoverListViewHolder_ViewBinding(
      DiscoverListAdapter.DiscoverListViewHolder target, View source) {
    // Kept only so unbind can reach the same holder later.
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong class fails during
    // construction, and the error message names the field string passed alongside.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    // txt_content must be an ExpandableTextView in the layout, because the lookup checks the class
    // as well as the id.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
    target.clipImgView = Utils.findRequiredViewAsType(source, R.id.clip_img_view, "field 'clipImgView'", ImageView.class);
    // longClickedContent comes from a different id, expandable_text, than txtContent. Long-press
    // handling in the adapter is attached to this view, not to txtContent.
    target.longClickedContent = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'longClickedContent'", TextView.class);
    // The nested image grid. Its layout manager and adapter are set later by the list adapter, not
    // here.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", RecyclerView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", ConstraintLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.txtGoodsDesc = Utils.findRequiredViewAsType(source, R.id.txt_goods_desc, "field 'txtGoodsDesc'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.txtPublishNum = Utils.findRequiredViewAsType(source, R.id.txt_publish_num, "field 'txtPublishNum'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local, then nulls it before clearing the views, so the guard catches
    // any second call.
    DiscoverListAdapter.DiscoverListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order as the constructor assigned them.
    target.imgHead = null;
    target.txtNickName = null;
    target.txtTime = null;
    target.imgAction = null;
    target.txtContent = null;
    target.clipImgView = null;
    target.longClickedContent = null;
    target.listImg = null;
    target.llGoodsInfo = null;
    target.imgGoods = null;
    target.txtGoodsDesc = null;
    target.txtGoodsPrice = null;
    target.imgShare = null;
    target.txtPublishNum = null;
    target.btnDownload = null;
    target.btnPublish = null;
  }
}
