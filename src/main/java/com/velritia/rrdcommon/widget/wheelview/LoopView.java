/*
 * Builds a looping wheel picker around one scroll state, totalScrollY. onDraw maps it onto the
 * item list modulo its size, so scrolling past either end wraps around. Touch moves change it
 * directly, and a release calls smoothScroll, which schedules a SmoothScrollTimerTask every 10 ms
 * on a single-thread executor with the distance to the nearest row. The main-looper handler turns
 * MSG_INVALIDATE into a redraw and MSG_SELECTED_ITEM into an OnItemSelectedRunnable posted 200 ms
 * later. The executor is shut down on detach and recreated when the view is attached again.
 */
package com.velritia.rrdcommon.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velritia.rrdcommon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 循环滚轮: 拖动滚动, 松手后平滑停到最近的一项(SmoothScrollTimerTask), 停下后回调选中的项(OnItemSelectedRunnable)
 */
public class LoopView extends View {

    /** 重绘 */
    static final int MSG_INVALIDATE = 1000;
    /** 滚动停止, 选中了一项 */
    static final int MSG_SELECTED_ITEM = 3000;

    private static final int VISIBLE_COUNT = 7;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SELECTED_ITEM) {
                if (onItemSelectedListener != null) {
                    postDelayed(new OnItemSelectedRunnable(LoopView.this), 200L);
                }
            }
        }
    };

    OnItemSelectedListener onItemSelectedListener;
    /** 滚过的距离(像素), 0时第一项在中间 */
    int totalScrollY;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = getResources().getDimension(R.dimen.loop_view_text_size);
        // Example: a text size of 20px gives 44px rows.
        itemHeight = (int) (textSize * 2.2f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.more_high_gray_color));
        centerPaint.set(textPaint);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.light_black));
    }

    public void setItems(List<String> items) {
        // The given list is kept rather than copied, and the scroll resets to 0 so the first item
        // is centred.
        this.items = items == null ? new ArrayList<String>() : items;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** 中间那一项的索引 */
    public final int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row and then wraps. Example with 44px rows and 5 items: a
        // totalScrollY of 70 gives 1.59, which rounds to 2; -30 gives -0.68, which rounds to -1
        // and wraps to 4.
        return Math.floorMod(Math.round(totalScrollY / (float) itemHeight), items.size());
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Passing true interrupts a running task, and clearing future lets the next
            // smoothScroll start fresh.
            future.cancel(true);
            future = null;
        }
    }

    private void smoothScroll() {
        int rest = Math.floorMod(totalScrollY, itemHeight);
        // Snaps to the nearer row. With 44px rows, a totalScrollY of 100 has a rest of 12 and
        // moves back 12 to 88, while 120 has a rest of 32 and moves forward 12 to 132.
        int offset = rest > itemHeight / 2 ? itemHeight - rest : -rest;
        // Cancelling first keeps only one snapping task running.
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            // A shut-down executor rejects new tasks, so the view needs a new executor when it is
            // attached again.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for seven rows but follows an exact or at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // floorDiv and floorMod keep negative scrolls correct: with 44px rows, -10 gives row -1
        // with an offset of 34.
        int first = Math.floorDiv(totalScrollY, itemHeight);
        int offset = Math.floorMod(totalScrollY, itemHeight);
        float centerY = getHeight() / 2f;
        // Shifts the text so that its vertical middle, not its baseline, sits on y.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        // Draws nine rows, one more than visible on each side, so rows that are only partly shown
        // at the top and bottom are drawn while scrolling.
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            float y = centerY + i * itemHeight - offset;
            // The row lying within half a row of the centre gets the centre paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            String item = items.get(Math.floorMod(first + i, items.size()));
            canvas.drawText(item, getWidth() / 2f, y + baseline, center ? centerPaint : textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the raw screen Y. Moving the finger up raises totalScrollY and brings later
                // items to the centre.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                // Up, cancel and every other action snap the wheel to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }
}
