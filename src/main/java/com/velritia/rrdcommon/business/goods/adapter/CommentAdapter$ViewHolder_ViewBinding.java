/*
 * Wires the five views of a comment row into a CommentAdapter.ViewHolder and later releases them.
 * The constructor looks up each view by id under the source view and casts it to the field's type,
 * so all of the holder's fields are set before any row is bound.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'head'", SimpleDraweeView.class);
    target.txtCommentTime = Utils.findRequiredViewAsType(source, R.id.txt_comment_time, "field 'txtCommentTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.listPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'listPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled below and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping references to the row's views.
    target.txtNickName = null;
    target.head = null;
    target.txtCommentTime = null;
    target.txtContent = null;
    target.listPic = null;
  }
}
