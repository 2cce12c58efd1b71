/*
 * Checks the team screens against the team described above. It covers the overview totals, the
 * member list, the lower-level list, team orders with status tabs, paging and detail, and the
 * empty hint for an account with no team. The team screen is reached by a JumpEvent from the main
 * screen. Each later screen is built from the intent the screen before it started.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamListActivity;
import com.velritia.rrdcustomize.account.view.activity.SubordinateTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderActivity;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;

import org.junit.Test;

/**
 * The team of 13800000001 is 13800000002..04 (who name her member number as referee), 13800000051/52
 * below them and 13800000053 a level lower; the shop pays 10% of the members' goods and 5% of the next level's.
 */
public class TeamTest extends AccountJobTestCase {

    private MyTeamActivity openTeam(String mobile) {
        // Opens the main screen logged in as this mobile, then jumps to the team screen with no
        // extra data.
        openMain(mobile);
        return jump(JumpEvent.ACTION_MyTeamActivity, null, MyTeamActivity.class);
    }

    /** The team orders screen the team screen's button opens (type 1 or 2). */
    private TeamOrderActivity openOrders(int button) {
        MyTeamActivity team = openTeam("13800000001");
        click(team, button);
        // started(team) is the intent the tap made the team screen start, and TeamOrderActivity is
        // built from it.
        return open(started(team), TeamOrderActivity.class);
    }

    /** The list of a tab: 0 all, 1 待结算, 2 已结算. */
    private static RecyclerView tab(TeamOrderActivity orders, int index) {
        // The list is found in the view of the fragment the pager's adapter gives for this index.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.view_pager)).getAdapter();
        return tabs.getItem(index).requireView().findViewById(R.id.order_list);
    }

    @Test
    public void teamOverviewShowsTheBonusAndTeamSizes() {
        MyTeamActivity team = openTeam("13800000001");
        // The total starts out blank or "--" until the data comes. Then 210.25 equals both settled
        // 79.40 + unsettled 130.85 and team 189.00 + lower team 21.25.
        waitFor(() -> !text(team, R.id.txt_total_profit).isEmpty() && !"--".equals(text(team, R.id.txt_total_profit)));
        assertEquals("210.25", text(team, R.id.txt_total_profit));
        assertEquals("79.40", text(team, R.id.txt_settled));
        assertEquals("130.85", text(team, R.id.txt_unsettled));
        assertEquals("3", text(team, R.id.txt_my_team));
        assertEquals("189.00", text(team, R.id.txt_my_team_profit));
        assertEquals("3", text(team, R.id.txt_my_down_team));
        assertEquals("21.25", text(team, R.id.txt_my_down_team_profit));
    }

    @Test
    public void membersListTheirContribution() {
        MyTeamActivity team = openTeam("13800000001");
        click(team, R.id.ll_team_member);
        MyTeamListActivity members = open(started(team), MyTeamListActivity.class);
        RecyclerView list = members.findViewById(R.id.list_team);
        // Row 1 is the second member and shows what that member brought in. The header count 3人
        // matches the three rows.
        assertEquals("王小雨", text(row(list, 1), R.id.txt_name));
        assertEquals("￥88.00", text(row(list, 1), R.id.txt_con));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3人", text(members, R.id.txt_team_num));
    }

    @Test
    public void subordinateTeamIsGroupedByLevel() {
        MyTeamActivity team = openTeam("13800000001");
        click(team, R.id.ll_child_member);
        SubordinateTeamActivity sub = open(started(team), SubordinateTeamActivity.class);
        RecyclerView list = sub.findViewById(R.id.list_team);
        // The third row opens a new level group: its role reads 三级成员 and its group header is
        // visible. Row 1 hides its header and shows the lower-level contribution 14.85.
        View third = row(list, 2);
        assertEquals("郑可欣", text(third, R.id.txt_name));
        assertEquals("三级成员", text(third, R.id.txt_role));
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_group).getVisibility());
        assertEquals("￥14.85", text(row(list, 1), R.id.txt_con));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_group).getVisibility());
        assertEquals("3人", text(sub, R.id.txt_team_num));

        // pulling to refresh lists the team from its start again
        SmartRefreshLayoutWrapper refresh = sub.findViewById(R.id.refresh_layout);
        // Refreshing lists the team from its start again: no error hint, the first row is back to
        // 周安然, and there are still three rows.
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.GONE, sub.getErrorHintView().getVisibility());
        assertEquals("周安然", text(row(list, 0), R.id.txt_name));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void teamOrdersPageByStatusAndOpenTheirDetail() {
        TeamOrderActivity orders = openOrders(R.id.ll_team_profit);
        RecyclerView all = tab(orders, 0);
        assertEquals("E202405241013", text(row(all, 0), R.id.txt_order_num));
        assertEquals("待结算", text(row(all, 0), R.id.txt_order_state));
        assertEquals("¥39.80", text(row(all, 0), R.id.txt_order_amount));
        // The first page holds 10 orders. Scrolling to the end appends the next page, whose first
        // row is position 10.
        assertEquals(10, all.getAdapter().getItemCount());
        all.scrollBy(0, 100_000);
        assertEquals("E202404021004", text(row(all, 10), R.id.txt_order_num));
        // The 已结算 tab holds 5 orders, the last at position 4.
        RecyclerView settled = tab(orders, 2);
        assertEquals("已结算", text(row(settled, 4), R.id.txt_order_state));
        assertEquals(5, settled.getAdapter().getItemCount());

        click(row(all, 0));
        TeamOrderDetailActivity detail = open(started(orders), TeamOrderDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.list_goods);
        // The first order's detail shows a goods count of X2, income +39.80 matching the list's
        // ¥39.80, the member it came from and the order number.
        assertEquals("X2", text(row(goods, 0), R.id.tv_count));
        assertEquals("+39.80", text(detail, R.id.txt_income));
        assertEquals("来自：赵晨", text(detail, R.id.txt_from));
        assertEquals("订单编号 E202405241013", text(detail, R.id.txt_order_num));
    }

    @Test
    public void subordinateOrdersAreTheLowerLevelsOnly() {
        // The lower-level button opens the same orders screen, listing only the two lower-level
        // orders. The first one's 14.85 matches the contribution shown in the lower-level list.
        RecyclerView all = tab(openOrders(R.id.ll_child_profit), 0);
        assertEquals("E202405201052", text(row(all, 0), R.id.txt_order_num));
        assertEquals("¥14.85", text(row(all, 0), R.id.txt_order_amount));
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void anAccountWithoutTeamSeesTheEmptyHint() {
        // 13800000002 has no team of its own, so the member list shows the error hint with 暂无相关数据
        // and no rows.
        MyTeamActivity team = openTeam("13800000002");
        click(team, R.id.ll_team_member);
        MyTeamListActivity members = open(started(team), MyTeamListActivity.class);
        waitFor(() -> members.getErrorHintView().getVisibility() == View.VISIBLE);
        assertEquals("暂无相关数据", text(members.getErrorHintView(), R.id.tv_error_hint));
        assertTrue(((RecyclerView) members.findViewById(R.id.list_team)).getAdapter().getItemCount() == 0);
    }
}
