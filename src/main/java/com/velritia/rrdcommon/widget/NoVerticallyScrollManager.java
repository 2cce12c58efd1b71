/*
 * A LinearLayoutManager that never scrolls vertically, so a list placed inside a scrolling page
 * leaves vertical drags to the page.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能竖直滚动的列表布局: 列表放在可滚动的页面里时由页面滚动
 */
public class NoVerticallyScrollManager extends LinearLayoutManager {

    public NoVerticallyScrollManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
