/*
 * Lays out children left to right and moves to a new row when the next child would pass the
 * content width. onMeasure measures every visible child and runs flow without placing anything, to
 * learn the width and height used. onLayout runs the same flow with the final width and places
 * each child. Children set to GONE are skipped in both passes.
 */
package com.velritia.rrdcommon.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 标签流式布局: 子视图从左到右排列, 一行放不下时换行
 */
public class TagFlowLayout extends FrameLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured first, because flow reads their measured sizes.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // The space available for rows, inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int[] used = flow(maxWidth, false);
        // An exact width is kept. Otherwise the layout is as wide as its widest row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : used[0] + getPaddingLeft() + getPaddingRight();
        // The height is all rows stacked plus padding, limited by the height spec.
        setMeasuredDimension(width, resolveSize(used[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The same rule runs with the final width, so rows match those from measuring when the
        // width is unchanged.
        flow(right - left - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列(已测量的)子视图, place 时把它们放到位置上; 返回用到的宽和高
     */
    private int[] flow(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Margins are part of each child's slot, so they count toward fitting and row height.
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only after at least one child, so a child wider than the row still gets
            // a row of its own. With a width of 100 and children 40, 40 and 40 wide, the third
            // starts row two.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                // The next row starts below the tallest child of the finished row.
                y += lineHeight;
                lineHeight = 0;
            }
            if (place) {
                int l = getPaddingLeft() + x + lp.leftMargin;
                int t = getPaddingTop() + y + lp.topMargin;
                // The child is laid out at its measured size, offset by padding and its left and
                // top margins.
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // Width is the widest row. Height is the top of the last row plus that row's height, and 0
        // when no children are visible.
        return new int[]{usedWidth, y + lineHeight};
    }
}
