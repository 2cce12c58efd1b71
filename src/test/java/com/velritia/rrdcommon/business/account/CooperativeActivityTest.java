/*
 * Drives the partner center screens as the seeded account: the center's profit totals, counts and
 * level, then the team, invite and level-detail screens it opens. It also covers the profit lists
 * by status with paging, and inviting through the share board and the QR code. Each test starts
 * from openCenter, which logs in and waits until the total profit has left its placeholder, then
 * moves between screens with tap and next from AccountTestCase. Expected numbers come from the
 * test server's seed data; the visitor test changes that data by accepting an invitation through
 * the web page, then checks that the invite list grows.
 */
package com.velritia.rrdcommon.business.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.view.activity.CooperativeActivity;
import com.velritia.rrdcommon.business.account.view.activity.CooperativeDetailActivity;
import com.velritia.rrdcommon.business.account.view.activity.CooperativeTeamActivity;
import com.velritia.rrdcommon.business.account.view.activity.InviteListActivity;
import com.velritia.rrdcommon.business.account.view.activity.InviteQrCodeActivity;
import com.velritia.rrdcommon.business.account.view.activity.MyProfitActivity;
import com.velritia.rrdcommon.business.account.view.fragment.ProfitListFragment;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.support.WebPages;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CooperativeActivityTest extends AccountTestCase {

    private CooperativeActivity openCenter() {
        loginAs(MOBILE);
        CooperativeActivity center = Robolectric.buildActivity(CooperativeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CooperativeActivity.class)).setup().get();
        // The center shows -- until its data arrives, so any other text means the server's answer
        // has been drawn.
        waitFor(() -> !"--".equals(text(center.findViewById(R.id.txt_total_profit))));
        return center;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The item at that position must already be laid out, or findViewHolderForAdapterPosition
     * returns null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void showsThePartnerCenterItsTeamInvitesAndLevel() {
        CooperativeActivity center = openCenter();
        // seed: settled 8+10+12+14+16+18, unsettled 9+13+17; the refunded ones count for nothing
        assertEquals("117.00", text(center.findViewById(R.id.txt_total_profit)));
        // Settled plus unsettled make the total: 78 + 39 = 117.
        assertEquals("78.00", text(center.findViewById(R.id.txt_settlement)));
        assertEquals("39.00", text(center.findViewById(R.id.txt_unsettlement)));
        assertEquals("3", text(center.findViewById(R.id.txt_invite_num)));
        assertEquals("11", text(center.findViewById(R.id.txt_team_num)));
        assertEquals("城市合作商", text(center.findViewById(R.id.txt_coo_level)));
        assertEquals("合作商中心", text(center.findViewById(R.id.title)));

        tap(center.findViewById(R.id.ll_to_team));
        // next checks that the Intent the tap started is for this class, then builds the screen
        // from it.
        CooperativeTeamActivity team = next(center, CooperativeTeamActivity.class);
        RecyclerView members = team.findViewById(R.id.list_team);
        // The first page holds 10 members; the 11th comes only after scrolling to the end.
        waitFor(() -> members.getAdapter().getItemCount() == 10);
        assertEquals("11", text(team.findViewById(R.id.txt_team_num)));
        assertEquals("陈一鸣", text(members, 0, R.id.txt_name));
        assertEquals("￥36.00", text(members, 0, R.id.txt_con)); // what 陈一鸣's orders brought: 8 + 12 + 16
        // Scrolling far past the end loads the next page, which brings the 11th and last member.
        members.scrollBy(0, 100_000);
        waitFor(() -> members.getAdapter().getItemCount() == 11);

        tap(center.findViewById(R.id.ll_invite));
        InviteListActivity invites = next(center, InviteListActivity.class);
        RecyclerView invited = invites.findViewById(R.id.list_invite);
        // All three invited accounts fit on one page.
        waitFor(() -> invited.getAdapter().getItemCount() == 3);
        assertEquals("初级合作商", text(invited, 0, R.id.txt_invite_label));
        assertEquals("15.00", text(invited, 0, R.id.txt_bus_profit1));
        assertEquals("36.00", text(invited, 0, R.id.txt_team_profit1));

        tap(center.findViewById(R.id.ll_city_cooperative));
        CooperativeDetailActivity detail = next(center, CooperativeDetailActivity.class);
        RecyclerView conditions = detail.findViewById(R.id.list_coo_details);
        waitFor(() -> conditions.getAdapter().getItemCount() == 3);
        assertEquals("城市合作商", text(detail.findViewById(R.id.txt_coo)));
        // The second condition shows its amount, and the third shows its image row.
        assertEquals("10000元", text(conditions, 1, R.id.txt_company_name));
        assertEquals(View.VISIBLE, conditions.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_img).getVisibility());
    }

    @Test
    public void listsTheProfitsByStatusPageByPage() {
        CooperativeActivity center = openCenter();
        tap(center.findViewById(R.id.ll_sett));
        MyProfitActivity profit = next(center, MyProfitActivity.class);
        // The profit screen loads its own totals, so the test waits for the same 117.00 the center
        // showed.
        waitFor(() -> "117.00".equals(text(profit.findViewById(R.id.txt_total_profit))));
        assertEquals("39.00", text(profit.findViewById(R.id.txt_unset)));
        ViewPager pager = profit.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem()); // 累计结算 opens the settled tab

        // list finds the page fragment by its pager tag, so the tab must already be attached.
        RecyclerView settled = list(profit, 1);
        // Six settled records, one for each settled amount in the seed.
        waitFor(() -> settled.getAdapter().getItemCount() == 6);
        assertEquals("已结算", text(settled, 0, R.id.txt_state));

        // Switching to tab 0 makes it refresh when shown, which is why the wait below also needs
        // the refresh to be over.
        pager.setCurrentItem(0);
        RecyclerView all = list(profit, 0);
        // The list's parent is the refresh wrapper; its isRefreshing tells when the tab's load has
        // finished.
        SmartRefreshLayoutWrapper refresh = (SmartRefreshLayoutWrapper) all.getParent();
        waitFor(() -> !refresh.isRefreshing() && all.getAdapter().getItemCount() == 10); // the tab refreshes when shown
        // newest first: the 12th record is a refund (19.00 less 8.00)
        assertEquals("已退单", text(all, 0, R.id.txt_state));
        // txt_amount shows what is left after the refund, and txt_original shows the order's
        // amount before it.
        assertEquals("¥11.00", text(all, 0, R.id.txt_amount));
        assertEquals("¥19.00", text(all, 0, R.id.txt_original));
        // Scrolling to the end loads the second page: 10 on the first page, 12 in total.
        all.scrollBy(0, 100_000);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
    }

    private static RecyclerView list(MyProfitActivity activity, int tab) {
        // FragmentPagerAdapter's tag for the page
        String tag = "android:switcher:" + R.id.view_pager + ":" + tab;
        ProfitListFragment f = (ProfitListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView().findViewById(R.id.order_list);
    }

    @Test
    public void invitesThroughTheShareBoardAndSavesTheInviteQrCode() throws Exception {
        CooperativeActivity center = openCenter();
        tap(center.findViewById(R.id.ll_invite_coo));
        // The invite button shows the share board as a popup, so the application's latest popup is
        // that board.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        tap(board.getContentView().findViewById(R.id.share_wechat));
        // The last recorded share holds the params of the WeChat share just tapped.
        Platform.ShareParams shared = ShareSDK.shared().get(ShareSDK.shared().size() - 1);
        String shareUrl = server.host() + "/h5/cooperative/invite/RRD10001";
        assertEquals(shareUrl, shared.get("url"));
        assertEquals("【林小满】@了你", shared.get("title"));

        tap(center.findViewById(R.id.ll_invite_coo));
        // The board's QR-code option opens the invite QR code screen instead of sharing.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_qrcode));
        InviteQrCodeActivity qr = next(center, InviteQrCodeActivity.class);
        Uri img = Uri.parse(server.host() + "/files/uploads/invite-RRD10001.png");
        waitFor(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(img)); // the picture has arrived
        showFrames(qr); // and faded in
        // Saving goes through the permission screen, as the poster save does.
        tap(qr.findViewById(R.id.btn_save));
        grantPermission(qr);

        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = savedPictures();
        assertEquals(1, saved.length);
        assertEquals(shareUrl, decodeQr(saved[0])); // the server's invite QR code, as the screen shows it
    }

    @Test
    public void aVisitorAcceptsTheSharedInvitationAndThePartnersInviteRecordListsIt() throws Exception {
        CooperativeActivity center = openCenter();
        tap(center.findViewById(R.id.ll_invite_coo));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat));
        // The invite url the share carried, used as the page a visitor opens.
        String invite = (String) ShareSDK.shared().get(ShareSDK.shared().size() - 1).get("url");
        assertTrue(WebPages.get(invite).contains("林小满 邀请您成为合作商"));

        // the page's form: an empty or malformed number is refused, a good one accepts
        assertTrue(WebPages.get(invite + "?mobile=").contains("请填写正确的手机号"));
        assertTrue(WebPages.get(invite + "?mobile=1390000").contains("请填写正确的手机号"));
        assertTrue(WebPages.get(invite + "?mobile=13900000009").contains("已接受邀请"));
        // An unknown invite code answers 404 instead of a page.
        assertEquals(404, ((HttpURLConnection) new URL(server.host() + "/h5/cooperative/invite/RRD99999").openConnection())
                .getResponseCode());

        tap(center.findViewById(R.id.ll_invite));
        InviteListActivity invites = next(center, InviteListActivity.class);
        RecyclerView invited = invites.findViewById(R.id.list_invite);
        // The visitor who accepted is now a fourth invite, listed last.
        waitFor(() -> invited.getAdapter().getItemCount() == 4);
        assertEquals("用户0009", text(invited, 3, R.id.txt_name));
        assertEquals("初级合作商", text(invited, 3, R.id.txt_invite_label));
    }
}
