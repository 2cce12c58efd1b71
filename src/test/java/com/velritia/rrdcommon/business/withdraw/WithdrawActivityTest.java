/*
 * Walks a withdrawal through the checks the screen makes and the ones the server makes. A missing
 * SMS code is refused by the screen, while a wrong code is refused by the server and leaves the
 * balance untouched. The right code moves 100 out of 1288.50 and records the withdrawal. A second
 * screen opened with the stale balance lets 1200 through, and the server refuses it for want of
 * funds.
 */
package com.velritia.rrdcommon.business.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.State;

public class WithdrawActivityTest extends WithdrawTestCase {

    @Test
    public void withdrawsToTheDefaultCardWithTheSmsCodeAndTheServerJudgesCodeAndBalance() {
        loginAs(MOBILE);
        loadCards("0");
        WithdrawActivity screen = openWithdraw("1288.50");
        // The screen preselects the default card, 501, and shows its bank with the last four
        // digits of its number.
        assertEquals("招商银行(尾号1234)", text(screen, R.id.txt_card_name));
        assertEquals("*最低提现余额10.00元", text(screen, R.id.txt_withdraw_min_amount));

        click(screen, R.id.tv_send_code);
        // The send button turns disabled once the code request has gone out, and the code is then
        // read from the server state.
        waitFor(() -> !screen.findViewById(R.id.tv_send_code).isEnabled());
        String code = server.state().lastSmsCode(MOBILE, State.SmsCode.WITHDRAW);

        type(screen, R.id.edt_amount, "100");
        click(screen, R.id.btn_withdraw);
        // An empty code field is caught by the screen with a toast, before any request is made.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_code, "12345");
        click(screen, R.id.btn_withdraw);
        // A wrong code is judged by the server, which leaves the balance as it was.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1288.50", server.state().getAccount(MOBILE).getBalance());

        type(screen, R.id.et_code, code);
        click(screen, R.id.btn_withdraw);
        waitFor(screen::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        State.Account account = server.state().getAccount(MOBILE);
        // The withdrawal takes 1288.50 - 100 = 1188.50. The account already had three withdrawals,
        // so the new one is the fourth, stored as "100.00" against the default card.
        assertEquals("1188.50", account.getBalance());
        List<State.Withdrawal> withdrawals = account.getWithdrawals();
        assertEquals(4, withdrawals.size());
        assertEquals("100.00", withdrawals.get(3).getAmount());
        assertEquals("501", withdrawals.get(3).getCardId());

        // opened again with the balance the page showed before: the server refuses what it no longer holds
        WithdrawActivity again = openWithdraw("1288.50");
        type(again, R.id.edt_amount, "1200");
        type(again, R.id.et_code, code);
        // 1200 is within the stale 1288.50 the screen knows, so the button is enabled. The server
        // holds only 1188.50, though, and refuses, so the screen stays open and the balance is
        // unchanged.
        assertTrue(again.findViewById(R.id.btn_withdraw).isEnabled());
        click(again, R.id.btn_withdraw);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals("1188.50", server.state().getAccount(MOBILE).getBalance());
    }
}
