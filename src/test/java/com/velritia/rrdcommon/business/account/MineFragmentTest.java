/*
 * Checks the Mine tab for a logged-in account: the header shows the account's name and member
 * number, and the function grid lists only the entries that account may use. Each tap is seen as a
 * JumpEvent posted on the default EventBus, not as a started activity. A fresh JumpRecorder is
 * registered before each test and unregistered after it, so every event posted during the test is
 * collected in order, and lastAction reads the newest one. The first test taps two grid entries
 * and seven header entries; the second checks that a partner-only account gets a shorter grid.
 */
package com.velritia.rrdcommon.business.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.jump.JumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MineFragmentTest extends AccountTestCase {

    public static class JumpRecorder {
        final List<JumpEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(JumpEvent event) {
            events.add(event);
        }
    }

    /**
     * JUnit 4 creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final JumpRecorder jumps = new JumpRecorder();

    @Before
    public void record() {
        // Registered before each test and unregistered after it, so the process-wide default bus
        // sends events to this recorder only while its own test runs.
        EventBus.getDefault().register(jumps);
    }

    @After
    public void stopRecording() {
        EventBus.getDefault().unregister(jumps);
    }

    /** MainActivity's fifth tab, chosen on its bottom bar. */
    private View openMineTab() {
        // Tab indices start at zero, so 4 is the fifth tab. requireView throws if the fragment has
        // no view yet.
        return openTab(4).requireView();
    }

    private int lastAction() {
        // Reads the newest event. If nothing was posted, this is get(-1) and throws, so the test
        // fails instead of passing on a stale value.
        return jumps.events.get(jumps.events.size() - 1).getAction();
    }

    @Test
    public void showsTheAccountAndItsFunctionsAndEachEntryPostsItsJump() {
        loginAs(MOBILE);
        View mine = openMineTab();
        RecyclerView grid = mine.findViewById(R.id.list_func);
        // The grid fills only after the account's functions arrive, so counting earlier would see
        // 0 items.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);

        assertEquals("林小满", text(mine, R.id.txt_name));
        assertEquals("会员号: RRD10001", text(mine, R.id.txt_member_account));
        // the shop's six functions: this account is a tweeter (我的团队) and a partner (合作商中心)
        assertEquals(6, grid.getAdapter().getItemCount());
        // Position 0 holds the team entry only because this account is a tweeter; compare the
        // partner-only case below, where it is missing.
        View team = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我的团队", text(team, R.id.txt_func));
        tap(team);
        assertEquals(JumpEvent.ACTION_MyTeamActivity, lastAction());

        // Position 4 is a web entry. Its JumpEvent carries a bundle with the test server's host
        // plus the page path, and a page title.
        View sign = grid.findViewHolderForAdapterPosition(4).itemView;
        tap(sign);
        // The event is read directly rather than through lastAction because its bundle is checked
        // as well.
        JumpEvent web = jumps.events.get(jumps.events.size() - 1);
        assertEquals(JumpEvent.ACTION_WebActivity, web.getAction());
        assertEquals(server.host() + "/h5/sign", web.getBundle().getString("param_url"));
        assertEquals("每日签到", web.getBundle().getString("param_title"));

        // entries and actions are parallel arrays: tapping entries[i] must post actions[i]. For
        // example, i = 3 taps ll_coupon and expects ACTION_MyPromotionActivity. The loop is
        // bounded by entries.length, so both arrays need the same length and order.
        int[] entries = {R.id.img_settings, R.id.ll_balance, R.id.ll_integral, R.id.ll_coupon, R.id.ll_vip_card,
                R.id.ll_after_sale, R.id.ll_orders};
        int[] actions = {JumpEvent.ACTION_SettingsActivity, JumpEvent.ACTION_BalanceActivity, JumpEvent.ACTION_IntegralActivity,
                JumpEvent.ACTION_MyPromotionActivity, JumpEvent.ACTION_VipCardActivity, JumpEvent.ACTION_SellOrderActivity,
                JumpEvent.ACTION_OrderActivity};
        for (int i = 0; i < entries.length; i++) {
            tap(mine.findViewById(entries[i]));
            assertEquals(actions[i], lastAction());
        }
    }

    @Test
    public void anAccountSeesOnlyTheFunctionsItMayUse() {
        loginAs("13800000002"); // a partner, not a tweeter
        View mine = openMineTab();
        RecyclerView grid = mine.findViewById(R.id.list_func);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Without the tweeter-only team entry, the grid has 5 functions instead of 6, and the
        // partner centre moves up to position 0.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("合作商中心", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.txt_func));
    }
}
