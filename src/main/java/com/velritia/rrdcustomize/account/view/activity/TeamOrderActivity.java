/*
 * Shows team orders as three swipeable tabs, each a TeamOrderListFragment. initView reads the
 * order type from the intent, picks the page title from it, then builds the fragments and pager.
 * The tab titles come from a string array resource, indexed by page position, so the array and the
 * fragment list must stay in the same order. getParameters sets the starting tab, which
 * initFragment selects.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TeamOrderListFragment;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队订单
 */

public class TeamOrderActivity extends BaseActivity{

    @BindView(R.id.tabs_pager_order)
    PagerSlidingTabStrip tabsPagerOrder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private OrderPagerAdapter orderPagerAdapter;
    @BindView(R.id.divider)
    ImageView divider;


    /**
     * Starting tab; it is -1 until getParameters sets it to 0.
     */
    private int position = -1;
    /**
     * Intent extra key. TEAMORDER_ORDER_MY (1) is the default, and TEAMORDER_SUBORDINATE (2)
     * switches the title.
     */
    public static final String INTENT_TEAMORDER = "TEAMORDER";
    public static final int TEAMORDER_ORDER_MY = 1;
    public static final int TEAMORDER_SUBORDINATE= 2;
    private int teamOrderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();

        teamOrderType = getIntent().getIntExtra(INTENT_TEAMORDER,TEAMORDER_ORDER_MY);
        String title = "团队订单";
        // Any type other than 2, including a missing extra, keeps the default title.
        if (teamOrderType==TEAMORDER_SUBORDINATE){
            title = "下级团队订单";
        }
        getBaseActionBar().customNavigationBarWithBackBtn(title);
        initFragment();
    }

    @Override
    protected void getParameters() {
        super.getParameters();

        position = 0;
    }

    private void initFragment() {
        List<TeamOrderListFragment> fragments = new ArrayList<>();
        // All three fragments share the order type, passed as text, and differ only in the status
        // code passed second; their order must match the all_team_order_status titles.
        fragments.add(TeamOrderListFragment.newInstance(""+teamOrderType, "-1"));
        fragments.add(TeamOrderListFragment.newInstance(""+teamOrderType, "0"));
        fragments.add(TeamOrderListFragment.newInstance(""+teamOrderType, "1"));

        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        orderPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(orderPagerAdapter);

        // A limit equal to the fragment count (3) keeps every tab alive while swiping, so each
        // list keeps its loaded state.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabsPagerOrder.setViewPager(viewPager);

        // Selects the starting tab; this runs after the tab strip is attached so the strip
        // reflects the selection.
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves a replaceable fragment list plus resource-based titles to the ViewPager.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        /**
         * Loaded once per adapter from the app context; getPageTitle indexes it directly, so it
         * needs at least as many entries as there are fragments.
         */
        private String[] tabs = MyGuestApp.getContext().getResources().getStringArray(R.array.all_team_order_status);
        private List<TeamOrderListFragment> fragments = new ArrayList<>();

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);

            this.fm = fm;
        }

        public void setTabs(String[] tabs) {
            this.tabs = tabs;
        }

        public void setFragments(List<TeamOrderListFragment> fragments) {
            // Removes the previously held fragments from the manager and runs the removal at once,
            // so replaced pages do not linger. On the first call the list is the empty initial
            // one, so the transaction is empty.
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.fragments = fragments;

            // Makes the pager re-query the count and pages after the swap.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager discard and recreate every page after
            // notifyDataSetChanged, so a newly set fragment list is actually shown.
            return POSITION_NONE;
        }
    }
}
