/*
 * Binds the views of TweeterCenterFragment by id into its fields and routes clicks on the back
 * arrow and the share button to onViewClicked. The constructor does every lookup at once and fails
 * on the first id that is missing from the layout or has the wrong type. unbind reverses this by
 * setting every field to null and detaching both click listeners. The binding keeps the fragment
 * and the two clickable views until unbind, and it can be unbound only once.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TweeterCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; the cleared field is how a second unbind
     * is detected.
     */
    private TweeterCenterFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View ivBackView;
    private View bTweetView;

    @UiThread
    public TweeterCenterFragment_ViewBinding(final TweeterCenterFragment target, View source) {
        this.target = target;

        View view;
        target.clActionBar = Utils.findRequiredViewAsType(source, R.id.cl_action_bar, "field 'clActionBar'", RelativeLayout.class);
        // Looked up as a plain View first so the same object serves both the field cast and the
        // listener. The description text appears in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener lets one click through and drops repeats that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
        target.ivTweet = Utils.findRequiredViewAsType(source, R.id.iv_tweet, "field 'ivTweet'", ImageView.class);
        target.ivTweeterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tweeter_avatar, "field 'ivTweeterAvatar'", RrdDraweeView.class);
        target.tvTweeterName = Utils.findRequiredViewAsType(source, R.id.tv_tweeter_name, "field 'tvTweeterName'", TextView.class);
        target.tvTweeterType = Utils.findRequiredViewAsType(source, R.id.tv_tweeter_type, "field 'tvTweeterType'", TextView.class);
        target.tvAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_amount_label, "field 'tvAmountLabel'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOpenAmount = Utils.findRequiredViewAsType(source, R.id.tv_open_amount, "field 'tvOpenAmount'", TextView.class);
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
        // Stays a plain View with no type check, since the field is declared as View.
        target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
        target.rvTweeterCenter = Utils.findRequiredViewAsType(source, R.id.rv_tweeter_center, "field 'rvTweeterCenter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.b_tweet, "field 'bTweet' and method 'onViewClicked'");
        target.bTweet = Utils.castView(view, R.id.b_tweet, "field 'bTweet'", Button.class);
        bTweetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'llError'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local lets the field be cleared before the views are released.
        TweeterCenterFragment target = this.target;
        if (target == null) {
            // Calling unbind a second time throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clActionBar = null;
        target.ivBack = null;
        target.flRefresh = null;
        target.ivTweet = null;
        target.ivTweeterAvatar = null;
        target.tvTweeterName = null;
        target.tvTweeterType = null;
        target.tvAmountLabel = null;
        target.tvAmount = null;
        target.tvOpenAmount = null;
        target.nsvContent = null;
        target.flErrorHint = null;
        target.rvTweeterCenter = null;
        target.bTweet = null;
        target.llError = null;

        // Detaching the listeners drops each view's reference, through the anonymous listener, to
        // the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        bTweetView.setOnClickListener(null);
        bTweetView = null;
    }
}
