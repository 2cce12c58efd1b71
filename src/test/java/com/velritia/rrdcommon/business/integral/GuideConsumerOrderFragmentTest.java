/*
 * Tests the guide's list of customer purchase records with the fragment hosted directly in a bare
 * activity. One account has referred customers with eleven paid orders, which arrive in two pages,
 * newest first, with unpaid orders left out. Another account has referred no one, so the empty
 * hint is shown.
 */
package com.velritia.rrdcommon.business.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.integral.view.fragment.GuideConsumerOrderFragment;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * No screen of the app opens the customer purchase records: the test hosts the fragment in a plain page,
 * made as its newInstance makes it.
 */
public class GuideConsumerOrderFragmentTest extends ShopTestCase {

    /**
     * commitNow attaches the fragment synchronously, so getView() is already usable when this
     * returns.
     */
    private GuideConsumerOrderFragment open() {
        GuideConsumerOrderFragment fragment = GuideConsumerOrderFragment.newInstance("");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pagesThroughTheCustomersPaidOrdersNewestFirst() {
        loginAs("13800000001"); // the guide; 13800000002..04 name her as referee
        GuideConsumerOrderFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.order_list);
        // The first page holds ten rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // the unpaid order of 05-26 is left out
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("E202405241013", text(newest, R.id.txt_order_sn));
        // The nickname line joins the customer's name and the order time with " -".
        assertEquals("赵晨 -2024-05-24 08:50:00", text(newest, R.id.txt_order_nickname));
        assertEquals("398", text(newest, R.id.txt_credit));
        assertEquals("未结算", text(newest, R.id.txt_status_name));

        // Scrolling far past the end triggers the load-more request. The second page adds one row,
        // for eleven in all, after which the refresh layout reports that loading more has
        // finished.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(((SmartRefreshLayoutWrapper) fragment.getView().findViewById(R.id.refresh_layout)).isLoadmoreFinished());
        // Row 10 is off screen, so it must be scrolled into view before its holder exists.
        list.scrollToPosition(10);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        View oldest = list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("E202404021004", text(oldest, R.id.txt_order_sn));
        assertEquals("已结算", text(oldest, R.id.txt_status_name));
    }

    @Test
    public void showsTheEmptyHintWhenNoCustomerBought() {
        loginAs("13800000002"); // nobody names him as referee
        GuideConsumerOrderFragment fragment = open();
        waitFor(() -> fragment.getErrorHintView().getVisibility() == View.VISIBLE);
        // With no referred customers the adapter stays empty and only the error hint shows.
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.order_list)).getAdapter().getItemCount());
        assertEquals("暂无相关数据", text(fragment.getErrorHintView(), R.id.tv_error_hint));
    }
}
