/*
 * Timer task that eases a LoopView's scroll toward a target. Each run adds about a tenth of the
 * remaining distance to totalScrollY and asks the view's handler to redraw. Once nothing remains,
 * it cancels itself through cancelFuture and posts the selected-item message.
 */
package com.velritia.rrdcommon.widget.wheelview;

import java.util.TimerTask;

/**
 * 平滑滚动定时任务
 */

final class SmoothScrollTimerTask extends TimerTask {

    final LoopView loopView;
    int offset;//偏移量
    int realTotalOffset;
    int realOffset;

    SmoothScrollTimerTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        this.offset = offset;
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        // MAX_VALUE marks the first run, so the remaining distance is copied from offset exactly
        // once.
        if (this.realTotalOffset == Integer.MAX_VALUE) {
            this.realTotalOffset = this.offset;
        }

        // 把要滚动的范围细分成10小份,按10小份单位来重绘
        this.realOffset = (int) ((float) this.realTotalOffset * 0.1F);
        // Truncation gives 0 for distances under 10, e.g. 7 * 0.1 = 0.7 becomes 0, so a step of ±1
        // keeps the scroll moving until it reaches zero.
        if (this.realOffset == 0) {
            if (this.realTotalOffset < 0) {
                this.realOffset = -1;
            } else {
                this.realOffset = 1;
            }
        }

        if (Math.abs(this.realTotalOffset) <= 0) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(LoopView.MSG_SELECTED_ITEM);
        } else {
            this.loopView.totalScrollY += this.realOffset;

            this.loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
            this.realTotalOffset -= this.realOffset;
        }
    }
}
