/*
 * Walks the joined and won tabs of MyAuctionActivity against the test server. On the joined tab it
 * opens the deposit fragment of the first auction and first tries refunding a deposit that is
 * already refunded. It then refunds a paid one and waits for the server to record the refund and
 * for the list to reload. Finally it reopens the deposits to see the new status. The won tab is
 * checked last for its price and its hidden deposit button.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionDepositFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * My auctions (JumpEvent 2), the joined ones with their deposits, which can be refunded, and the won ones
 * with their price.
 */
public class AuctionTest extends AccountJobTestCase {

    @Test
    public void aPaidDepositIsRefundedOnceAndTheWonAuctionShowsItsPrice() {
        openMain("13800000001");
        MyAuctionActivity auctions = jump(JumpEvent.ACTION_MyAuctionActivity, null, MyAuctionActivity.class);
        // The pager's adapter is cast to FragmentPagerAdapter so each tab's fragment can be
        // fetched by position.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) auctions.findViewById(R.id.vp_my_action)).getAdapter();
        Fragment joined = tabs.getItem(0);
        RecyclerView list = joined.requireView().findViewById(R.id.rv_my_auction);
        View item = row(list, 0);
        // The first list item is saved so that a reload can later be detected by object identity
        // rather than by content.
        Object shown = ((EZRecyclerView.EZAdapter<?, ?>) list.getAdapter()).getList().get(0);
        assertEquals("手冲咖啡壶 600ml", text(item, R.id.tv_name));
        assertEquals("竞拍轮次：第2轮/共3轮", text(item, R.id.tv_desc));

        click(item.findViewById(R.id.b_deposit));
        // The deposit view is a child fragment of the joined tab, taken at index 0 of its child
        // fragments.
        MyAuctionDepositFragment deposits = (MyAuctionDepositFragment) joined.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = deposits.requireView().findViewById(R.id.rv_deposit);
        assertEquals("已退还", text(row(rows, 1), R.id.tv_status));
        // Tapping refund on a deposit already marked 已退还 gives the toast that it was refunded.
        click(row(rows, 1).findViewById(R.id.tv_refund));
        waitFor(() -> "保证金已退还".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已支付", text(row(rows, 0), R.id.tv_status));
        click(row(rows, 0).findViewById(R.id.tv_refund));
        // The test waits for deposit 811 to reach status "20" in server state, which confirms the
        // refund request reached the server before the UI is checked.
        waitFor(() -> "20".equals(server.state().promotion().getDeposit("811").getStatus()));
        // After the refund request the deposit fragment is removed, leaving the tab with no child
        // fragments.
        waitFor(() -> joined.getChildFragmentManager().getFragments().isEmpty());
        // the list reloads: the deposit now shows as being refunded
        EZRecyclerView.EZAdapter<?, ?> adapter = (EZRecyclerView.EZAdapter<?, ?>) list.getAdapter();
        // A reloaded list holds new objects, so a first item that differs by reference from the
        // saved one proves the reload happened.
        waitFor(() -> adapter.getList().size() == 1 && adapter.getList().get(0) != shown);
        click(row(list, 0).findViewById(R.id.b_deposit));
        MyAuctionDepositFragment reopened = (MyAuctionDepositFragment) joined.getChildFragmentManager().getFragments().get(0);
        assertEquals("退款中", text(row(reopened.requireView().findViewById(R.id.rv_deposit), 0), R.id.tv_status));

        RecyclerView won = tabs.getItem(1).requireView().findViewById(R.id.rv_my_auction);
        View wonItem = row(won, 0);
        assertEquals("拍中金额：¥236.00", text(wonItem, R.id.tv_real_price));
        // Won auctions hide the deposit button.
        assertEquals(View.GONE, wonItem.findViewById(R.id.b_deposit).getVisibility());
    }
}
