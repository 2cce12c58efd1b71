/*
 * Shows two tabs built from the same MyAuctionFragment class, which differ only in a "type"
 * argument of 0 or 1. initView creates both fragments and pairs them by index with two tab titles
 * in a CommonFragmentPagerAdapter. It then links the tab strip to the ViewPager, so the tab order
 * follows the list order.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍卖
 */
public class MyAuctionActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.vp_my_action)
    ViewPager vpMyAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的拍卖");
        // Fragments and titles are matched by position, so the page with "type" 0 gets the first
        // title and the page with "type" 1 the second. A new tab must be added to both lists in
        // the same order.
        final List<Fragment> fragments = new ArrayList<>();
        MyAuctionFragment fragmentReportMe = new MyAuctionFragment();
        Bundle bundleReportMe = new Bundle();
        // The "type" value is the only thing that distinguishes the two pages.
        bundleReportMe.putInt("type", 0);
        fragmentReportMe.setArguments(bundleReportMe);
        fragments.add(fragmentReportMe);

        MyAuctionFragment fragmentMeSuccess = new MyAuctionFragment();
        Bundle bundleMeSuccess = new Bundle();
        bundleMeSuccess.putInt("type", 1);
        fragmentMeSuccess.setArguments(bundleMeSuccess);
        fragments.add(fragmentMeSuccess);

        List<CharSequence> mTitles = new ArrayList<>();
        mTitles.add("我报名的");
        mTitles.add("我胜出的");
        vpMyAction.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // Called after setAdapter, so the pager already has its pages when the strip is linked to
        // it.
        pstsTab.setViewPager(vpMyAction);
    }
}
