/*
 * Checks the tweeter centre both as the tweeter tab of MainActivity and inside
 * TweeterCenterActivity, for the TWEETER and DISABLED accounts of TweeterTestCase. Each test logs
 * in through openTweeterTab, waits with shown and waitFor until the fragment's view and the
 * server's reply are there, then reads texts off the views. Where a click should leave the screen,
 * opened takes the intent the main activity started, and fetch asks the server directly for a web
 * page the app would load.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.discover.view.activity.DiscoverActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The tweeter centre — shop, level, commissions and the grid — in the tab and in TweeterCenterActivity. */
public class TweeterCenterTest extends TweeterTestCase {

    /**
     * Idles the main looper first so that a start queued by a click or by the posted JumpEvent has
     * happened; getNextStartedActivity also removes the intent it returns, so each call sees only
     * the next start.
     */
    private Intent opened(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theCentreShowsTheTweetersFiguresAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openTweeterTab(TWEETER);
        View centre = shown(main, TweeterCenterFragment.class).requireView();
        RecyclerView grid = centre.findViewById(R.id.rv_tweeter_center);
        // Waiting for the grid's four entries lets the centre's requests come back before the
        // texts below are read; entries 0 to 2 are clicked later.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("小满的咖啡角", text(centre, R.id.tv_tweeter_name));
        // done orders of his customers: 730.00 at 10%; paid ones not done yet: 1160.00
        assertEquals("银牌推客", text(centre, R.id.tv_tweeter_type));
        // Worked from the figures above: 730.00 × 10% = 73.00 settled, and 1160.00 × 10% = 116.00
        // still open.
        assertEquals("73.00", text(centre, R.id.tv_amount));
        assertEquals("116.00", text(centre, R.id.tv_open_amount));

        click(centre.findViewById(R.id.tv_amount));
        assertEquals(BalanceActivity.class.getName(), opened(main).getComponent().getClassName());

        click(item(grid, 0)); // 推广素材: /discover
        assertEquals(DiscoverActivity.class.getName(), opened(main).getComponent().getClassName());
        click(item(grid, 1)); // 请货列表: /threshold/list
        assertEquals(TweeterApplyGoodsActivity.class.getName(), opened(main).getComponent().getClassName());
        click(item(grid, 2)); // 推客等级: a page of the shop
        // The level entry opens WebActivity; the token is added to its param_url here, as the
        // app's web views add it, before the page is fetched.
        Intent web = opened(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String[] page = fetch(web.getStringExtra("param_url") + "?token=" + token);
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("当前等级：银牌推客"));
    }

    @Test
    public void aDisabledTweeterIsToldSo() {
        // DISABLED logs in with is_guider "true" and is_guider_disable "1", so the tab still shows
        // the centre fragment, which then reports the disabled state.
        MainActivity main = openTweeterTab(DISABLED);
        View centre = shown(main, TweeterCenterFragment.class).requireView();
        View error = centre.findViewById(R.id.ll_err);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(textIn(error).contains("推客身份已被禁用"));
        // The error panel replaces the content: nsv_content is gone while ll_err shows.
        assertEquals(View.GONE, centre.findViewById(R.id.nsv_content).getVisibility());
    }

    @Test
    public void theMineTabsTweeterEntryOpensTheSameCentre() {
        MainActivity main = openTweeterTab(TWEETER);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_TweeterCenterActivity)); // MineFuncAdapter "guider"
        TweeterCenterActivity page = open(TweeterCenterActivity.class, opened(main));
        View centre = shown(page, TweeterCenterFragment.class).requireView();
        // The activity's centre loads its own figures, so the wait is for the settled amount to
        // reach 73.00, as in the tab.
        waitFor(() -> "73.00".equals(text(centre, R.id.tv_amount)));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_back).getVisibility());
    }
}
