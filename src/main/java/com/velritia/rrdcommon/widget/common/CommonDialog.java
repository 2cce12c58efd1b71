/*
 * A dialog fragment that shows a spinning icon while work runs, then swaps it for a drawn hook
 * (success) or cross (error) with an optional message and closes itself three seconds later.
 * initView starts the spinner as soon as the views are bound, and showLoading displays the dialog.
 * showSuccess and showError touch the bound views, so they must be called only after the dialog's
 * view exists. Success also finishes the host activity, while error leaves it open.
 */
package com.velritia.rrdcommon.widget.common;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.DrawCrossView;
import com.velritia.rrdcommon.widget.DrawHookView;


/**
 * desc 加载对话框
 */

public class CommonDialog extends BaseDialogFragment {

    @BindView(R.id.iv_icon_dd)
    ImageView ivIcon;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.draw_hook)
    DrawHookView drawHookView;
    @BindView(R.id.draw_cross)
    DrawCrossView drawCrossView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    public static CommonDialog newInstance(String content,String left,String right) {
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putString("left",left);
        bundle.putString("right",right);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // The drawable set on ivIcon in the layout must be an AnimationDrawable, or this cast
        // throws ClassCastException.
        final AnimationDrawable spinner = (AnimationDrawable) ivIcon.getDrawable();
        // Starting is posted to the view's queue so the animation runs after the view is attached,
        // not during setup.
        ivIcon.post(new Runnable() {
            @Override
            public void run() {
                spinner.start();
            }
        });
    }

    public void showLoading(final FragmentManager manager,final String text) {
        show(manager);
    }

    /**
     * Null or empty text keeps whatever text the layout already shows; only text accepted by
     * StringUtil.isNotEmpty replaces it.
     */
    public void showSuccess(String text) {
        ivIcon.setVisibility(View.GONE);
        drawCrossView.setVisibility(View.GONE);
        drawHookView.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(text)) {
            tvText.setText(text);
        }
        // After 3000 ms the dialog closes and the host activity finishes; the null check covers a
        // fragment detached during the delay.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 3000);
    }

    /**
     * Mirrors showSuccess with the cross instead of the hook, and only dismisses, leaving the
     * activity running.
     */
    public void showError(String text) {
        ivIcon.setVisibility(View.GONE);
        drawHookView.setVisibility(View.GONE);
        drawCrossView.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(text)) {
            tvText.setText(text);
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
    }

}
