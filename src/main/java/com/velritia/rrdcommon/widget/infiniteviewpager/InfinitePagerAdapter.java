/*
 * Makes a pager loop by reporting LOOPS times the real item count as its page count. Each page
 * asks the subclass for the view of item position % item count and adds it to the container;
 * destroyItem removes that same view.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环轮播的适配器: 多于一项时页数是项数的很多倍, 第position页显示第(position % 项数)项
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    /**
     * 一项重复的次数(页数 = 项数 * LOOPS)
     */
    static final int LOOPS = 1000;

    /**
     * 实际的项数
     */
    public abstract int getItemCount();

    /**
     * 第position项(实际位置)的视图
     */
    public abstract View getView(int position, View view, ViewGroup container);

    @Override
    public int getCount() {
        int count = getItemCount();
        // With zero or one item the count is not multiplied, so a single item never loops. For
        // example, 5 items give 5000 pages and 1 item gives 1 page.
        return count > 1 ? count * LOOPS : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
