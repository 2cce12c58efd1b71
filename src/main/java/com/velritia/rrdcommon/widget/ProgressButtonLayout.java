/*
 * Wraps one or more buttons declared in XML. After inflation it adds a hidden 24dp spinner centred
 * over them. showProgress disables every other child and shows the spinner, and hideProgress
 * reverses both. The spinner only exists after onFinishInflate, so the two methods work only on a
 * layout inflated from XML.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

import com.velritia.rrdcommon.utils.DisplayUtils;

/**
 * 带加载状态的按钮容器: 布局里放一个按钮, showProgress 时按钮不可点并在上面转圈, hideProgress 恢复
 */
public class ProgressButtonLayout extends FrameLayout {

    private ProgressBar progressBar;

    public ProgressButtonLayout(Context context) {
        super(context);
    }

    public ProgressButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinner is created here, after the XML children are already added. That places it
        // last and draws it on top.
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        // 按钮按下有阴影高度, 转圈要在它上面
        ViewCompat.setElevation(progressBar, DisplayUtils.dp2px(8));
        int size = DisplayUtils.dp2px(24);
        // Centred at a fixed 24dp square, whatever the size of the button.
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void showProgress() {
        setButtonsEnabled(false);
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean enabled) {
        // Every child is toggled, not just the first button, but the spinner is skipped by
        // identity.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressBar) {
                child.setEnabled(enabled);
            }
        }
    }
}
