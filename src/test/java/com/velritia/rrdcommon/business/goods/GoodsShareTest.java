/*
 * Checks the goods page's share flow from the action bar through to the saved picture. A share
 * board popup is opened for each entry: the WeChat entry is judged by the last parameters ShareSDK
 * recorded, and the QR entry by the SaveQrDialog fragment it adds. Saving the card starts
 * RequestPermissionActivity for a result, which the test runs by hand and feeds back to the goods
 * page. The saved JPEG is then decoded, and the QR code it carries must hold the same goods URL
 * that was shared.
 */
package com.velritia.rrdcommon.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** The saved card is read back as pixels: the tests run with native graphics (robolectric.properties). */
public class GoodsShareTest extends GoodsTestCase {

    /**
     * Taps the action bar's right icon and returns the content of the newest popup window. It
     * asserts the popup is showing. The test calls it again before each entry, so the latest popup
     * is always the board just opened.
     */
    private View openShareBoard(GoodsInfoActivity activity) {
        tap(activity.findViewById(R.id.c_right_icon));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        return board.getContentView();
    }

    /**
     * Reads the saved JPEG back into a Bitmap and copies its ARGB pixels row by row, using the
     * image width as the stride. ZXing then binarizes those pixels and decodes them as a QR code,
     * and throws if none is found. A 600 by 800 card, for example, fills an array of 480,000 ints.
     */
    private static String decodeQr(File jpeg) throws Exception {
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        Bitmap card = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int[] pixels = new int[card.getWidth() * card.getHeight()];
        card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(card.getWidth(), card.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void sharesTheGoodsToWechatAndSavesItsQrCard() throws Exception {
        GoodsInfoActivity activity = openGoods("101");
        // The bottom bar becomes visible only once the goods have loaded, so the share board has
        // data to share.
        waitFor(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        // The URL is built from the stub server's host, so it matches whatever address that run's
        // server is listening on.
        String goodsUrl = server.host() + "/h5/shop/10003057/goods/101";

        tap(openShareBoard(activity).findViewById(R.id.share_wechat));
        // The newest recorded share is the one the WeChat tap just made.
        Platform.ShareParams shared = ShareSDK.shared().get(ShareSDK.shared().size() - 1);
        assertEquals("Wechat", shared.get("platform"));
        assertEquals(goodsUrl, shared.get("url"));
        assertEquals(server.state().getGoods("101").getTitle(), shared.get("title"));
        assertEquals("保山产区，当季新豆，现烘现发", shared.get("text"));

        tap(openShareBoard(activity).findViewById(R.id.share_qrcode));
        SaveQrDialog dialog = null;
        // Keeps the last SaveQrDialog among the added fragments; if none is found, dialog stays
        // null and the next line fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaveQrDialog) dialog = (SaveQrDialog) f;
        }
        View card = dialog.getView();
        assertEquals("￥49.00", ((TextView) card.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("拾光咖啡小铺", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());

        tap(card.findViewById(R.id.btn_save));
        // Saving asks for storage access through RequestPermissionActivity, which is started for a
        // result. The test builds that activity from the same Intent and hands its result code
        // back to the goods page, as the system would.
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity asked = Robolectric.buildActivity(RequestPermissionActivity.class, permission).setup().get();
        assertTrue(asked.isFinishing());
        shadowOf(activity).receiveResult(permission, shadowOf(asked).getResultCode(), null);
        // Lets the page finish writing the file and show its toast.
        settle();

        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one file must appear in the public Pictures subfolder the app writes to.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "人人店").listFiles();
        assertEquals(1, saved.length);
        assertEquals(goodsUrl, decodeQr(saved[0]));
    }
}
