/*
 * Drives the spec dialog that opens from the goods page's add-to-cart and buy buttons. The first
 * test adds a chosen SKU with a raised quantity to the server-side cart, then uses buy-now and
 * catches the JumpEvent it posts on the default EventBus. The second test checks the rules the
 * dialog enforces before confirming: a spec must be chosen, sold-out values are disabled, and the
 * count is clamped to stock.
 */
package com.velritia.rrdcommon.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.State;

public class SpecFragmentTest extends GoodsTestCase {

    /**
     * EventBus subscriber that keeps only the most recent JumpEvent. The field is volatile so that
     * a write from the posting thread is seen by the test's waitFor condition.
     */
    public static class JumpRecorder {
        volatile JumpEvent event;

        @Subscribe
        public void onEvent(JumpEvent event) {
            this.event = event;
        }
    }

    /**
     * One recorder per test instance. It is registered only just before buy-now, so the earlier
     * add-to-cart cannot set it.
     */
    private final JumpRecorder jumps = new JumpRecorder();

    /**
     * The default EventBus is a process-wide singleton, so the recorder is unregistered after each
     * test to keep it from catching later tests' events.
     */
    @After
    public void stopRecording() {
        EventBus.getDefault().unregister(jumps);
    }

    /**
     * Logs in as the member, opens goods 101 and waits for the bottom bar, which appears only
     * after the goods have loaded.
     */
    private GoodsInfoActivity loaded(String goodsId) {
        loginAs("13800000001");
        GoodsInfoActivity activity = openGoods(goodsId);
        waitFor(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the button, waits for the spec dialog the server's SKUs open. */
    private View openSpec(GoodsInfoActivity activity, int buttonId) {
        // The dialog appears only after the SKUs arrive from the server, so the method waits for
        // both the fragment and its view.
        tap(activity.findViewById(buttonId));
        waitFor(() -> spec(activity) != null && spec(activity).getView() != null);
        return spec(activity).getView();
    }

    private static SpecFragment spec(GoodsInfoActivity activity) {
        // Only an added SpecFragment counts, so after a dismissal this returns null. The cart test
        // waits for exactly that before opening the dialog again.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecFragment && f.isAdded()) return (SpecFragment) f;
        }
        return null;
    }

    private CheckBox value(View spec, String text) {
        return specValue(spec, text);
    }

    @Test
    public void addsTheChosenSkuToTheCartAndBuyNowMakesAnOrder() {
        GoodsInfoActivity activity = loaded("101");
        View spec = openSpec(activity, R.id.tv_add_cart);
        tap(value(spec, "深度烘焙"));
        tap(value(spec, "500g"));
        // Once both values are picked, the summary line lists them in the order of the spec
        // groups.
        assertEquals("已选：深度烘焙 500g", text(spec, R.id.tv_spec));
        // Two taps on plus take the count from 1 to 3, which is the quantity the server must
        // record.
        tap(spec.findViewById(R.id.iv_plus));
        tap(spec.findViewById(R.id.iv_plus));
        tap(spec.findViewById(R.id.b_confirm));

        State.Account account = server.state().getAccount("13800000001");
        // The account starts with one cart item, so the new SKU is the second entry, at index 1.
        waitFor(() -> account.getCart().size() == 2);
        State.CartItem added = account.getCart().get(1);
        assertEquals("1014", added.getProductId());
        assertEquals(3, added.getQuantity());
        waitFor(() -> spec(activity) == null);

        EventBus.getDefault().register(jumps);
        spec = openSpec(activity, R.id.tv_buy);
        tap(value(spec, "中度烘焙"));
        tap(value(spec, "250g"));
        tap(spec.findViewById(R.id.b_confirm));
        // Buy-now makes the order on the server first and then posts a jump to WebActivity
        // carrying the new order's id.
        waitFor(() -> jumps.event != null);

        List<State.Order> orders = server.state().getOrdersOf("13800000001");
        State.Order order = orders.get(orders.size() - 1);
        assertEquals("1011", order.getItems().get(0).getProductId());
        assertEquals(JumpEvent.ACTION_WebActivity, jumps.event.getAction());
        assertEquals(order.getId(), jumps.event.getBundle().getString("order_id"));
    }

    @Test
    public void specChoiceKeepsToStockAndAsksForASpec() {
        GoodsInfoActivity activity = loaded("101");
        View spec = openSpec(activity, R.id.tv_add_cart);
        // Confirming before any value is chosen only shows a toast and leaves the dialog open.
        tap(spec.findViewById(R.id.b_confirm));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        tap(value(spec, "深度烘焙"));
        // Picking a roast disables the weights that roast has no stock for.
        assertFalse("250g of the dark roast is sold out", value(spec, "250g").isEnabled());
        tap(value(spec, "500g"));
        EditText count = spec.findViewById(R.id.tv_buy_count);
        // Typing 9 past the stock is clamped to 5, and plus is disabled at that cap. One tap on
        // reduce gives 4 and enables plus again.
        count.setText("9");
        assertEquals("5", count.getText().toString());
        assertFalse(spec.findViewById(R.id.iv_plus).isEnabled());
        tap(spec.findViewById(R.id.iv_reduce));
        assertEquals("4", count.getText().toString());
        assertTrue(spec.findViewById(R.id.iv_plus).isEnabled());
        assertNotNull(spec(activity));
    }
}
