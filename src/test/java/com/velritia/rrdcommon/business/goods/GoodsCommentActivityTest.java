/*
 * Opens the goods comment screen directly with a GoodsInfo carrying only an id and checks it
 * against the test server's data. For goods 101 it checks the first page, the first comment's text
 * and pictures, and a second page loaded by scrolling. For goods 102, which has no comments, it
 * checks the empty hint. Each check waits for the asynchronous load before asserting.
 */
package com.velritia.rrdcommon.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsCommentActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsCommentActivityTest extends ShopTestCase {

    /** Opens the comment list with the Intent GoodsInfoActivity builds for its goods. */
    private GoodsCommentActivity open(String goodsId) {
        // Only the id is set; the screen needs nothing else from GoodsInfo to request its
        // comments.
        GoodsInfo info = new GoodsInfo();
        info.setId(goodsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class)
                .putExtra("GoodsInfo", info);
        return Robolectric.buildActivity(GoodsCommentActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGoodsCommentsAndLoadsTheNextPageAtTheEndOfTheList() {
        GoodsCommentActivity activity = open("101");
        RecyclerView list = activity.findViewById(R.id.list_comment);
        // The first page holds 10 comments.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The server's first stored comment is expected at the top of the list.
        String newest = server.state().getGoods("101").getComments().get(0).getContent();
        assertEquals(newest, ((TextView) first.findViewById(R.id.txt_content)).getText().toString());
        // its pictures are loaded into the comment's picture row
        RecyclerView pictures = first.findViewById(R.id.list_pic);
        // A BitmapDrawable shows the first picture has actually been decoded and set, not just a
        // placeholder.
        waitFor(() -> ((ImageView) pictures.getChildAt(0).findViewById(R.id.pic)).getDrawable() instanceof BitmapDrawable);

        // Scrolling far past the end reaches the last row, which triggers loading the next page.
        list.scrollBy(0, 100_000);
        // 10 from the first page plus 2 from the second, 12 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        SmartRefreshLayoutWrapper refresh = activity.findViewById(R.id.refresh_layout);
        // After this last, short page the refresh layout must report that no more pages will load.
        assertTrue(refresh.isLoadmoreFinished());
    }

    @Test
    public void goodsWithoutCommentsShowsTheEmptyHint() {
        GoodsCommentActivity activity = open("102");
        // An empty result shows the error hint view instead of rows.
        waitFor(() -> activity.getErrorHintView().getVisibility() == View.VISIBLE);

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list_comment)).getAdapter().getItemCount());
        TextView hint = activity.getErrorHintView().findViewById(R.id.tv_error_hint);
        assertEquals("暂无相关数据", hint.getText().toString());
    }
}
