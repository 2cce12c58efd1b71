/*
 * Shows two tabs under an action bar with a back button. Each tab holds its own MyTweetFragment,
 * and the two differ only in the "type" argument: 0 for the first tab and 1 for the second.
 * initView builds both fragments with their argument bundles, pairs them by position with a title
 * list, and then attaches the pager adapter and the tab strip.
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
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推文
 */
public class MyTweetActivity extends BaseActivity {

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
    @BindView(R.id.vp_tweet)
    ViewPager vpTweet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tweet;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的推文");
        List<Fragment> listFragment = new ArrayList<>();
        MyTweetFragment tweetFragment = new MyTweetFragment();
        // Arguments go in through setArguments before the fragment is added, so the fragment still
        // has its type when it is created or restored.
        Bundle bundle = new Bundle();
        bundle.putInt("type",0); //全部
        tweetFragment.setArguments(bundle);
        listFragment.add(tweetFragment);
        // A separate instance with its own bundle; sharing one fragment or one bundle between the
        // two tabs would mix their types.
        MyTweetFragment tweetFragment2 = new MyTweetFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",1);//已推
        tweetFragment2.setArguments(bundle2);
        listFragment.add(tweetFragment2);
        // Titles are matched to fragments by position: "全部" goes with type 0 and "已推" with type 1.
        List<CharSequence> list = new ArrayList<>();
        list.add("全部");
        list.add("已推");
        vpTweet.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), listFragment, list));
        // The strip is attached after the adapter is set, so it has tabs to show.
        pstsTab.setViewPager(vpTweet);

    }
}
