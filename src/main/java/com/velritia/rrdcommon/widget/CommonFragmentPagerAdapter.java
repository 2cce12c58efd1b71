/*
 * Feeds a ViewPager from a list of fragments and a parallel list of titles. Both lists are held by
 * reference, so later changes to them are seen by the adapter.
 */
package com.velritia.rrdcommon.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器: 页面列表 + 标题列表(标题列表改动后通知 Tab 刷新即可显示新标题)
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<CharSequence> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CharSequence> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so the title list must be at least as
        // long or getPageTitle fails.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
