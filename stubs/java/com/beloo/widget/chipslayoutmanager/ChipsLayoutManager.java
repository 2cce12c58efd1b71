// Stand-in for beloo's ChipsLayoutManager (not served): a LayoutManager that flows its items in rows,
// left to right, starting a new row when an item no longer fits, and scrolls vertically when enabled.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;

    private boolean scrollingEnabled = true;
    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() > 0 ? getWidth() : Integer.MAX_VALUE;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        // Every item is bound and laid out on each pass, with none left for recycling, unlike the
        // library, which lays out only the items in view.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (left + w > width - getPaddingRight() && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top - scrollOffset, left + w, top + h - scrollOffset);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = top + rowHeight + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /** Rows run horizontally: HORIZONTAL is the only orientation the stand-in flows in. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
