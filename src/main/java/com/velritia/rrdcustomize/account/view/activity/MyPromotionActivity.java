/*
 * Shows a screen with two swipeable tabs under an action bar that has a back button:
 * MyCouponFragment on the first tab and MyCardFragment on the second. initView builds a fragment
 * list and a matching title list, gives both to a pager adapter, and then links the tab strip to
 * the pager. The two update methods later rewrite a tab label by its index, so the order of the
 * two lists must stay in step.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyCardFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
public class MyPromotionActivity extends BaseActivity {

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
    @BindView(R.id.vp_my_cards)
    ViewPager vpMyCards;

    /**
     * Kept as a field so tab labels can be changed after setup. Index 0 is the MyCouponFragment
     * tab and index 1 is the MyCardFragment tab. It is null until initView runs.
     */
    private List<CharSequence> titleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_promotion;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的卡券");
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new MyCouponFragment());
        listFragment.add(new MyCardFragment());
        titleList = new ArrayList<>();
        titleList.add("优惠券");
        titleList.add("分享抵用券");
        // The adapter pairs each fragment with the title at the same position, so both lists need
        // the same length and order.
        vpMyCards.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), listFragment, titleList));
        // Runs after setAdapter so that the pager already has its pages when the strip is
        // attached.
        pstsTab.setViewPager(vpMyCards);

    }

    public void updateCouponTitle(String title) {
        // Replaces the first tab's label and asks the strip to redraw its tabs. Calling this
        // before initView would hit a null titleList.
        titleList.set(0, title);
        pstsTab.notifyDataSetChanged();
    }

    public void updateCardTitle(String title) {
        // Same as updateCouponTitle, but for index 1, the MyCardFragment tab.
        titleList.set(1, title);
        pstsTab.notifyDataSetChanged();
    }
}
