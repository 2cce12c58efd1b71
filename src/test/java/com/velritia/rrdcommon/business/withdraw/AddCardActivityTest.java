/*
 * Tests AddCardActivity in its two uses: adding a new card from the card list, and completing an
 * existing card that lacks ID details. In the first test the bank and region are picked from
 * wheels filled by the server's lists, and the new card then appears on the server and in the
 * refreshed card list. In the second test the withdraw screen's prompt opens the completion form,
 * two ID photos are picked from the album and uploaded, and the card becomes complete on the
 * server.
 */
package com.velritia.rrdcommon.business.withdraw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.view.activity.AddCardActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.constant.BaseURLConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import shopserver.State;

public class AddCardActivityTest extends WithdrawTestCase {

    @Test
    public void addsACardWithTheBankAndRegionPickedFromTheServersLists() {
        loginAs(MOBILE);
        // Which card set loadCards puts on the server decides how the withdraw screen starts.
        loadCards("0");
        WithdrawActivity withdraw = openWithdraw("1288.50");
        click(withdraw, R.id.ll_current_card);
        CardListActivity cards = next(withdraw, CardListActivity.class);
        click(cards, R.id.ll_add_card);
        AddCardActivity add = next(cards, AddCardActivity.class);
        type(add, R.id.edt_name, "林小满");
        type(add, R.id.edt_num, "6228480012345678");
        type(add, R.id.edt_sub_bank, "上海长宁支行");

        PopupWindow[] banks = new PopupWindow[1];
        // Tapping before GET_BANK_LIST answers shows no popup, so the test taps again until a
        // showing popup appears.
        waitFor(() -> { // until GET_BANK_LIST has answered
            click(add, R.id.ll_choose_bank);
            banks[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return banks[0] != null && banks[0].isShowing();
        });
        NumberPicker bankWheel = banks[0].getContentView().findViewById(R.id.wheel);
        assertArrayEquals(new String[]{"招商银行", "中国工商银行", "中国建设银行", "中国农业银行"}, bankWheel.getDisplayedValues());
        // Index 3 is the fourth bank on the wheel, which the label then shows.
        bankWheel.setValue(3);
        click(banks[0].getContentView().findViewById(R.id.tv_complete));
        assertEquals("中国农业银行", text(add, R.id.txt_bank_name));

        // The region picker likewise needs GET_REGION_LIST, so the test retries until a showing
        // androidx AlertDialog is the latest dialog.
        waitFor(() -> { // until GET_REGION_LIST has answered
            click(add, R.id.ll_choose_region);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog regions = ShadowDialog.getLatestDialog();
        NumberPicker province = regions.findViewById(R.id.wheel_province);
        NumberPicker city = regions.findViewById(R.id.wheel_city);
        NumberPicker county = regions.findViewById(R.id.wheel_county);
        assertEquals("徐汇区", county.getDisplayedValues()[county.getValue()]); // the screen's default region
        // A NumberPicker shows three rows, so a third of its height moves the wheel by exactly one
        // entry. The city and county wheels then reload for the new province.
        province.scrollBy(0, -province.getHeight() / 3); // one province on: its cities and counties follow
        assertArrayEquals(new String[]{"广州市", "深圳市"}, city.getDisplayedValues());
        city.scrollBy(0, -city.getHeight() / 3);
        assertArrayEquals(new String[]{"福田区", "南山区"}, county.getDisplayedValues());
        click(((AlertDialog) regions).getButton(DialogInterface.BUTTON_POSITIVE));
        // The label joins province, city and county with spaces.
        assertEquals("广东 深圳市 福田区", text(add, R.id.txt_region));

        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        // The new card is the account's fourth on the server. The server stores the code of the
        // picked bank and the district code of the picked county.
        State.Card card = server.state().getAccount(MOBILE).getCards().get(3);
        assertEquals("6228480012345678", card.getAccountNo());
        assertEquals("ABC", card.getBankCode());
        assertEquals("440304", card.getDistrictCode());
        RecyclerView list = cards.findViewById(R.id.list_card);
        // The card list reloads after the add, and the new card is shown at position 2 with the
        // last four digits of its number, 5678.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("中国农业银行(尾号5678)", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.txt_card_name));
    }

    @Test
    public void completesTheHemoCardWithIdPhotosUploadedThroughQiniu() throws IOException {
        loginAs(MOBILE);
        loadCards("2");
        WithdrawActivity withdraw = openWithdraw("1288.50");
        // With card set 2, the withdraw screen opens on a framework AlertDialog, because card 503
        // is missing its ID number and photos. The region picker, by contrast, uses the androidx
        // type.
        Dialog incomplete = ShadowDialog.getLatestDialog(); // card 503 lacks ID number and photos
        click(((android.app.AlertDialog) incomplete).getButton(DialogInterface.BUTTON_POSITIVE));
        AddCardActivity add = next(withdraw, AddCardActivity.class);
        // In completion mode the screen changes its title and prefills the card number.
        assertEquals("完善银行卡", add.getBaseActionBar().getTvTitle().getText().toString());
        assertEquals("6217000010009012", text(add, R.id.edt_num));

        type(add, R.id.edt_id, "31010419900101123X");
        File photo = photo("id.png");
        pickFromAlbum(add, R.id.iv_id_front, photo);
        pickFromAlbum(add, R.id.iv_id_back, photo);
        // Each close button shows once its photo has been picked and uploaded.
        waitFor(() -> add.findViewById(R.id.close_front).getVisibility() == View.VISIBLE
                && add.findViewById(R.id.close_back).getVisibility() == View.VISIBLE);

        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        State.Card card = server.state().getAccount(MOBILE).getCard("503");
        assertTrue(card.isComplete());
        assertEquals("31010419900101123X", card.getIdentity());
        // The server stores a photo as a URL under the picture host's uploads/ path, and the rest
        // of that URL is the key of the stored upload.
        String prefix = BaseURLConstant.getPicUrl() + "uploads/";
        assertTrue(card.getFrontfileUrl().startsWith(prefix));
        assertNotNull(server.state().getUpload(card.getFrontfileUrl().substring(prefix.length())));
    }

    /** The user taps the ID photo, picks "从相册选择", grants the permission screen and picks the photo. */
    private void pickFromAlbum(AddCardActivity add, int photoView, File photo) {
        click(add, photoView);
        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Item 1 of the sheet is the album choice. Its position and id are both passed as 1.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1); // 从相册选择
        grantAndPickFromAlbum(add, photo);
    }

}
