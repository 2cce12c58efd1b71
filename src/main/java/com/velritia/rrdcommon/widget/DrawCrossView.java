/*
 * A DrawHookView variant, drawn with R.color.red, whose mark is a cross of two strokes drawn one
 * after the other as done rises.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.velritia.rrdcommon.R;

/**
 * 失败标记: 显示时先画出圆圈, 再画出叉
 */
public class DrawCrossView extends DrawHookView {

    public DrawCrossView(Context context) {
        super(context);
    }

    public DrawCrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int markColor() {
        return R.color.red;
    }

    @Override
    protected void drawMark(Canvas canvas, float cx, float cy, float r, float done) {
        // 两笔各占一半: 左上到右下, 右上到左下
        float d = r / 2.5f;
        // The first stroke grows over the first half; done 0.25 gives first 0.5, a line halfway
        // from top-left to bottom-right.
        float first = Math.min(done * 2, 1f);
        canvas.drawLine(cx - d, cy - d, cx - d + 2 * d * first, cy - d + 2 * d * first, paint);
        if (done > 0.5f) {
            // The second stroke starts after done 0.5; done 0.75 gives second 0.5, halfway from
            // top-right to bottom-left.
            float second = (done - 0.5f) * 2;
            canvas.drawLine(cx + d, cy - d, cx + d - 2 * d * second, cy - d + 2 * d * second, paint);
        }
    }
}
