/*
 * A RecyclerView that only displays its items and lets the surrounding layout handle taps. It
 * intercepts every touch, so no item receives one. It then declines the touch itself, so the
 * gesture goes back to its ancestors.
 */
package com.velritia.rrdcommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不处理触摸的列表: 只做展示, 点击交给外层布局(如商品页的服务标签一行)
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Taking every event here keeps touches from reaching the item views.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not handling the down event means the rest of the gesture is not delivered to this view,
        // and the parent's click handling runs instead.
        return false;
    }
}
