/*
 * Opens the candy-balance screen for the logged-in account. It checks the total, paging of the
 * record list, and filtering by record type, which is chosen from a popup of type chips. The
 * activity is built directly by Robolectric from its own Intent rather than reached by navigation.
 */
package com.velritia.rrdcommon.business.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.view.activity.SugarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SugarActivityTest extends AccountTestCase {

    /**
     * Casts to TextView, so passing any other kind of view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheCandyBalanceAndListsTheRecordsOfTheChosenType() {
        loginAs(MOBILE);
        SugarActivity sugar = Robolectric.buildActivity(SugarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SugarActivity.class)).setup().get();
        RecyclerView records = sugar.findViewById(R.id.list_balance);
        // Waits for both the first page of 10 records and the balance replacing its "--"
        // placeholder, because the two arrive separately.
        waitFor(() -> records.getAdapter().getItemCount() == 10 && !"--".equals(text(sugar.findViewById(R.id.txt_balance))));
        assertEquals("62", text(sugar.findViewById(R.id.txt_balance))); // 5 + 5 + 30 - 20 + 5 + 12 + 5 x 5
        ((View) records.getParent()).scrollBy(0, 100000); // the list's scroll view, to its end: the 11th record
        // There are eleven records in all, so the second page adds just one.
        waitFor(() -> records.getAdapter().getItemCount() == 11);

        tap(sugar.findViewById(R.id.ll_type));
        // The tap on ll_type opened the popup, which is the latest one Robolectric recorded.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = window.getContentView().findViewById(R.id.id_flowlayout);
        // Four type chips are shown; the one at index 3 is the spending type.
        assertEquals(4, types.getChildCount());
        View spent = types.getChildAt(3);
        assertEquals("兑换消耗", text(spent));
        tap(spent);

        // Choosing a type closes the popup.
        assertFalse(window.isShowing());
        assertEquals("兑换消耗", text(sugar.findViewById(R.id.txt_balance_type)));
        // The list reloads with only the records of the chosen type; there is exactly one, the -20
        // in the balance sum above.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        View item = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-20", text(item.findViewById(R.id.txt_num)));
        assertEquals("兑换消耗", text(item.findViewById(R.id.txt_type)));
    }
}
