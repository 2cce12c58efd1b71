/*
 * Builds the tabbed order screen: one OrderListFragment for each entry of the all_order_state
 * array, titled from the all_order_status array, in a ViewPager linked to a tab strip. Fragments
 * and titles go to the pager adapter as two separate lists, so entry n of one array goes with
 * entry n of the other. Keep both arrays the same length and in the same order.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: 按订单状态分页(全部、待付款、待发货、待收货、已完成)
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn(getString(R.string.order_title));

        String[] states = getResources().getStringArray(R.array.all_order_state);
        List<Fragment> fragments = new ArrayList<>();
        for (String state : states) {
            fragments.add(OrderListFragment.newInstance(state));
        }
        List<CharSequence> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.all_order_status)));

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the fragment count keeps every tab's fragment alive; with five tabs the
        // limit is five, so switching back does not rebuild a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs_pager_order);
        tabs.setViewPager(viewPager);
    }
}
