/*
 * ViewPager that, when given an InfinitePagerAdapter with two or more items, jumps without
 * animation to a middle page that shows item 0, so the user can swipe far in either direction.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 循环轮播: 设置InfinitePagerAdapter后从中间的第一项开始, 左右都能一直滑动
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            int count = ((InfinitePagerAdapter) adapter).getItemCount();
            if (count > 1) {
                // Runs after super.setAdapter so the page count is known. Example: 5 items give
                // page 5 * 500 = 2500, and 2500 % 5 = 0 selects the first item.
                setCurrentItem(count * (InfinitePagerAdapter.LOOPS / 2), false);
            }
        }
    }
}
