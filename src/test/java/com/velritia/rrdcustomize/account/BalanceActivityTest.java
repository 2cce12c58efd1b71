/*
 * Tests the balance screen opened from the mine tab: its total, its paged records, the record type
 * filter, and the withdraw methods listed in WithdrawMethodFragment. withdrawMethods taps the
 * withdraw button, finds the method dialog among the screen's fragments, and waits until at least
 * three rows are bound. Picking a method stores its type in BankCardManager. Depending on the
 * method and the account's cards, it then leads to WithdrawActivity, CardListActivity or a
 * WebActivity.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;

/** The balance (JumpEvent 9, the mine tab's balance entry), its records, and withdrawing it. */
public class BalanceActivityTest extends MineEntryTestCase {

    private BalanceActivity openBalance(String mobile) {
        return openFromMine(mobile, R.id.ll_balance, BalanceActivity.class);
    }

    @Test
    public void showsTheBalanceAndItsRecordsPagedAndFilteredByTheTypeChosen() {
        BalanceActivity balance = openBalance(MOBILE);
        RecyclerView list = balance.findViewById(R.id.list_balance);
        // The first page holds ten records, and the count must settle before any row is read.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("1288.50", text(balance, R.id.txt_balance));
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("推广佣金", text(newest, R.id.txt_balance_name));
        assertEquals("+210.60", text(newest, R.id.txt_balance_amount));

        list.scrollBy(0, 100000); // to the end: the next page
        // The second page brings three more, for thirteen rows.
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // Choosing index 3 of the type menu filters to withdrawals, which replaces the list with
        // the account's four withdrawal records.
        chooseType(balance, R.id.txt_balance_type, 3); // 提现
        assertEquals("提现", text(balance, R.id.txt_balance_type));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The view was scrolled to the end of the longer list. Position 0 has a holder only once
        // it is laid out again, hence the scroll and the wait.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Withdrawal amounts show with a minus sign.
        assertEquals("-100.00", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_balance_amount));
    }

    /** The withdraw methods the server offers, as WithdrawMethodFragment lists them. */
    private RecyclerView withdrawMethods(BalanceActivity balance) {
        click(balance, R.id.btn_withdraw);
        DialogFragment[] dialog = new DialogFragment[1];
        // The assignment inside the condition stores the dialog in the array when it appears, so
        // one lambda both checks for the dialog and captures it.
        waitFor(() -> (dialog[0] = (DialogFragment) balance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WithdrawMethodFragment).findFirst().orElse(null)) != null);
        RecyclerView methods = dialog[0].requireView().findViewById(R.id.rv_methods);
        // Waiting for position 2 makes sure at least three method rows are bound before callers
        // click any of them.
        waitFor(() -> methods.findViewHolderForAdapterPosition(2) != null);
        return methods;
    }

    @Test
    public void withdrawingByAMethodOpensTheWithdrawScreenWithItsCardsFeeAndTax() {
        BalanceActivity balance = openBalance(MOBILE);
        waitFor(() -> "1288.50".equals(text(balance, R.id.txt_balance)));
        RecyclerView methods = withdrawMethods(balance);
        View hemo = methods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("银行卡提现（和魔）", text(hemo, R.id.tv_method_name));
        click(hemo);
        // The method's type is set on BankCardManager as soon as the method is picked, before the
        // next screen opens.
        assertEquals("2", BankCardManager.getInstance().getMethodType());

        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        // The first card the manager holds for method 2 has id 503.
        assertEquals("503", BankCardManager.getInstance().getCardList().get(0).getId());
        assertEquals("(收取1%手续费)", text(withdraw, R.id.txt_fee_tax_info));
        // Once a method leads on, the method dialog is gone from the screen's fragments.
        assertTrue(balance.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WithdrawMethodFragment));
    }

    @Test
    public void withoutCardsTheBankMethodOpensTheCardListWechatItsPageAndRecordsTheirList() {
        BalanceActivity balance = openBalance("13800000002");
        waitFor(() -> "0.00".equals(text(balance, R.id.txt_balance)));
        click(withdrawMethods(balance).findViewHolderForAdapterPosition(0).itemView);
        // The started intent arrives asynchronously, so the test waits for it before taking it.
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        next(balance, CardListActivity.class);

        // withdrawMethods is called again to open a fresh method dialog, since the earlier one is
        // gone.
        click(withdrawMethods(balance).findViewHolderForAdapterPosition(2).itemView); // 微信提现
        WebActivity wechat = next(balance, WebActivity.class);
        assertEquals(server.host() + "/h5/balance/withdraw", wechat.getIntent().getStringExtra("param_url"));

        click(balance, R.id.btn_withdraw_record);
        next(balance, WithdrawRecordListActivity.class);
    }
}
