/*
 * Connects a SettingsActivity to its layout. The constructor first looks up fifteen display views
 * and stores them in the activity's fields. It then finds nine clickable rows and gives each a
 * debounced listener that calls the matching activity method. Each clickable row is also kept in a
 * private field so that unbind can detach its listener later. unbind releases everything the
 * constructor set up and may succeed only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose methods are called by the listeners; a null value
     * marks that unbind has already run.
     */
    private SettingsActivity target;

    /**
     * Keep the nine clickable rows so unbind can reach them; nothing else reads these fields.
     */
    private View view7f0902cd;
    private View view7f09021a;
    private View view7f090097;
    private View view7f090210;
    private View view7f09009e;
    private View view7f0902c6;
    private View view7f0901ea;
    private View view7f090161;
    private View view7f090142;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the search root, so every lookup below covers the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
        target.imgArrow1 = Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgArrow1'", ImageView.class);
        target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.imgArrow4 = Utils.findRequiredViewAsType(source, R.id.img_arrow4, "field 'imgArrow4'", ImageView.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
        target.imgArrow3 = Utils.findRequiredViewAsType(source, R.id.img_arrow3, "field 'imgArrow3'", ImageView.class);
        target.imgArrow5 = Utils.findRequiredViewAsType(source, R.id.img_arrow5, "field 'imgArrow5'", ImageView.class);
        // The field switchMessage is filled from the id switch_notify, so a layout change must
        // keep that id rather than one matching the field name.
        target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_notify, "field 'switchMessage'", SwitchButton.class);
        target.switchKefu = Utils.findRequiredViewAsType(source, R.id.switch_kefu, "field 'switchKefu'", SwitchButton.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
        target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
        // Each clickable row follows the same three steps: find the view (which throws if it is
        // missing), remember it for unbind, and attach a DebouncingOnClickListener. ButterKnife
        // shares one debounce flag across these listeners, so a second tap on any bound row before
        // the main thread re-enables clicks is dropped.
        view = Utils.findRequiredView(source, R.id.logout_relativelayout, "method 'logout'");
        view7f0902cd = view;
        // The anonymous listener captures target, so the view holds the activity until unbind
        // clears this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update, "method 'updateApp'");
        view7f09021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache, "method 'clearCache'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_pic, "method 'updateUserPic'");
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateUserPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'toModifyNickName'");
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toModifyNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone_num, "method 'modifyPhone'");
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_app, "method 'toAboutActivity'");
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAboutActivity();
            }
        });
        // rl_area and rl_address are separate rows: the first calls selectAddress and the second
        // calls toDeliveryAddress.
        view = Utils.findRequiredView(source, R.id.rl_area, "method 'selectAddress'");
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'toDeliveryAddress'");
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDeliveryAddress();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call fails the guard above even if
        // clearing below were interrupted.
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding views after its
        // layout is gone.
        target.imgAccountHead = null;
        target.imgArrow = null;
        target.txtNickName = null;
        target.imgArrow1 = null;
        target.txtAccount = null;
        target.txtPhone = null;
        target.imgArrow4 = null;
        target.txtSex = null;
        target.txtArea = null;
        target.imgArrow3 = null;
        target.imgArrow5 = null;
        target.switchMessage = null;
        target.switchKefu = null;
        target.txtVersion = null;
        target.txtCache = null;

        // Removing each listener before dropping the reference breaks the view-to-activity link
        // that the captured target created; nulling the field alone would leave the listener
        // attached.
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
    }
}
