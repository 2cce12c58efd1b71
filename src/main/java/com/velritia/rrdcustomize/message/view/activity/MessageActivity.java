/*
 * Hosts two message tabs in a ViewPager with a sliding tab strip: reminders at index 0 and ad
 * messages at index 1. The tab to open comes from the msg_tab_index intent extra. switchFragment
 * stores that extra in mTabIndex, initView selects that tab after building the pager, and
 * onNewIntent reads the new extra and scrolls to it. The back button and the toolbar back button
 * both return to MainActivity when AppTools reports this is the only activity. A LogoutEvent
 * delivered on the main thread triggers the app logout.
 */
package com.velritia.rrdcustomize.message.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBarInterface;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.message.view.fragment.AdMessageFragment;
import com.velritia.rrdcustomize.message.view.fragment.RemindMessageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity implements BaseActionBarInterface {

    /**
     * These index values must match the order in which initView adds fragments and titles.
     */
    public static final int TAB_INDEX_REMIND = 0; //提醒tab
    public static final int TAB_INDEX_MESSAGE = 1; //消息tab
    public static final String PARAM_MESSAGE_TAB_INDEX = "msg_tab_index"; //默认打开消息tab页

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
    @BindView(R.id.vp_message)
    ViewPager vpMessage;
    /**
     * Holds 0, the reminder tab, until switchFragment reads an extra.
     */
    private int mTabIndex; // 0-提醒 1-消息

    @Override
    public void onBackPressed() {

        // In this case MainActivity is started before finishing, so back lands there instead of
        // just closing the only screen. Otherwise normal back handling applies.
        if (AppTools.isOnlyOneActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchFragment(intent);
        // The extra is read first so that mTabIndex holds the new value. For example, an extra of
        // 1 scrolls to the ad message tab with animation.
        vpMessage.setCurrentItem(mTabIndex, true);
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        switchFragment(getIntent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        MyGuestApp.logout(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // ViewPager和PagerSlidingTabStrip初始化
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RemindMessageFragment());//本质还是一个fragment
         /*消息*/
        fragments.add(new AdMessageFragment());//本质还是一个fragment
        List<CharSequence> titles = new ArrayList<>();
        titles.add("提醒");
        titles.add("消息");
        // The adapter pairs fragments and titles by position, so both lists must keep the same
        // order and length.
        vpMessage.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        pstsTab.setViewPager(vpMessage);

        getBaseActionBar().customNavigationBarWithBackBtn("我的消息");

        // ViewPager clamps an index outside 0..1 to the nearest valid page.
        vpMessage.setCurrentItem(mTabIndex, true);
    }
    private void switchFragment(Intent intent) {

        if (AppTools.isOnlyOneActivity(this)) {
            // Swipe-back is turned off in the same case where back redirects to MainActivity.
            getSwipeBackLayout().setEnableGesture(false);
        }

        if (intent == null) {
            return;
        }

        // 打开的tab
        mTabIndex = intent.getIntExtra(PARAM_MESSAGE_TAB_INDEX, TAB_INDEX_REMIND);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onLeftBtnClick() {
        // Sends the toolbar back button through the same MainActivity redirect as the system back
        // button.
        onBackPressed();
    }

    @Override
    public void onRightBtnClick() {
    }
}
