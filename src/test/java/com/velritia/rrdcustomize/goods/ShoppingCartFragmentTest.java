/*
 * Runs the path from the main screen to an order. It logs in, taps the tab item that shows the
 * cart, checks all rows and settles. It then matches the started WebActivity URL against the last
 * order the server recorded for the account, and checks that the server cart and the tab's list
 * were both emptied. The cart fragment's view comes from the ViewPager's adapter at index 3.
 */
package com.velritia.rrdcustomize.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.State;

/**
 * The cart tab of the main screen: checking goods totals them at the server's prices, and settling orders them
 * and opens the order confirmation page.
 */
public class ShoppingCartFragmentTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    @Test
    public void checkedGoodsAreTotalledAndSettledIntoAnOrder() {
        loginAs(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        click(main.findViewById(R.id.ll_main_tabs).findViewById(R.id.order_selected_imgview));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 3 is the cart tab. requireView throws if that fragment has no view, so the tab
        // click above must have created it.
        View cart = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).requireView();
        RecyclerView list = cart.findViewById(R.id.rv_shopping_cart);
        // A bound holder at position 0 shows that the cart has loaded.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        click(cart.findViewById(R.id.cb_check_all));
        // The checked goods of this account come to 128.00 at the server's prices.
        waitFor(() -> "合计：¥128.00".equals(text(cart, R.id.tv_amount)));

        click(cart.findViewById(R.id.btn_settlement));
        Intent[] confirm = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found, since captured locals
        // must be effectively final.
        waitFor(() -> (confirm[0] = shadowOf(main).getNextStartedActivity()) != null);
        List<State.Order> orders = server.state().getOrdersOf(MOBILE);
        // The order just placed is the last one listed for the account.
        State.Order placed = orders.get(orders.size() - 1);
        assertEquals(WebActivity.class.getName(), confirm[0].getComponent().getClassName());
        String url = confirm[0].getStringExtra("param_url");
        // The page URL starts with the confirm-order prefix and ends with the placed order's id,
        // which ties the screen to that server order.
        assertTrue(url, url.startsWith(URLConstant.CONFIRM_ORDER_URL) && url.endsWith("order_id=" + placed.getId()));
        assertEquals("102", placed.getItems().get(0).getGoodsId());
        assertTrue(server.state().getAccount(MOBILE).getCart().isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 0); // the tab reloads the emptied cart
    }
}
