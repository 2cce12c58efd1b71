/*
 * Opens the tweeter's own materials screen from the feed's action-bar button and checks its two
 * tabs: three published items (including ones in review or refused) and one collected item. It
 * then deletes 212 after confirming the dialog, and opens refused 213 for editing, which fills
 * CreateMaterialActivity with its text, goods and picture.
 */
package com.velritia.rrdcommon.business.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyMaterialActivityTest extends DiscoverTestCase {

    /** The feed's action bar button, as a user taps it. */
    private MyMaterialActivity open() {
        DiscoverFragment feed = openFeed();
        click(feed.getBaseActionBar().getIvRightIcon());
        return next(feed.getActivity(), MyMaterialActivity.class);
    }

    private static RecyclerView tab(MyMaterialActivity activity, int index) {
        // The tab index is the fragment's position in the fragment manager: 0 is published and 1
        // is collected, following the order in which the fragments were added.
        return list((DiscoverFragment) activity.getSupportFragmentManager().getFragments().get(index));
    }

    @Test
    public void listsPublishedAndCollectedDeletesOneAndEditsAnother() {
        loginTweeter();
        MyMaterialActivity activity = open();
        RecyclerView published = tab(activity, 0);
        RecyclerView collected = tab(activity, 1);
        // The two tabs load separately, so the test waits for both.
        waitFor(() -> published.getAdapter().getItemCount() == 3 && collected.getAdapter().getItemCount() == 1);
        assertEquals("冷萃咖啡配方（审核中）", text(item(published, 0), R.id.expandable_text));
        assertEquals("手冲入门：粉水比 1:15，水温 92℃，闷蒸 30 秒。", text(item(collected, 0), R.id.expandable_text));

        chooseAction(item(published, 2), 1); // 212 (published): 删除
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // 确定
        // Deleting 212 leaves 2 of the 3 published items.
        waitFor(() -> published.getAdapter().getItemCount() == 2);
        // The material is gone from the server too, not just from the list.
        assertNull(server.state().getMaterial("212"));

        // With 212 removed, refused 213 is now at position 1.
        chooseAction(item(published, 1), 0); // 213 (refused): 编辑
        CreateMaterialActivity edit = next(activity, CreateMaterialActivity.class);
        assertEquals("手冲壶开箱（图片不清晰未通过审核，待修改）", text(edit, R.id.edt_desc));
        assertEquals("手冲咖啡壶 600ml", text(edit, R.id.txt_goods));
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.list_pic)).getAdapter().getItemCount()); // its picture + "add"
    }
}
