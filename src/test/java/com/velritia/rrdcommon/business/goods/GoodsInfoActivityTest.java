/*
 * Tests the goods detail screen. Goods 101 uses the native layout, showing price, stock, sales,
 * comment count, the two latest comments, a two-picture banner, and parameter and service dialogs.
 * Goods 103 uses a web layout that loads its h5 page. An unknown id, 999, shows the error hint and
 * a toast. dialogList reads the newest fragment as the dialog the last tap opened, then dismisses
 * it, so the next tap's dialog is again the newest.
 */
package com.velritia.rrdcommon.business.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

public class GoodsInfoActivityTest extends GoodsTestCase {

    /** Items of the list in the dialog fragment the tap opened, as "name=value" of the two text views. */
    private String dialogList(GoodsInfoActivity activity, int listId, int nameId, int valueId) {
        // The last fragment in the manager is taken to be the dialog the tap just added.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
        RecyclerView list = dialog.getView().findViewById(listId);
        StringBuilder sb = new StringBuilder();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; these
        // dialogs hold two rows each.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes name=value;, for example "产地=云南保山;".
            sb.append(text(item, nameId)).append('=').append(text(item, valueId)).append(';');
        }
        // Dismissing keeps this dialog from being read as the newest fragment after the next tap.
        dialog.dismiss();
        return sb.toString();
    }

    @Test
    public void showsTheGoodsWithItsBannerParametersServicesAndLatestComments() {
        GoodsInfoActivity activity = openGoods("101");
        // The primary layout is shown only after the goods have loaded.
        waitFor(() -> activity.findViewById(R.id.layout_primary).getVisibility() == View.VISIBLE);

        State.Goods goods = server.state().getGoods("101");
        assertEquals(goods.getTitle(), text(activity.getWindow().getDecorView(), R.id.txt_goods_name));
        assertEquals(goods.getPrice(), text(activity.findViewById(R.id.scroll), R.id.txt_price));
        // The original price is shown with the 原价 prefix and two decimals.
        assertEquals("原价69.00", text(activity.findViewById(R.id.scroll), R.id.txt_prev_price));
        assertEquals("库存" + goods.getStock(), text(activity.findViewById(R.id.scroll), R.id.txt_stock));
        assertEquals("销量326", text(activity.findViewById(R.id.scroll), R.id.txt_sales_volume));
        // The header shows all 12 comments, while the list below holds only the 2 latest.
        assertEquals("商品评价(12)", text(activity.findViewById(R.id.scroll), R.id.tv_comment_num));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list_comment)).getAdapter().getItemCount());
        ViewPager banner = activity.findViewById(R.id.ivp);
        // The banner's two pictures are counted with the InfinitePagerAdapter's getItemCount.
        assertEquals(2, ((InfinitePagerAdapter) banner.getAdapter()).getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());

        tap(activity.findViewById(R.id.txt_goods_params));
        // Parameters appear in the server's order.
        assertEquals("产地=云南保山;保质期=12个月;", dialogList(activity, R.id.list_goods_params, R.id.txt_params, R.id.txt_param_value));
        tap(activity.findViewById(R.id.ll_service));
        assertEquals("正品保证=产地直采，假一赔十;48小时发货=付款后48小时内发出;",
                dialogList(activity, R.id.list_service, R.id.txt_label, R.id.txt_desc));
    }

    @Test
    public void goodsShownAsWebPageLoadsItsPageAndUnknownGoodsShowsTheErrorHint() {
        GoodsInfoActivity web = openGoods("103");
        // Goods 103 is shown as a web page, so the primary layout stays hidden.
        waitFor(() -> web.findViewById(R.id.layout_web).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.findViewById(R.id.layout_primary).getVisibility());
        String page = shadowOf((android.webkit.WebView) web.findViewById(R.id.base_webview)).getLastLoadedUrl();
        // The page URL contains the shop path and the goods id.
        assertEquals(server.host() + "/h5/shop/10003057/goods/103", page);

        GoodsInfoActivity unknown = openGoods("999");
        // For an unknown id, the error frame, the error hint and the server's toast all appear.
        waitFor(() -> unknown.findViewById(R.id.frame_show_err).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unknown.getErrorHintView().getVisibility());
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }
}
