/*
 * Finds the group title and the nested value list of a spec row and stores them in
 * SpecAdapter.SpecHolder. unbind clears both fields and throws IllegalStateException if they were
 * already cleared.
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

public class SpecAdapter$SpecHolder_ViewBinding implements Unbinder {
  private SpecAdapter.SpecHolder target;

  @UiThread
  public SpecAdapter$SpecHolder_ViewBinding(SpecAdapter.SpecHolder target, View source) {
    this.target = target;

    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tv_spec_type, "field 'tvSpecType'", TextView.class);
    // This nested RecyclerView later receives a chips layout manager and a SpecItemAdapter in
    // SpecAdapter.onBindViewHolder.
    target.rvSpecList = Utils.findRequiredViewAsType(source, R.id.rv_spec_list, "field 'rvSpecList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAdapter.SpecHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecType = null;
    target.rvSpecList = null;
  }
}
