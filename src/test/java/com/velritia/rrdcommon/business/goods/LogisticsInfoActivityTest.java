/*
 * Opens the logistics screen the way the order list does, once for a shipped order and once for an
 * unshipped one. For the shipped order it checks the carrier line, the newest trace, the goods row
 * and the copy button. For the unshipped order it checks that the error hint is shown and that the
 * number row is hidden.
 */
package com.velritia.rrdcommon.business.goods;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LogisticsInfoActivityTest extends GoodsTestCase {

    /** The Intent OrderListFragment builds for "查看物流". */
    private LogisticsInfoActivity open(String orderId) {
        // The order id extra is the only input the screen gets, and the screen fetches the rest
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsInfoActivity.class)
                .putExtra("orderId", orderId);
        return Robolectric.buildActivity(LogisticsInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTracesOfAShippedOrderAndTheEmptyHintBeforeShipment() {
        loginAs("13800000001");
        LogisticsInfoActivity shipped = open("1001");
        RecyclerView traces = shipped.findViewById(R.id.list_logistic);
        // Order 1001 has three traces on the stub server, and the list counts as loaded once all
        // three are in.
        waitFor(() -> traces.getAdapter().getItemCount() == 3);
        // View holders exist only after layout, and findViewHolderForAdapterPosition returns null
        // until then.
        settle();

        assertEquals("顺丰速运： SF1234567890", text(shipped.getWindow().getDecorView(), R.id.tv_order_num));
        // Position 0 holds the newest trace: the one at 08:05 on 05-03.
        View newest = traces.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("【上海徐汇】快件派送中，派送员 张师傅 13900000000", text(newest, R.id.txt_status));
        assertEquals("2024-05-03 08:05:00", text(newest, R.id.txt_time));
        RecyclerView goods = shipped.findViewById(R.id.list_goods);
        View item = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("云南小粒咖啡豆", text(item, R.id.txt_goods_name));
        assertEquals("中度烘焙 500g", text(item, R.id.txt_goods_remarks));
        // The copy button puts only the tracking number on the clipboard, without the carrier
        // prefix that tv_order_num shows.
        tap(shipped.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) shipped.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        LogisticsInfoActivity notShipped = open("1002");
        waitFor(() -> notShipped.getErrorHintView().getVisibility() == View.VISIBLE);
        assertEquals("暂无相关数据", text(notShipped.getErrorHintView(), R.id.tv_error_hint));
        // The number row is made INVISIBLE rather than GONE, so the assertion checks for that
        // exact value.
        assertEquals(View.INVISIBLE, notShipped.findViewById(R.id.ll_num).getVisibility());
    }
}
