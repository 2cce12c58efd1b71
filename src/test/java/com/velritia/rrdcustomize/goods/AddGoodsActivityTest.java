/*
 * Opens the 凑单 screen from the first cart row's discount, adds one goods through the spec dialog
 * and one without specs, and checks on the server's State that both reach the buyer's cart. It
 * also checks that the cart tab then shows the discount as reached.
 */
package com.velritia.rrdcustomize.goods;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.AddGoodsActivity;

import org.junit.Test;

import shopserver.State;

/** 凑单: the cart's discount row opens the activity's goods, and one added through the spec dialog reaches it. */
public class AddGoodsActivityTest extends CartTestCase {

    @Test
    public void goodsAddedFromTheActivityListReachTheDiscount() {
        openCart(3);
        click(row(0).findViewById(R.id.txt_coudan));
        AddGoodsActivity add = next(cartTab.requireActivity(), AddGoodsActivity.class);
        RecyclerView goods = add.findViewById(R.id.rv_goods_list);
        // Position 1 must be laid out as well, since it is clicked at the end.
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && goods.findViewHolderForAdapterPosition(1) != null);
        // 还差71.00元 follows from 199 − 71 = 128.00, the part of the activity's goods already in the
        // cart.
        assertEquals("云南小粒咖啡豆、手冲咖啡壶任选，满199元立减20元（满199减20，还差71.00元）", text(add, R.id.tv_activity_tag));
        View beans = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("云南小粒咖啡豆", text(beans, R.id.tv_goods_name));

        click(beans.findViewById(R.id.iv_shopping_cart));
        View spec = specDialog(add.getSupportFragmentManager());
        click(specValue(spec, "深度烘焙"));
        click(specValue(spec, "500g"));
        click(spec.findViewById(R.id.b_confirm));

        State.Account buyer = server.state().getAccount(MOBILE);
        // The cart grows from three items to four, and the new one is last, at index 3.
        waitFor(() -> buyer.getCart().size() == 4);
        assertEquals("1014", buyer.getCart().get(3).getProductId());
        // the cart tab reloads: 128 + 89 reach the activity
        waitFor(() -> cartList.getAdapter().getItemCount() == 4 && row(0) != null
                && "满199减20，已减20.00元".equals(text(row(0), R.id.txt_discount_name)));

        // a goods without specs goes straight in, one more of the same
        click(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_shopping_cart));
        waitFor(() -> buyer.getCartItem("801").getQuantity() == 2);
    }
}
