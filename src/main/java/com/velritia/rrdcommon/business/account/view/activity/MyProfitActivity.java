/*
 * Shows a profit screen with three summary figures at the top and a ViewPager of three
 * ProfitListFragment tabs below. The starting tab comes from the launch intent's "position" extra,
 * which getParameters reads. initView then builds the pager and asks ProfitPresenter for the
 * summary, and the result comes back through onGetProfit. ProfitPagerAdapter holds the fragment
 * list and takes its tab titles from the all_profit_status string array, so that array needs an
 * entry for every fragment.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.presenter.ProfitPresenter;
import com.velritia.rrdcommon.business.account.view.fragment.ProfitListFragment;
import com.velritia.rrdcommon.business.account.view.iview.IProfitView;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyProfitActivity extends BaseActivity<IProfitView, ProfitPresenter> implements IProfitView {
    @BindView(R2.id.tabs_pager_profit)
    PagerSlidingTabStrip tabsPagerOrder;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.txt_total_profit)
    TextView txtTotal;
    @BindView(R2.id.txt_set)
    TextView txtSet;
    @BindView(R2.id.txt_unset)
    TextView txtUnset;

    /**
     * Tab index to open first. It stays 0 when the intent has no extras, and also when the extras
     * lack the key, since Bundle.getInt defaults to 0. ViewPager clamps an out-of-range value into
     * 0..count-1.
     */
    private int position = 0;

    private ProfitPagerAdapter orderPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        initFragment();

        // The summary request goes out only after the pager is built, and its result arrives
        // through onGetProfit.
        mPresenter.getProfit();
    }

    @Override
    protected void getParameters() {
        super.getParameters();

        if (getIntent().getExtras() != null) {
            position = getIntent().getExtras().getInt("position");
        }
    }

    private void initFragment() {
        List<ProfitListFragment> fragments = new ArrayList<>();
        // List order fixes tab order, so tab 0 gets status "3", tab 1 gets "1" and tab 2 gets "0".
        // Each tab is titled by the entry at the same index in the status array.
        ProfitListFragment fragment1 = ProfitListFragment.newInstance("3");
        fragments.add(fragment1);

        ProfitListFragment fragment2 = ProfitListFragment.newInstance("1");
        fragments.add(fragment2);

        ProfitListFragment fragment3 = ProfitListFragment.newInstance("0");
        fragments.add(fragment3);

        orderPagerAdapter = new ProfitPagerAdapter(getSupportFragmentManager());
        orderPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(orderPagerAdapter);
        // A limit equal to the page count (3) keeps every tab's fragment alive once it is created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The strip is attached after the adapter is set so it can read the page count and titles,
        // and setCurrentItem then moves both to the requested tab.
        tabsPagerOrder.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    public class ProfitPagerAdapter extends FragmentPagerAdapter {
        private String[] tabs = App.getContext().getResources().getStringArray(R.array.all_profit_status);
        private FragmentManager fm;
        private List<ProfitListFragment> fragments = new ArrayList<>();

        public ProfitPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public void setTabs(String[] tabs) {
            this.tabs = tabs;
        }

        public void setFragments(List<ProfitListFragment> fragments) {
            // Removes the previous list's fragments from the FragmentManager and runs the removal
            // at once, so FragmentPagerAdapter cannot reuse them by tag. On the first call the
            // list is empty and nothing is removed. Committing with state loss allowed lets this
            // run even after state has been saved.
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if the resource array is shorter than the
            // fragment list.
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
            // POSITION_NONE makes notifyDataSetChanged drop and re-request every page, which
            // setFragments relies on to show a new list.
            return POSITION_NONE;
        }
    }

    @OnClick(R2.id.left_icon)
    void back() {
        finish();
    }

    @Override
    public void onGetProfit(String total, String set, String unset) {
        if (StringUtil.isNotEmpty(total)) {
            txtTotal.setText(total);
        } else {
            txtTotal.setText("--");
        }

        if (StringUtil.isNotEmpty(set)) {
            txtSet.setText(set);
        } else {
            txtSet.setText("--");
        }

        if (StringUtil.isNotEmpty(unset)) {
            txtUnset.setText(unset);
        } else {
            txtUnset.setText("--");
        }
    }
}
