/*
 * Checks sharing a feed material through ShareSDK: sharing to moments, sending the article QR code
 * to a friend (each share counted on the server), and the 发圈 screen, which posts the selected
 * pictures plus the goods QR code and copies the text. lastShared reads the newest entry in
 * ShareSDK.shared(). feed logs in, opens the feed and waits for the first page.
 */
package com.velritia.rrdcommon.business.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SharePicActivity;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class ShareMaterialTest extends DiscoverTestCase {

    private static Platform.ShareParams lastShared() {
        // Returns the newest share, and throws if nothing has been shared yet.
        return ShareSDK.shared().get(ShareSDK.shared().size() - 1);
    }

    private DiscoverFragment feed() {
        loginTweeter();
        DiscoverFragment feed = openFeed();
        waitFor(() -> list(feed).getAdapter().getItemCount() == 10);
        return feed;
    }

    @Test
    public void sharesToMomentsAndTheArticleQrCodeToAFriendCountingEachShare() {
        DiscoverFragment feed = feed();
        RecyclerView list = list(feed);
        // This is the material's h5 page, used as the shared URL.
        String page = server.host() + "/h5/discover/212";

        chooseAction(item(list, 0), 1); // 分享
        DiscoverShareActivity board = next(feed.getActivity(), DiscoverShareActivity.class);
        RecyclerView items = board.findViewById(R.id.list_share);
        assertEquals(3, items.getAdapter().getItemCount()); // 微信好友, 朋友圈, 复制链接
        click(item(items, 1)); // 朋友圈
        assertEquals("WechatMoments", lastShared().get("platform"));
        assertEquals(page, lastShared().get("url"));
        assertEquals("我最近在喝的云南豆，酸度温和，新手也能喝。", lastShared().get("text"));
        // The feed showed 212 with 5 shares, so this share raises the count to 6.
        waitFor(() -> server.state().getMaterial("212").getShareNum() == 6);

        // The item's share icon opens the share board again.
        click(item(list, 0).findViewById(R.id.img_share));
        board = next(feed.getActivity(), DiscoverShareActivity.class);
        items = board.findViewById(R.id.list_share);
        assertEquals("图文码", text(item(items, 3), R.id.txt));
        click(item(items, 3));
        ShareTuwenActivity qr = next(board, ShareTuwenActivity.class);
        // Waits until the progress HUD is hidden, meaning the QR screen has finished loading.
        waitFor(() -> !qr.getProgressHUD().isShowing());
        RecyclerView qrItems = qr.findViewById(R.id.list_share);
        click(item(qrItems, 1)); // 微信好友
        assertEquals("Wechat", lastShared().get("platform"));
        // The shared image is the stored article QR code, served under the host's /files path.
        assertEquals(server.host() + "/files/uploads/qrcode-212-article.png", lastShared().get("imageUrl"));
        // The second share raises the count from 6 to 7.
        waitFor(() -> server.state().getMaterial("212").getShareNum() == 7);
    }

    @Test
    public void postsTheSelectedPicturesAndGoodsQrCodeToMoments() {
        DiscoverFragment feed = feed();
        click(item(list(feed), 0).findViewById(R.id.btn_publish)); // 发圈
        SharePicActivity publish = next(feed.getActivity(), SharePicActivity.class);
        RecyclerView pics = publish.findViewById(R.id.list_pic);
        waitFor(() -> pics.getAdapter().getItemCount() == 2); // its picture and the goods QR code
        // The material's picture is already selected; tapping adds the QR code, so the image array
        // lists the picture first and then the code.
        click(item(pics, 1)); // select the QR code too
        click(publish, R.id.btn_share);

        assertEquals("WechatMoments", lastShared().get("platform"));
        assertArrayEquals(new String[]{server.host() + "/files/goods/coffee-beans.png",
                server.host() + "/files/uploads/qrcode-212-goods.png"}, (String[]) lastShared().get("imageArray"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我最近在喝的云南豆，酸度温和，新手也能喝。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Posting counts as a share: 5 becomes 6.
        waitFor(() -> server.state().getMaterial("212").getShareNum() == 6);
        waitFor(() -> "6人发圈".equals(text(item(list(feed), 0), R.id.txt_publish_num))); // RefreshShareEvent
    }
}
