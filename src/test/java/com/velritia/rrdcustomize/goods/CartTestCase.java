package com.velritia.rrdcustomize.goods;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.fragment.SpecFragment;
import com.velritia.rrdcustomize.support.ShopTestCase;

/** The cart tab of a logged-in buyer whose cart holds goods of a discount activity, and the spec dialog. */
abstract class CartTestCase extends ShopTestCase {

    /** 13800000005: a kettle (满199减20), a sold-out bag of beans (same activity) and a web-only gift box. */
    static final String MOBILE = "13800000005";

    /**
     * Both fields are set by openCart and are null before it.
     */
    protected Fragment cartTab;
    protected RecyclerView cartList;

    /** Logs the buyer in, opens the cart tab from the bottom bar and waits for the cart's rows. */
    protected void openCart(int rows) {
        loginAs(MOBILE);
        cartTab = openTab(3);
        cartList = cartTab.requireView().findViewById(R.id.rv_shopping_cart);
        // The last position must be bound too, so row(rows - 1) is not null when this returns.
        waitFor(() -> cartList.getAdapter().getItemCount() == rows && row(rows - 1) != null);
    }

    /** The cart's row at this position as laid out now (null while it isn't). */
    protected View row(int position) {
        RecyclerView.ViewHolder holder = cartList.findViewHolderForAdapterPosition(position);
        // The holder is null while the row is scrolled out or not laid out yet.
        return holder == null ? null : holder.itemView;
    }

    protected View cartView(int id) {
        return cartTab.requireView().findViewById(id);
    }

    /** The spec dialog once it shows the server's SKUs. */
    protected View specDialog(FragmentManager fm) {
        // A one-slot array lets the lambda hand out the dialog it finds.
        SpecFragment[] spec = new SpecFragment[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                // If several spec dialogs have views, the last one the manager lists wins.
                if (f instanceof SpecFragment && f.getView() != null) spec[0] = (SpecFragment) f;
            }
            return spec[0] != null;
        });
        return spec[0].getView();
    }
}
