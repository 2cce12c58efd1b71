/*
 * Factories for the 300 ms alpha and vertical-translate animations used when dialogs appear and
 * disappear; both keep their end state.
 */
package com.velritia.rrdcommon.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹窗出现/消失用的动画
 */
public class AnimationUtils {

    /**
     * Milliseconds, shared by both animations.
     */
    private static final long DURATION = 300;

    /**
     * 透明度动画
     */
    public static Animation createAlphaAnimation(int fromAlpha, int toAlpha) {
        // The int arguments widen to floats, so callers can only pass whole values such as 0 or 1.
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(DURATION);
        // Keeps the final alpha after the animation ends instead of snapping back.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 竖直方向的平移动画(像素)
     */
    public static Animation createTranslateAnimation(int fromY, int toY) {
        // X stays 0; the Y values are absolute pixel offsets from the view's own position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
