/*
 * Drives the withdrawal record list against the test server. It logs in, adds withdrawals on the
 * server through WithdrawBiz, opens WithdrawRecordListActivity, scrolls to load a second page, and
 * then opens the failure reason of one record. withdrawOnServer makes two requests in a fixed
 * order: a code request, then the withdrawal that reads that code back from server state. request
 * blocks on each one until the callback's onStop sets a shared flag.
 */
package com.velritia.rrdcommon.business.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import shopserver.State;

public class WithdrawRecordListActivityTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    @Test
    public void pagesThroughTheRecordsAndShowsWhyAWithdrawalFailed() {
        loginAs(MOBILE);
        for (int i = 0; i < 8; i++) {
            withdrawOnServer("10.00"); // 3 + 8 records: a page of 10 and one more
        }
        // as BalanceActivity's 提现明细 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawRecordListActivity.class);
        WithdrawRecordListActivity activity = Robolectric.buildActivity(WithdrawRecordListActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.list_withdraw_record);
        // The first page holds ten rows. Waiting for exactly ten makes sure the first load has
        // landed before the scroll asks for more.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling far past the content reaches the list's end and triggers load-more. The count
        // of 11 then shows that the second page brought the single remaining record.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Once the eleventh record is in, the refresh layout must report that no further page will
        // load.
        assertTrue(((SmartRefreshLayoutWrapper) activity.findViewById(R.id.refresh_layout)).isLoadmoreFinished());

        // newest first: the seed's failed withdrawal (9002) is the 10th
        View failed = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("TX202405030002", text(failed, R.id.txt_id));
        assertEquals("提现失败", text(failed, R.id.txt_status));
        // The failed record shows its tv_ques view, the hint that the row leads to more detail.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_ques).getVisibility());
        failed.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text comes from the server's own state (entry 1 of the account's
        // withdrawals), so the test follows whatever reason the seed holds rather than a copied
        // string.
        String reason = server.state().getAccount(MOBILE).getWithdrawals().get(1).getFailMsg();
        assertEquals(reason, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** A withdrawal made on the server the way the withdraw screen makes it: SMS code, then WITHDRAW. */
    private void withdrawOnServer(String amount) {
        WithdrawBiz biz = new WithdrawBiz();
        request(cb -> biz.reqSendCode(MOBILE, State.SmsCode.WITHDRAW, cb));
        // The SMS code is read from server state only after the first request has finished, so the
        // withdrawal must be sent second.
        request(cb -> biz.withdraw("0", amount, "501", MOBILE, server.state().lastSmsCode(MOBILE, State.SmsCode.WITHDRAW), State.SmsCode.WITHDRAW, cb));
    }

    /**
     * Sends one request and waits, through waitFor, until onStop runs. A failure becomes an
     * AssertionError thrown from inside the callback.
     */
    private void request(Consumer<Callback> send) {
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read, because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        send.accept(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                done[0] = true;
            }

            @Override
            public void onSuccess(JSONObject jsonBean) {
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> done[0]);
    }
}
