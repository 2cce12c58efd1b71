/*
 * Opens the template chooser as the logged-in account, waits for its three templates and taps the
 * second one. That must upload a poster under the expected file name and show a dialog with a save
 * button. Saving goes through the permission screen and leaves one picture in the gallery folder,
 * whose QR code must hold the shop link with the account's ref.
 */
package com.velritia.rrdcommon.business.account;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ChooseTemplateActivityTest extends AccountTestCase {

    @Test
    public void makesThePosterOfTheChosenTemplateAndSavesIt() throws Exception {
        loginAs(MOBILE);
        // as TweeterCenterFragment opens it when the shop has more than one template
        ChooseTemplateActivity choose = Robolectric.buildActivity(ChooseTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseTemplateActivity.class)).setup().get();
        RecyclerView templates = choose.findViewById(R.id.list_template);
        // The list fills once the server answers, so the test waits for exactly three items.
        waitFor(() -> templates.getAdapter().getItemCount() == 3);

        tap(templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_mask));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) != null);
        // The tapped template's poster is on the test server under the expected upload name.
        assertNotNull(server.state().getUpload("poster-T2-RRD10001.png"));

        Dialog poster = ShadowDialog.getLatestDialog();
        tap(poster.findViewById(R.id.btn_save));
        // Saving asks for a permission first; grantPermission runs that screen and hands its
        // result back.
        grantPermission(choose);
        waitFor(() -> savedPictures().length == 1);
        assertEquals("成功保存到相册.", ShadowToast.getTextOfLatestToast());
        // the poster carries the account's shop link
        assertEquals(server.host() + "/h5/shop/10003057?ref=RRD10001", decodeQr(savedPictures()[0]));
    }
}
