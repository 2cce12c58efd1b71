/*
 * Runnable that passes the LoopView's current selection to its listener. The index is read only
 * when run() executes, so it reflects the view's state at that moment.
 */
package com.velritia.rrdcommon.widget.wheelview;

/**
 * 定时选中线程
 */

final class OnItemSelectedRunnable implements Runnable {

    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        //选中
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
