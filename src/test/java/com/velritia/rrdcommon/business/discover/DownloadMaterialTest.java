/*
 * Drives the discover feed's download button as a logged-in tweeter and checks the results on both
 * sides: the success screen it starts and its QR extras, the server's download count, the file
 * names saved under the app's external "download" directory, and the copied text. A second test
 * points a material at a picture the server lacks and expects a failure toast instead of a success
 * screen.
 */
package com.velritia.rrdcommon.business.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.activity.DownloadSuccessActivity;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.BackOffice;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class DownloadMaterialTest extends DiscoverTestCase {

    /** names of the downloaded files without their time prefix */
    private static Set<String> downloaded() {
        // Sorted names with everything up to and including the first underscore removed, e.g.
        // "prefix_coffee-beans.png" becomes "coffee-beans.png"; a name without an underscore gives
        // indexOf -1 and is kept whole.
        Set<String> names = new TreeSet<>();
        // listFiles gives null when the directory is absent, which counts as no downloads.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir("download").listFiles();
        for (File f : files == null ? new File[0] : files) names.add(f.getName().substring(f.getName().indexOf('_') + 1));
        return names;
    }

    private Intent download(DiscoverFragment feed, int position) {
        click(item(list(feed), position).findViewById(R.id.btn_download));
        // peek leaves the start queued; the get below consumes it, so a later download reads its
        // own screen.
        waitFor(() -> shadowOf(feed.getActivity()).peekNextStartedActivity() != null);
        return shadowOf(feed.getActivity()).getNextStartedActivity();
    }

    @Test
    public void countsTheDownloadAndSavesThePicturesAndBothQrCodes() {
        loginTweeter();
        DiscoverFragment feed = openFeed();
        RecyclerView list = list(feed);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        Intent success = download(feed, 0); // 212: one picture, goods 101
        assertEquals(DownloadSuccessActivity.class.getName(), success.getComponent().getClassName());
        // With the default true, this passes only when the extra is present and false.
        assertFalse(success.getBooleanExtra("goodsQrEmpty", true));
        assertFalse(success.getBooleanExtra("articleQrEmpty", true));
        assertEquals(4, server.state().getMaterial("212").getDownloadNum());
        assertEquals(new TreeSet<>(Arrays.asList("coffee-beans.png", "qrcode-212-article.png", "qrcode-212-goods.png")), downloaded());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我最近在喝的云南豆，酸度温和，新手也能喝。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        success = download(feed, 1); // 211: no goods, so no goods QR code
        // With the default false, this passes only when the extra is present and true.
        assertTrue(success.getBooleanExtra("goodsQrEmpty", false));
        assertTrue(downloaded().contains("qrcode-211-article.png"));
        assertFalse(downloaded().contains("qrcode-211-goods.png"));
    }

    @Test
    public void aPictureThatCannotBeDownloadedShowsTheFailure() {
        loginTweeter();
        // Material 212 gets a second picture path the file store doesn't hold, so fetching it
        // answers 404.
        BackOffice.setMaterialPictures(server, "212", "goods/coffee-beans.png", "goods/gone.png");
        DiscoverFragment feed = openFeed();
        RecyclerView list = list(feed);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        click(item(list, 0).findViewById(R.id.btn_download));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the failure leaves the feed without a success screen.
        assertNull(shadowOf(feed.getActivity()).getNextStartedActivity());
    }
}
