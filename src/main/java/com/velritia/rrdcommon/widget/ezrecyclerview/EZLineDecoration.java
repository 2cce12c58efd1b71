/*
 * Adds a gap after each RecyclerView item to act as a divider: below it when the list scrolls
 * vertically, and to its right otherwise.
 */
package com.velritia.rrdcommon.widget.ezrecyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item Divider
 */
public class EZLineDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager().canScrollVertically()) {
            // The gap is one dp truncated to whole pixels, so a density of 2.75 gives 2 px and a
            // density of 0.75 gives 0.
            outRect.set(0, 0, 0, (int) (view.getResources().getDisplayMetrics().density));
        } else {
            outRect.set(0, 0, (int) (view.getResources().getDisplayMetrics().density), 0);
        }
    }
}
