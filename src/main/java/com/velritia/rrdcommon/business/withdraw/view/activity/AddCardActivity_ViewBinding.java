/*
 * Wires an AddCardActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches text watchers and click listeners that forward
 * to activity methods. The binder keeps its own reference to every view that received a listener,
 * and to each TextWatcher, so unbind can later detach exactly those listeners. Construct it once
 * on the UI thread after the layout is set, then call unbind exactly once; a second call throws.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AddCardActivity target;

  /**
   * Each view field holds a view that was given a listener, and each TextWatcher field holds the
   * watcher instance, because removeTextChangedListener needs the same object that was added.
   */
  private View edtNameView;

  private TextWatcher edtNameTextWatcher;

  private View edtNumView;

  private TextWatcher edtNumTextWatcher;

  private View chooseBankView;

  private View confirmView;

  private View edtSubBankView;

  private TextWatcher edtSubBankTextWatcher;

  private View edtIdentityView;

  private TextWatcher edtIdentityTextWatcher;

  private View closeFrontView;

  private View closeBackView;

  private View imageFrontView;

  private View imageBackView;

  private View chooseRegionView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content; call this only after the layout has been set.
   */
  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Any id not found under source makes findRequiredView
   * throw rather than leave a null field, and each lookup's description string names the field or
   * method, so the failure message shows which binding broke.
   */
  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each view that needs a listener is found, cast into the activity
    // field, then kept in a binder field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edtName' and method 'afterTextChangedName'");
    target.edtName = Utils.castView(view, R.id.edt_name, "field 'edtName'", ClearEditText.class);
    edtNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and do nothing. The activity therefore sees the final Editable after every edit,
    // including setText calls.
    edtNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_num, "field 'edtNum' and method 'afterTextChangedNum'");
    target.edtNum = Utils.castView(view, R.id.edt_num, "field 'edtNum'", ClearEditText.class);
    edtNumView = view;
    edtNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNum(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtNumTextWatcher);
    // Display-only views are looked up and cast in one call, since no listener has to be kept for
    // them.
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_bank, "field 'llChooseBank' and method 'chooseBank'");
    target.llChooseBank = Utils.castView(view, R.id.ll_choose_bank, "field 'llChooseBank'", LinearLayout.class);
    chooseBankView = view;
    // DebouncingOnClickListener ignores a tap that repeats before it re-enables itself, so a quick
    // double tap calls chooseBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.llIdPic = Utils.findRequiredViewAsType(source, R.id.ll_id_pic, "field 'llIdPic'", LinearLayout.class);
    target.llSubBank = Utils.findRequiredViewAsType(source, R.id.ll_sub_bank, "field 'llSubBank'", LinearLayout.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    // The sub-bank input is cast to plain EditText, unlike the other inputs; its watcher still
    // attaches because the listener is added through the TextView cast.
    view = Utils.findRequiredView(source, R.id.edt_sub_bank, "field 'edtSubBank' and method 'afterTextChangedSubBank'");
    target.edtSubBank = Utils.castView(view, R.id.edt_sub_bank, "field 'edtSubBank'", EditText.class);
    edtSubBankView = view;
    edtSubBankTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedSubBank(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtSubBankTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edtIdentity' and method 'afterTextChangedIdentity'");
    target.edtIdentity = Utils.castView(view, R.id.edt_id, "field 'edtIdentity'", ClearEditText.class);
    edtIdentityView = view;
    edtIdentityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedIdentity(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtIdentityTextWatcher);
    // The two cover views are kept as plain View, so no type check is done on them.
    target.coverFront = Utils.findRequiredView(source, R.id.cover_front, "field 'coverFront'");
    target.coverBack = Utils.findRequiredView(source, R.id.cover_back, "field 'coverBack'");
    target.pbFront = Utils.findRequiredViewAsType(source, R.id.pb_front, "field 'pbFront'", ProgressBar.class);
    target.pbBack = Utils.findRequiredViewAsType(source, R.id.pb_back, "field 'pbBack'", ProgressBar.class);
    // Each close and image view below is both an activity field and a click target, so it is cast
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.close_front, "field 'closeFront' and method 'closeFront'");
    target.closeFront = Utils.castView(view, R.id.close_front, "field 'closeFront'", ImageView.class);
    closeFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_back, "field 'closeBack' and method 'closeBack'");
    target.closeBack = Utils.castView(view, R.id.close_back, "field 'closeBack'", ImageView.class);
    closeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'imageFront' and method 'clickIdFront'");
    target.imageFront = Utils.castView(view, R.id.iv_id_front, "field 'imageFront'", SimpleDraweeView.class);
    imageFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'imageBack' and method 'clickIdBack'");
    target.imageBack = Utils.castView(view, R.id.iv_id_back, "field 'imageBack'", SimpleDraweeView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdBack();
      }
    });
    // This row has only a click handler and no activity field, so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_region, "method 'chooseRegion'");
    chooseRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
  }

  /**
   * Releases the bindings. It clears the activity's view fields, then detaches every listener so
   * the views no longer hold the anonymous classes that capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even if something below throws.
    this.target = null;

    // Nulls only the fields assigned in the constructor, in the same order; the region row has no
    // field to clear.
    target.edtName = null;
    target.edtNum = null;
    target.txtBankName = null;
    target.llChooseBank = null;
    target.btnConfirm = null;
    target.txtRegion = null;
    target.llId = null;
    target.llIdPic = null;
    target.llSubBank = null;
    target.llRegion = null;
    target.edtSubBank = null;
    target.edtIdentity = null;
    target.coverFront = null;
    target.coverBack = null;
    target.pbFront = null;
    target.pbBack = null;
    target.closeFront = null;
    target.closeBack = null;
    target.imageFront = null;
    target.imageBack = null;

    ((TextView) edtNameView).removeTextChangedListener(edtNameTextWatcher);
    // Each watcher reference is dropped only after removal, because removal matches by the
    // instance that was added.
    edtNameTextWatcher = null;
    edtNameView = null;
    ((TextView) edtNumView).removeTextChangedListener(edtNumTextWatcher);
    edtNumTextWatcher = null;
    edtNumView = null;
    // Click listeners are replaced with null; the same pattern repeats for every clickable view
    // kept above.
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) edtSubBankView).removeTextChangedListener(edtSubBankTextWatcher);
    edtSubBankTextWatcher = null;
    edtSubBankView = null;
    ((TextView) edtIdentityView).removeTextChangedListener(edtIdentityTextWatcher);
    edtIdentityTextWatcher = null;
    edtIdentityView = null;
    closeFrontView.setOnClickListener(null);
    closeFrontView = null;
    closeBackView.setOnClickListener(null);
    closeBackView = null;
    imageFrontView.setOnClickListener(null);
    imageFrontView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    chooseRegionView.setOnClickListener(null);
    chooseRegionView = null;
  }
}
