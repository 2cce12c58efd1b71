/*
 * Checks that the withdraw screen's agreement link opens PdfActivity on the bundled pdf_read page,
 * with the file URL from the shop data passed as the query string, and that the page reads that
 * query from location.search.
 */
package com.velritia.rrdcommon.business.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class PdfActivityTest extends WithdrawTestCase {

    @Test
    public void theAgreementLinkOpensThePdfTheServerNames() throws IOException {
        loginAs(MOBILE);
        loadCards("2"); // the Hemo method shows fee, tax and its agreement
        WithdrawActivity withdraw = openWithdraw("1288.50");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The agreement link shows only for this method, once the incomplete-card prompt is
        // dismissed.
        click(withdraw, R.id.tv_agreement);
        // peekNextStartedActivity leaves the Intent queued, so next() can still take it.
        waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);

        PdfActivity pdf = next(withdraw, PdfActivity.class);
        String fileUrl = server.host() + "/files/" + server.state().getShop().getHemoAgreement();
        WebView web = pdf.findViewById(R.id.base_webview);
        // The file URL follows the "?" with nothing else added.
        assertEquals("file:///android_asset/pdf_read/index.html?" + fileUrl, shadowOf(web).getLastLoadedUrl());
        try (InputStream page = pdf.getAssets().open("pdf_read/index.html")) {
            // Delimiting on \A reads the whole asset as a single token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("location.search"));
        }
    }
}
