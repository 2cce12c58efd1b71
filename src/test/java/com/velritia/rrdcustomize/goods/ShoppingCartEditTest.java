/*
 * Exercises the cart tab in edit mode against the test server. Each action on a row, whether the
 * counter, the spec dialog, clearing invalid goods or deleting, is checked in the server's
 * per-account cart and in the re-rendered rows. openCart, row, cartView, specDialog, cartTab,
 * cartList and MOBILE come from CartTestCase. Rows are fetched again inside each waitFor and
 * null-checked there, because the list rebinds after each server reply.
 */
package com.velritia.rrdcustomize.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.support.WebPages;

import org.junit.Test;

import java.io.IOException;

import shopserver.State;

/**
 * The cart tab on a cart the server groups by discount activity: counts, specs, deletions and the
 * activity's progress all go through the server.
 */
public class ShoppingCartEditTest extends CartTestCase {

    @Test
    public void countAndSpecChangesReachTheServerAndItsDiscount() throws IOException {
        openCart(3);
        State.Account buyer = server.state().getAccount(MOBILE);
        // At the start the activity's goods add up to 128.00, since 199 - 71 = 128.
        assertEquals("满199减20，还差71.00元", text(row(0), R.id.txt_discount_name));
        assertEquals("去凑单", text(row(0), R.id.txt_coudan));
        // Row 2 belongs to no activity, so its discount strip is hidden.
        assertEquals(View.GONE, row(2).findViewById(R.id.ll_discount_info).getVisibility()); // gift box: no activity

        // Outside edit mode a row tap opens goods details, with the goods id 102 appended to the
        // details URL.
        click(row(0));
        Intent goods = shadowOf(cartTab.requireActivity()).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(URLConstant.GOODS_DETAILS_URL + "102", goods.getStringExtra("param_url"));

        click(cartView(R.id.tv_edit));
        // Plus takes cart item 801 from 1 to 2, so 128.00 becomes 256.00, past the 199 threshold.
        // The strip then reports the 20.00 taken off, and the link switches from the fill-up
        // prompt to viewing the activity.
        click(row(0).findViewById(R.id.btn_plus));
        waitFor(() -> buyer.getCartItem("801").getQuantity() == 2
                && row(0) != null && "满199减20，已减20.00元".equals(text(row(0), R.id.txt_discount_name)));
        assertEquals("查看活动", text(row(0), R.id.txt_coudan));

        // the sold-out dark roast 250g becomes the medium roast 250g
        click(row(1).findViewById(R.id.ll_remarks));
        View spec = specDialog(cartTab.getChildFragmentManager());
        // Choosing a value updates the dialog's selected-spec line before anything is confirmed.
        click(specValue(spec, "中度烘焙"));
        assertEquals("已选：中度烘焙 250g", text(spec, R.id.tv_spec));
        click(spec.findViewById(R.id.b_confirm));
        // Confirming keeps cart item id 802 but points it at product 1011 on the server, and the
        // row's remarks show the new spec.
        waitFor(() -> "1011".equals(buyer.getCartItem("802").getProductId())
                && row(1) != null && "中度烘焙 250g".equals(text(row(1), R.id.txt_goods_remarks)));

        cartTab.requireActivity().onBackPressed(); // back leaves edit mode
        // The edit button's label returning shows that the back press only left edit mode.
        assertEquals("编辑", text(cartTab.requireView(), R.id.tv_edit));
        // Once the new spec is no longer sold out, it counts at 49.00. So 256 + 49 - 20 = 285,
        // plus 199 for the gift box, gives 484.00.
        click(cartView(R.id.cb_check_all));
        // 256 + 49 of the activity's goods less 20, and the 199 gift box
        waitFor(() -> "合计：¥484.00".equals(text(cartTab.requireView(), R.id.tv_amount)));

        click(cartView(R.id.btn_settlement)); // the confirm page shows what the activity took off
        waitFor(() -> shadowOf(cartTab.requireActivity()).peekNextStartedActivity() != null);
        String confirm = shadowOf(cartTab.requireActivity()).getNextStartedActivity().getStringExtra("param_url");
        // The confirm URL already has a query string, so the buyer's token from UserCache is added
        // with &.
        String page = WebPages.get(confirm + "&token=" + UserCache.get().getToken());
        // 494.00 is the 484.00 of checked goods plus 10.00 freight, with the 20.00 activity
        // discount already taken out.
        assertTrue(page, page.contains("运费¥10.00</p><p id=\"discount\">活动优惠-¥20.00</p><p id=\"amount\">合计¥494.00")
                && page.contains("/h5/cashier/")); // 立即支付 leads to the cashier
    }

    @Test
    public void clearingInvalidGoodsAndDeletingTheRestEmptiesTheCart() {
        openCart(3);
        State.Account buyer = server.state().getAccount(MOBILE);
        click(cartView(R.id.tv_edit));
        click(cartView(R.id.tv_clear_invalid));
        // Only the sold-out item 802 is removed, which leaves two rows.
        waitFor(() -> buyer.getCartItem("802") == null && cartList.getAdapter().getItemCount() == 2);

        click(cartView(R.id.cb_check_all));
        click(cartView(R.id.btn_delete));
        View hint = ((BaseFragment<?, ?>) cartTab).getErrorHintView();
        // Deleting every checked row empties the server cart, and the tab shows its error hint in
        // place of a list.
        waitFor(() -> buyer.getCart().isEmpty() && hint.getVisibility() == View.VISIBLE);
        assertEquals("购物车竟然是空的", text(hint, R.id.tv_error_hint));
        assertEquals(0, cartList.getAdapter().getItemCount());
    }

    @Test
    public void plusCountsOnFromATypedCount() {
        openCart(3);
        State.Account buyer = server.state().getAccount(MOBILE);
        click(cartView(R.id.tv_edit));
        ((EditText) row(0).findViewById(R.id.txt_counter)).setText("3");
        click(row(0).findViewById(R.id.btn_plus));
        waitFor(() -> buyer.getCartItem("801").getQuantity() == 4);
    }
}
