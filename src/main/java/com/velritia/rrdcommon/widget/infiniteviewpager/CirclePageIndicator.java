/*
 * Draws a centered row of dots, one per real item of a pager's adapter, with the current dot
 * opaque white and the others translucent white. setViewPager takes the item count from the
 * adapter (the real count for an InfinitePagerAdapter, the page count otherwise) and then the
 * pager's current position. setCurrentItem folds any page number back into that count, so the
 * looping pager's large page numbers still map onto dots. With zero or one item nothing is drawn.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播的圆点指示器: 每项一个圆点, 当前项为白色实心
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels: 3dp scaled by the display density, fixed at construction.
     */
    private final float radius;
    private int count;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x88FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    /**
     * 按轮播的项数画圆点
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            count = ((InfinitePagerAdapter) adapter).getItemCount();
        } else {
            count = adapter == null ? 0 : adapter.getCount();
        }
        setCurrentItem(viewPager.getCurrentItem());
        requestLayout();
    }

    /**
     * 当前页(循环轮播的页码也可以)
     */
    public void setCurrentItem(int position) {
        // The modulo lets a looping page number be passed directly: page 5002 with 5 items selects
        // dot 2. With no items the index stays 0 instead of dividing by zero.
        current = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height wraps one dot diameter plus vertical padding, while the width follows the
        // parent's measure spec.
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float gap = radius * 4;
        // Dot centers are 4 radii apart and the row is centered. Example: 3 dots, radius 6, width
        // 300 gives left = (300 - 2 * 24) / 2 = 126, so centers fall at 126, 150 and 174.
        float left = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + gap * i, y, radius, i == current ? selectedPaint : pagePaint);
        }
    }
}
