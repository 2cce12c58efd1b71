/*
 * An image that fades and scales in and out over 300 ms. It also records where on the screen it
 * was last touched, so a caller can open the next page from that point. Touch coordinates are kept
 * from the last down or up event and read through the two getters.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 首页悬浮图片: 带动画地出现和消失, 记下点击处的屏幕坐标(打开的页面从那里展开)
 */
public class FloatingImageView extends ImageView {

    private static final int ANIM_DURATION = 300;

    /**
     * Stays -1 until the first touch, so a caller can tell that no touch has happened yet.
     */
    private float clickRawX = -1;
    private float clickRawY = -1;

    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because the up event also writes the coordinates, after a click they hold the release
        // point rather than the press point.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP) {
            clickRawX = event.getRawX();
            clickRawY = event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    public float getClickRawX() {
        return clickRawX;
    }

    public float getClickRawY() {
        return clickRawY;
    }

    public void showWithAnim() {
        // Cancelling a running dismiss also drops its end action, so the view is not set GONE
        // after being shown again.
        animate().cancel();
        // Only a hidden view starts from zero size. A view caught mid-dismiss grows back from its
        // current alpha and scale.
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setScaleX(0f);
            setScaleY(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
    }

    public void dismissWithAnim() {
        animate().cancel();
        // A view that is already hidden is not animated.
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(ANIM_DURATION)
                .withEndAction(() -> setVisibility(GONE)).start();
    }
}
