/*
 * Deletes a card from the card list and picks the remaining one for the withdrawal. A long press
 * asks for confirmation, the delete reaches the server, and tapping the remaining row closes the
 * list and hands that card back to the withdraw screen.
 */
package com.velritia.rrdcommon.business.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardListActivityTest extends WithdrawTestCase {

    @Test
    public void deletesACardOnTheServerAndChoosesAnotherForTheWithdrawal() {
        loginAs(MOBILE);
        loadCards("0");
        WithdrawActivity withdraw = openWithdraw("1288.50");
        click(withdraw, R.id.ll_current_card);
        CardListActivity cards = next(withdraw, CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.list_card);
        // Waiting for row 1 ensures both cards are laid out before row 0 is inspected.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("招商银行(尾号1234)", text(first, R.id.txt_card_name));
        // The default card comes first and shows the selected mark.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_selected).getVisibility());

        first.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list drops to one row only after the server has removed card 501.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(server.state().getAccount(MOBILE).getCard("501"));

        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Picking a card finishes the list at once and shows that card on the withdraw screen.
        assertTrue(cards.isFinishing());
        assertEquals("中国工商银行(尾号5678)", text(withdraw, R.id.txt_card_name));
    }
}
