/*
 * Draws a success mark that animates one frame at a time: a circle sweeps in first, then a check
 * mark is drawn stroke by stroke inside it. The frame counter progress runs from 0 to 2 * STEPS
 * (60). Each onDraw renders the current frame, advances the counter and schedules the next frame
 * until the counter reaches 60. Becoming visible resets the counter, so the animation replays on
 * every show. Subclasses can change the colour through markColor and the shape through drawMark.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velritia.rrdcommon.R;

/**
 * 成功标记: 显示时先画出圆圈, 再画出对勾(一笔一笔地画出来)
 */
public class DrawHookView extends View {

    /** 圆圈和标记各用的帧数 */
    private static final int STEPS = 30;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Frame counter from 0 to 2 * STEPS. Frames 0 to 30 sweep the circle, and frames above 30 draw
     * the mark.
     */
    private int progress;

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        // markColor is called from the constructor, so an override runs before the subclass's own
        // fields are set and must not depend on them.
        paint.setColor(ContextCompat.getColor(context, markColor()));
    }

    protected int markColor() {
        return R.color.green;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Restarts from an empty circle. The first onDraw then keeps the animation running.
            progress = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The full stroke width is subtracted so the thick stroke stays inside the view. For
        // example, a 100x80 view at density 2 has cx 50, cy 40, stroke 6 and r 34.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts at the top (-90 degrees) and sweeps clockwise. At progress 15 it sweeps
        // 180 degrees, and from 30 on it is a full circle.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, STEPS) / STEPS, false, paint);
        if (progress > STEPS) {
            // At progress 45 the mark gets done = 15 / 30 = 0.5. The fraction stops at 1 from
            // progress 60.
            drawMark(canvas, cx, cy, r, Math.min(progress - STEPS, STEPS) / (float) STEPS);
        }
        // Once progress reaches 60, no further frame is posted and the finished mark stays on
        // screen.
        if (progress < 2 * STEPS) {
            progress++;
            postInvalidateOnAnimation();
        }
    }

    /**
     * 画圆圈中的标记
     *
     * @param done 已画出的比例 0~1
     */
    protected void drawMark(Canvas canvas, float cx, float cy, float r, float done) {
        // 对勾: 左边短的一笔占前一半, 右边长的一笔占后一半
        float x0 = cx - r / 2, y0 = cy, x1 = cx - r / 8, y1 = cy + r / 3, x2 = cx + r / 2, y2 = cy - r / 3;
        // The short left stroke uses the first half of done. At done 0.25 it is half drawn.
        float first = Math.min(done * 2, 1f);
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint);
        if (done > 0.5f) {
            // Maps done 0.5 to 1 onto 0 to 1 for the long stroke. At done 0.75 the stroke is half
            // drawn.
            float second = (done - 0.5f) * 2;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint);
        }
    }
}
