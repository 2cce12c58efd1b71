/*
 * Drives SearchGoodsActivity through Robolectric against the test server from ShopTestCase. One
 * test searches, toggles the price sort, checks the empty result, then opens the page again and
 * reads the saved keyword history. The other opens the page from the home tab's all-goods link and
 * directly with the is_latest extra. Results are read through titles, which gathers goods names
 * from the laid-out rows, and waitFor polls until the expected order appears because each search
 * loads asynchronously.
 */
package com.velritia.rrdcustomize.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: from the home page's search box and its "all goods" link, and as WebJumpHelper opens new goods. */
public class SearchGoodsActivityTest extends ShopTestCase {

    /**
     * Both seeded goods match the keyword used below: BEANS comes first in the default order, and
     * KETTLE comes first after the second price-sort tap.
     */
    private static final String BEANS = "云南小粒咖啡豆";
    private static final String KETTLE = "手冲咖啡壶 600ml";

    /** Titles of the goods the list shows, in order. */
    private static List<String> titles(RecyclerView list) {
        // Only rows the RecyclerView has laid out are counted, so a row not yet bound or scrolled
        // off is missing from the result.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            // Rows without a goods-name view are skipped rather than failing the lookup.
            if (name != null) titles.add(text(list.getChildAt(i), R.id.tv_goods_name));
        }
        return titles;
    }

    @Test
    public void searchesSortsAndKeepsTheHistory() {
        loginAs("13800000005");
        Fragment home = openTab(0);
        click(home.requireView().findViewById(R.id.edt_search));
        SearchGoodsActivity search = next(home.requireActivity(), SearchGoodsActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_goods_list);
        type(search, R.id.edt_search, "咖啡");
        click(search, R.id.tv_search);
        waitFor(() -> titles(list).equals(Arrays.asList(BEANS, KETTLE)));

        SmartRefreshLayoutWrapper refresh = search.findViewById(R.id.refresh_layout);
        // The first tap switches to price sort and sets the up-arrow label at once, so it is
        // asserted without waiting.
        click(search, R.id.tv_sort_price);
        assertEquals("价格↑", text(search, R.id.tv_sort_price));
        // Waiting for that reload to end keeps the second tap from landing while the list is still
        // refreshing.
        waitFor(() -> !refresh.isRefreshing());
        // A second tap flips the direction: the list becomes KETTLE, BEANS and the label shows a
        // down arrow.
        click(search, R.id.tv_sort_price);
        waitFor(() -> titles(list).equals(Arrays.asList(KETTLE, BEANS)));
        assertEquals("价格↓", text(search, R.id.tv_sort_price));

        type(search, R.id.edt_search, "红茶");
        click(search, R.id.tv_search);
        View hint = search.getErrorHintView();
        // A keyword with no match clears the list and shows the error hint in the same load, so
        // both are awaited together.
        waitFor(() -> hint.getVisibility() == View.VISIBLE && titles(list).isEmpty());
        assertEquals("暂无相关数据", text(hint, R.id.tv_error_hint));

        // the next search page offers both keywords, the latest first, until the trash clears them
        search.finish();
        click(home.requireView().findViewById(R.id.edt_search));
        SearchGoodsActivity again = next(home.requireActivity(), SearchGoodsActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_history);
        // Two entries, one for each distinct keyword searched above, with the most recent at
        // position 0.
        waitFor(() -> history.getChildCount() == 2);
        assertEquals("红茶", ((android.widget.TextView) history.getChildAt(0)).getText().toString());
        // Position 1 is the older keyword; tapping it searches again and brings both goods back.
        click(history.getChildAt(1));
        RecyclerView found = again.findViewById(R.id.rv_goods_list);
        waitFor(() -> titles(found).equals(Arrays.asList(BEANS, KETTLE)));
        click(again, R.id.iv_trash);
        // Clearing is checked without waitFor, so the history adapter must be empty as soon as the
        // trash tap returns.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void opensWithAllGoodsOrTheNewOnes() {
        Fragment home = openTab(0);
        // The all-goods link opens the page with no keyword, and the list shows both goods.
        click(home.requireView().findViewById(R.id.ll_allGoods));
        SearchGoodsActivity all = next(home.requireActivity(), SearchGoodsActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_goods_list);
        waitFor(() -> titles(list).equals(Arrays.asList(BEANS, KETTLE)));

        // WebJumpHelper's "newGoods" page
        Intent latest = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsActivity.class).putExtra("is_latest", "1");
        // Built straight from an intent whose is_latest extra is the string "1", not a boolean,
        // and only KETTLE is returned as new.
        SearchGoodsActivity fresh = Robolectric.buildActivity(SearchGoodsActivity.class, latest).setup().get();
        RecyclerView newOnes = fresh.findViewById(R.id.rv_goods_list);
        waitFor(() -> titles(newOnes).equals(Arrays.asList(KETTLE)));
    }
}
