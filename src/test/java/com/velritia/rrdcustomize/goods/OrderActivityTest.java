/*
 * Drives OrderActivity and SellOrderActivity, opened from the mine tab (tab 4), against one
 * buyer's orders held in the server's State. OrderActivity's ViewPager holds one order list per
 * tab. shown switches the pager and waits for a row, and order returns a row, or null while it
 * isn't laid out. After each action the test waits on both the server's order and the row's
 * buttons, and confirm presses the positive button of the dialog the last click opened.
 */
package com.velritia.rrdcustomize.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.State;

/** My orders and after-sales, opened from the mine tab as JumpEvent 21 and 19. */
public class OrderActivityTest extends ShopTestCase {

    private static final String MOBILE = "13800000005";

    /**
     * Set by the first test before any helper that reads pages is used.
     */
    private ViewPager pager;

    /**
     * Takes the fragment through the adapter's getItem, so the helpers rely on it returning the
     * fragment the pager shows, with its view already created.
     */
    private Fragment page(int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The order at this position of a tab's list, as laid out now (null while it isn't). */
    private View order(int page, int position) {
        RecyclerView list = page(page).requireView().findViewById(R.id.order_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Switches tabs without smooth scrolling, then reads the row again after the wait, since it
     * may only be laid out by then.
     */
    private View shown(int page, int position, int id) {
        pager.setCurrentItem(page, false);
        waitFor(() -> order(page, position) != null);
        return order(page, position).findViewById(id);
    }

    /**
     * Must follow a click that shows an AlertDialog; ShadowDialog.getLatestDialog gives the most
     * recent one.
     */
    private void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void remindExtendAndConfirmChangeTheOrdersOnTheServer() {
        loginAs(MOBILE);
        Fragment mine = openTab(4);
        click(mine.requireView().findViewById(R.id.ll_orders));
        OrderActivity orders = next(mine.requireActivity(), OrderActivity.class);
        pager = orders.findViewById(R.id.view_pager);
        assertEquals("E202405231104", ((android.widget.TextView) shown(0, 0, R.id.txt_order_num)).getText().toString());

        State.Order toShip = server.state().getOrder("1104");
        click(shown(2, 0, R.id.btn_remind_send));
        // Waits on both sides, the server's reminded flag and the row's remind button being gone,
        // reading order(2, 0) anew each time because the row may be rebound.
        waitFor(() -> toShip.isReminded() && order(2, 0) != null
                && order(2, 0).findViewById(R.id.btn_remind_send).getVisibility() == View.GONE);

        State.Order shipped = server.state().getOrder("1103");
        click(shown(3, 0, R.id.btn_logistics));
        // The logistics button starts LogisticsInfoActivity directly, and the intent carries the
        // order id 1103.
        Intent logistics = shadowOf(orders).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("1103", logistics.getStringExtra("orderId"));

        // Extending needs the dialog's confirmation before the server marks the order delayed.
        click(shown(3, 0, R.id.btn_delay_send));
        confirm();
        waitFor(() -> shipped.isDelayed() && order(3, 0) != null
                && order(3, 0).findViewById(R.id.btn_delay_send).getVisibility() == View.GONE);
        // Confirming receipt sets the order's status to "3" on the server; tab 3 is then expected
        // to show its error hint, as 1103 leaves it with no rows.
        click(order(3, 0).findViewById(R.id.btn_send));
        confirm();
        View none = ((BaseFragment<?, ?>) page(3)).getErrorHintView();
        waitFor(() -> "3".equals(shipped.getStatus()) && none.getVisibility() == View.VISIBLE);

        // the done tab refreshes when shown: the received order is its newest
        shown(4, 0, R.id.txt_order_num);
        // E202405201103 is the number of order 1103, now first in tab 4; its row opens the order's
        // H5 page in WebActivity under the title 订单详情.
        waitFor(() -> order(4, 0) != null && "E202405201103".equals(text(order(4, 0), R.id.txt_order_num)));
        click(order(4, 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.host() + "/h5/order/1103", detail.getStringExtra("param_url"));
        assertEquals("订单详情", detail.getStringExtra("param_title"));
    }

    @Test
    public void afterSalesListsTheRefundingOrders() {
        loginAs(MOBILE);
        Fragment mine = openTab(4);
        click(mine.requireView().findViewById(R.id.ll_after_sale));
        SellOrderActivity sell = next(mine.requireActivity(), SellOrderActivity.class);
        RecyclerView list = sell.findViewById(R.id.order_list);
        // After-sales holds a single order, 1101, which is shown as 退款中.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View refunding = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("E202405101101", text(refunding, R.id.txt_order_num));
        assertEquals("退款中", text(refunding, R.id.txt_order_state));
    }
}
