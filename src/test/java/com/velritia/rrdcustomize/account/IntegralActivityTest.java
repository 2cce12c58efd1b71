/*
 * Drives the integral screen, reached from the mine tab's integral entry, and checks it against
 * the test server's data: the credit total and pending credit, paging of the records list,
 * filtering by record type, and three rows that open WebActivity. Paging and filtering show only
 * through the adapter's item count, so each step waits for the count the data gives before it
 * asserts.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;

/** My integral (JumpEvent 16, the mine tab's integral entry). */
public class IntegralActivityTest extends MineEntryTestCase {

    @Test
    public void showsTheCreditAndRecordsPagedAndFilteredAndOpensRulesMallAndExchange() {
        IntegralActivity integral = openFromMine(MOBILE, R.id.ll_integral, IntegralActivity.class);
        RecyclerView list = integral.findViewById(R.id.list_integral);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("309", text(integral, R.id.txt_integral));
        assertEquals("待入账积分：128", text(integral, R.id.txt_expect_integral));
        // Scrolling far past the end asks for the next page. The count then goes from 10 to 12, so
        // the second page brings two more records.
        list.scrollBy(0, 100000); // to the end: the next page
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        chooseType(integral, R.id.txt_integral_type, 2); // 使用
        assertEquals("使用", text(integral, R.id.txt_integral_type));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("-120", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_integral_num));

        int[] rows = {R.id.txt_integral_rule, R.id.txt_integral_mall, R.id.txt_integral_exchange};
        String[] pages = {URLConstant.CREDIT_REGULAR_URL, server.host() + "/h5/credit/mall", server.host() + "/h5/credit/exchange"};
        // rows and pages are parallel arrays: the i-th row must start WebActivity with the i-th
        // URL in param_url. The rule page comes from a constant and the other two are built on the
        // server's host.
        for (int i = 0; i < rows.length; i++) {
            click(integral, rows[i]);
            Intent web = shadowOf(integral).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra("param_url"));
        }
    }
}
