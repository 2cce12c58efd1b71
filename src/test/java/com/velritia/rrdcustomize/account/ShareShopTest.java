/*
 * Opens the tweeter centre for a tweeter and uses its share board, a popup opened by the centre's
 * tweet button. Sharing to WeChat adds one entry to ShareSDK's shared list with the shop name and
 * the shop page URL. With several poster templates the poster option starts
 * ChooseTemplateActivity. With one template, set on the server before the tab opens, the server
 * stores the rendered poster and a dialog shows it. Saving from that dialog goes through
 * RequestPermissionActivity before the album toast.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import shopserver.BackOffice;

/** The centre's "share my shop" board shares the centre's share data and makes posters. */
public class ShareShopTest extends TweeterTestCase {

    private View centre(MainActivity main) {
        // The centre fragment counts as loaded once it shows the shop name.
        View centre = shown(main, TweeterCenterFragment.class).requireView();
        waitFor(() -> "小满的咖啡角".equals(text(centre, R.id.tv_tweeter_name)));
        return centre;
    }

    private View openBoard(View centre) {
        // Taps the tweet button and returns the content of the application's latest popup, which
        // must be showing. It is called again for each share action.
        click(centre.findViewById(R.id.b_tweet));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        return board.getContentView();
    }

    @Test
    public void sharesTheShopAndWithSeveralTemplatesLetsTheTweeterChoose() {
        MainActivity main = openTweeterTab(TWEETER);
        View centre = centre(main);

        int before = ShareSDK.shared().size();
        click(openBoard(centre).findViewById(R.id.share_wechat));
        assertEquals(before + 1, ShareSDK.shared().size());
        Platform.ShareParams shared = ShareSDK.shared().get(before);
        assertEquals("小满的咖啡角", shared.get("title"));
        // The shop page URL ends with the tweeter's member id, on the test server's host.
        assertEquals(server.host() + "/h5/guider/shop/RRD10001", shared.get("url"));

        click(openBoard(centre).findViewById(R.id.share_poster));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ChooseTemplateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withOneTemplateShowsItsPosterAndSavesIt() {
        // Runs before the tab opens, so T2 is the only template the server has when the poster is
        // asked for.
        BackOffice.keepOnlyPosterTemplate(server, "T2");
        MainActivity main = openTweeterTab(TWEETER);
        click(openBoard(centre(main)).findViewById(R.id.share_poster));
        // The poster is ready once a dialog with a save button shows. By then the server holds an
        // upload named from the template and the member id.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) != null);
        assertTrue(server.state().getUpload("poster-T2-RRD10001.png") != null);

        Dialog poster = ShadowDialog.getLatestDialog();
        click(poster.findViewById(R.id.btn_save));
        ShadowActivity shadow = shadowOf(main);
        // Saving starts RequestPermissionActivity for a result. The test runs it and passes its
        // result code back to the main screen, after which the album toast must appear.
        ShadowActivity.IntentForResult permission = shadow.getNextStartedActivityForResult();
        Activity asked = open(RequestPermissionActivity.class, permission.intent);
        shadow.receiveResult(permission.intent, shadowOf(asked).getResultCode(), new Intent());
        waitFor(() -> "成功保存到相册.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
