/*
 * Hosts the five-tab home screen: a ViewPager holding the index, tweeter, discover, shopping cart
 * and mine fragments, with five ImageView tab highlights whose alpha follows paging. initView
 * wires the jump bus handler, the fragments, the tab clicks, a tweet center request and the gift
 * service. onResume re-registers the push services on every resume and enables the floating Kefu
 * view only on tab 0. Subscriber methods switch tabs on JumpMainEvent and log out on LogoutEvent.
 * Back presses go first to the current tab's fragment, then to a two-press exit.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.management.push.RrdPushManager;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.update.QueryGiftService;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.fragment.TweeterFragment;
import com.velritia.rrdcustomize.goods.view.fragment.ShoppingCartFragment;
import com.velritia.rrdcustomize.jump.JumpBusHandler;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.service.GetuiPushService;
import com.velritia.rrdcustomize.main.service.PushService;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.msg_redot_imgview)
    ImageView mMsgBadgeImgView;

    /**
     * Filled in initAdapter in pager order, so the element at index i is the highlight for page i.
     */
    private List<ImageView> mIndexVList;

    private IndexFragment indexFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private DiscoverFragment discoverFragment;
    private TweeterFragment tweeterFragment;
    private MineFragment mineFragment;

    /**
     * Time of the last first back press; it starts at 0, so the first press always shows the exit
     * toast.
     */
    private long mExitTime;

    private JumpBusHandler jumpBusHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only at creation, so push registration and the default tag are
        // reapplied each time the screen returns.
        RrdPushManager.getInstance().init(GetuiPushService.class, PushService.class);
        RrdPushManager.getInstance().setDefaultPushTags("myguest");

        // Kefu is enabled only when the index tab is current and the account allows it; every
        // other tab disables it.
        if (mViewPager.getCurrentItem() == 0) {
            setEnableKefu(AccountManager.getInstance().isShowKefuOfHome());
        } else {
            setEnableKefu(false);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Tabs 0, 1 and 3 let their fragment consume the press, and quit() runs only when the
        // fragment returns false. Tabs 2 and 4 go straight to quit(). If indexFragment or
        // tweeterFragment is null, the press does nothing on that tab.
        if (mViewPager.getCurrentItem() == 0) {
            if (indexFragment != null && !indexFragment.onBackPressed()) {
                quit();
            }
        } else if (mViewPager.getCurrentItem() == 1) {
            if (tweeterFragment != null && !tweeterFragment.onBackPressed()) {
                quit();
            }
        } else if (mViewPager.getCurrentItem() == 3) {
            if (!shoppingCartFragment.onBackPressed()) {
                quit();
            }
        } else {
            quit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // -1 marks a missing "current_item" extra. Example: current_item=3 jumps to the
            // shopping cart tab without animation.
            int index = extras.getInt("current_item", -1);
            if (index >= 0) {
                mViewPager.setCurrentItem(index, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two fragments are forwarded results here.
        if (indexFragment != null) {
            indexFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (tweeterFragment != null) {
            tweeterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handler created in initView and clears the field so it is not unregistered
        // twice.
        if (jumpBusHandler != null) {
            jumpBusHandler.unregister();
            jumpBusHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof JumpMainEvent) {
            JumpMainEvent event = (JumpMainEvent) baseEvent;
            // The check counts attached page views, not adapter pages, and the event is dropped
            // when fewer than 4 are attached. With 5 attached, event pages from 2 up shift by one,
            // skipping the discover page. Example: page 2 goes to item 3 (shopping cart) and page
            // 3 to item 4 (mine), while pages 0 and 1 are used as is.
            if (mViewPager == null || mViewPager.getChildCount() < 4)
                return;
            int count = mViewPager.getChildCount();
            if (count == 5 && event.getPage() >= 2){
                mViewPager.setCurrentItem(event.getPage() + 1, false);
            }
            else
                mViewPager.setCurrentItem(event.getPage(), false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Poster data is cleared before MyGuestApp.logout runs.
        AccountManager.getInstance().clearPoster();

        MyGuestApp.logout(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here and unregistered in onDestroy.
        jumpBusHandler = new JumpBusHandler(this);
        overridePendingTransition(R.anim.page_in,
                R.anim.page_out);
        setSwipeBackEnable(false);
        initFragment();
        initAdapter();
        // The response goes through SimpleCallback's default handling only; nothing in this class
        // reads it.
        new AccountBiz().reqTweetCenter(new SimpleCallback(null) {
            @Override
            protected void onSuccessEnsureView(JSONObject data) {
                super.onSuccessEnsureView(data);
            }
        });

        initGift();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    /**
     * The add order fixes pager positions 0 to 4. The tab click indices, the back-press routing
     * and the JumpMainEvent mapping all rely on that order.
     */
    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        indexFragment = new IndexFragment();
        fragments.add(indexFragment);
        tweeterFragment = new TweeterFragment();
        fragments.add(tweeterFragment);
        discoverFragment = DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_DISCOVER, false);
        fragments.add(discoverFragment);
        shoppingCartFragment = new ShoppingCartFragment();
        fragments.add(shoppingCartFragment);
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    private void initAdapter() {
        // With five pages, a limit of 4 or more keeps every page's view attached. This means
        // switching tabs does not recreate them, and JumpMainEvent sees the expected child count.
        mViewPager.setOffscreenPageLimit(5);
        ImageView shopSelectedImgView = findViewById(R.id.shop_selected_imgview);
        shopSelectedImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0, false);
            }
        });

        ImageView msgSelectedImgView =  findViewById(R.id.msg_selected_imgview);
        msgSelectedImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, false);
            }
        });

        ImageView discoverSelectedImgView = findViewById(R.id.discover_selected_imgview);
        discoverSelectedImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2, false);
            }
        });

        ImageView orderSelectedImgView = findViewById(R.id.order_selected_imgview);
        orderSelectedImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3, false);
            }
        });

        ImageView meSelectedImgView = findViewById(R.id.me_selected_imgview);
        meSelectedImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(4, false);
            }
        });

        mIndexVList = new ArrayList<>();
        mIndexVList.add(shopSelectedImgView);
        mIndexVList.add(msgSelectedImgView);
        mIndexVList.add(discoverSelectedImgView);
        mIndexVList.add(orderSelectedImgView);
        mIndexVList.add(meSelectedImgView);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page and positionOffset runs from 0 to 1. Example: swiping
                // from page 1 toward 2 at offset 0.3 sets highlight 1 to 0.7 and highlight 2 to
                // 0.3. The last page has no right neighbour, so it is skipped.
                if (position < mIndexVList.size() - 1) {
                    mIndexVList.get(position).setAlpha(1 - positionOffset);
                    mIndexVList.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every highlight is reset first so that only the selected one is fully visible.
                // The Kefu floating view is also shown or dismissed here, whereas onResume only
                // toggles the enable flag.
                clearIndexVList();
                mIndexVList.get(position).setAlpha(1.f);

                if (position == 0
                        && AccountManager.getInstance().isShowKefuOfHome()) {
                    setEnableKefu(true);
                    KefuManager.getInstance().showKefuFloatingView();
                } else {
                    setEnableKefu(false);
                    KefuManager.getInstance().dismissKefuFloatingView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void clearIndexVList() {
        for (ImageView indexV : mIndexVList) {
            indexV.setAlpha(0.0f);
        }
    }

    private void quit() {
        // A two-second window. Example: a press at t shows the toast and records t. A second press
        // at t+1500 exits. A press at t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            BaseToast.showShort("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Backs the pager with the fixed fragment list; list index equals page position.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * On Android O and later the gift query is started as a foreground service, which on those
     * versions requires the service to call startForeground within a few seconds of starting.
     */
    private void initGift(){
        Intent intent = new Intent(this, QueryGiftService.class);
        intent.setAction("action_get_gift");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Shows the client id stored under the "cid" preference in a one-button dialog; confirming
     * copies it to the clipboard and closes the dialog.
     */
    private void showCID4Developer(){
        CommonDialogsInBase dialog = new CommonDialogsInBase();
        dialog.displayMsgWithOneBtnDialog(this, "clientID:[" + PreferencesUtils.getSharePreStr(MyGuestApp.getContext(), "cid") + "] 确定后复制到剪切板。", dialog1 -> {
            ClipboardManager cmb = (ClipboardManager) MyGuestApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(PreferencesUtils.getSharePreStr(MyGuestApp.getContext(), "cid"));
            dialog1.dismiss();
        });
    }

}
