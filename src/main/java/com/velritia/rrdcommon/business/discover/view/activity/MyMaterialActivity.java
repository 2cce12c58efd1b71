/*
 * Hosts two DiscoverFragment pages, published materials and collected materials, in a ViewPager
 * whose page stays in step with two radio buttons. Checking a button moves the pager to its page,
 * and selecting a page checks its button. The two listeners feed each other, but the loop ends
 * because setChecked(true) on a button that is already checked reports nothing.
 * MaterialPagerAdapter holds the fragment list and removes the old list's fragments from the
 * FragmentManager whenever the list is replaced.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverPresenter;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的素材
 */

public class MyMaterialActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPage;
    @BindView(R.id.btn_publish)
    RadioButton btnPublish;
    @BindView(R.id.btn_collection)
    RadioButton btnCollection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_material;
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("我的素材");

        btnPublish.setOnCheckedChangeListener(onChecked);
        btnCollection.setOnCheckedChangeListener(onChecked);
        mViewPage.addOnPageChangeListener(pageChangeListener);

        initFragment();
    }

    private void initFragment() {
        List<Fragment> list=new ArrayList<>();
        // Page 0 is publish mode and page 1 is collection mode, matching the indices used in
        // setChecked and onPageSelected. Both pages pass false as the second argument.
        list.add(DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_PUBLISH, false));
        list.add(DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_COLLECTION, false));

        MaterialPagerAdapter adapter=new MaterialPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        mViewPage.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay alive across page switches.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setCurrentItem(0);
    }

    /**
     * Acting only when isChecked is true skips the uncheck event of the other button in the group,
     * so each switch moves the pager once.
     */
    private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                setChecked(buttonView);
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only two pages exist, so any other position is ignored.
            switch (position) {
                case 0:
                    btnPublish.setChecked(true);
                    break;
                case 1:
                    btnCollection.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public static class MaterialPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        private List<Fragment> fragments = new ArrayList<>();


        public MaterialPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Before taking the new list, removes each fragment of the old list in one transaction and
         * runs it at once, so they are gone before the pager asks for items again. On the first
         * call the list is empty and nothing is removed.
         */
        public void setFragments(List<Fragment> fragments) {
            if(this.fragments != null){
                FragmentTransaction ft = fm.beginTransaction();
                for(Fragment f:this.fragments){
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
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
            // POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager
            // drops all pages and requests them again from the new list.
            return POSITION_NONE;
        }

    }

    /**
     * Maps a button id to a page index: publish to 0 and collection to 1. Any other id leaves the
     * page unchanged.
     */
    private void setChecked(CompoundButton buttonView) {
        if (buttonView.getId() == R.id.btn_publish) {
            mViewPage.setCurrentItem(0);
        } else if (buttonView.getId() == R.id.btn_collection) {
            mViewPage.setCurrentItem(1);
        }
    }

}
