/*
 * Tests creating a discover material from the feed's create button: typing text, adding a photo
 * from the album, picking goods on a search screen whose result the test delivers by hand, and
 * submitting. Success is checked in the test server's state and then in the feed after a
 * pull-to-refresh. The second test submits nothing and expects the server's refusal toast, with no
 * new material stored and the screen still open. submit repeats its tap because the screen refuses
 * to submit while pictures are still uploading.
 */
package com.velritia.rrdcommon.business.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SearchMyGoodsActivity;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import shopserver.State;

public class CreateMaterialActivityTest extends DiscoverTestCase {

    private CreateMaterialActivity openCreate(DiscoverFragment feed) {
        // Taps the feed's create icon; next then returns the activity that tap started, as a
        // CreateMaterialActivity.
        click(feed.getView().findViewById(R.id.img_create));
        return next(feed.getActivity(), CreateMaterialActivity.class);
    }

    /** Taps 提交 until the pictures are uploaded (until then the screen asks to wait). */
    private void submit(CreateMaterialActivity create) {
        // Each try clears the toasts before clicking, so the check sees only this click's toast.
        // The loop continues while the toast says to wait for the upload; any other text, or no
        // toast at all (null), ends it.
        waitFor(() -> {
            ShadowToast.reset();
            click(create, R.id.btn_submit);
            return !"图片正在上传,请稍候".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void publishesAMaterialWithAnUploadedPictureAndAGoodsPickedBySearch() throws IOException {
        loginTweeter();
        DiscoverFragment feed = openFeed();
        CreateMaterialActivity create = openCreate(feed);
        type(create, R.id.edt_desc, "新到的手冲壶，出水很稳");

        RecyclerView pics = create.findViewById(R.id.list_pic);
        click(item(pics, 0).findViewById(R.id.iv_pic)); // the "add" picture
        // Grants permission, then returns kettle.png as the album pick, so it becomes the
        // material's picture.
        grantAndPickFromAlbum(create, photo("kettle.png"));

        click(create, R.id.ll_choose_goods);
        ShadowActivity shadow = shadowOf(create);
        // The goods picker was started for a result. Robolectric does not run it, so the test
        // builds SearchMyGoodsActivity itself from the same intent.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        SearchMyGoodsActivity search = Robolectric.buildActivity(SearchMyGoodsActivity.class, pick.intent).setup().get();
        RecyclerView goods = search.findViewById(R.id.recycler_view);
        // Before any keyword, the search lists 2 goods; after the keyword below it narrows to 1.
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        EditText keyword = search.findViewById(R.id.edit_search);
        keyword.setText("咖啡壶");
        // The search is submitted with an Enter key-up event on the search field.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        click(item(goods, 0));
        assertTrue(search.isFinishing());
        // The result is handed back with the original request intent, so the request code matches
        // what CreateMaterialActivity is waiting for.
        shadow.receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("手冲咖啡壶 600ml", text(create, R.id.txt_goods));

        submit(create);
        // The screen finishes only after the server accepts the material.
        waitFor(create::isFinishing);
        // The newest material is last in the server's list.
        State.Material created = server.state().getMaterials().get(server.state().getMaterials().size() - 1);
        assertEquals("新到的手冲壶，出水很稳", created.getDescription());
        assertEquals("102", created.getGoodsId());
        assertEquals(1, created.getImgs().size());
        // Stored image paths start with "uploads/". Removing that prefix gives the upload id,
        // which must belong to the tweeter's mobile number.
        String upload = created.getImgs().get(0).substring("uploads/".length());
        assertEquals("13800000001", server.state().getUpload(upload).getMobile());

        SmartRefreshLayoutWrapper refresh = feed.getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh(); // the user pulls the feed down
        RecyclerView list = list(feed);
        // The first item is checked only after the refresh ends, when the new material sits at
        // position 0.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("新到的手冲壶，出水很稳", text(item(list, 0), R.id.expandable_text));
        assertEquals("手冲咖啡壶 600ml", text(item(list, 0), R.id.txt_goods_desc));
    }

    @Test
    public void showsTheServersRefusalOfAnEmptyMaterial() {
        loginTweeter();
        CreateMaterialActivity create = openCreate(openFeed());
        // The count is taken beforehand, to prove afterwards that no material was added.
        int before = server.state().getMaterials().size();
        submit(create);
        // With no pictures there is no wait toast, so submit stops after one tap; this then waits
        // for the server's answer to arrive as a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写素材文案或添加图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().getMaterials().size());
        assertTrue(!create.isFinishing());
    }
}
