/*
 * Exercises the settings screen through openSettings, which opens it from the mine tab and waits
 * until the member id is shown. Each test works one group of rows through the UI: avatar crop and
 * upload, area picker, switches, cache, update check, nickname, phone change by SMS code, address
 * page, about, and logout. Results are checked in the test server's state and again on the screen.
 * Results that go through the server are waited for. Local results are asserted right after the
 * click: the customer-service switch preference, the cache deletion and the started service.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.withdraw.view.activity.ClipImageActivity;
import com.velritia.rrdcommon.update.CheckUpdateService;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.AboutActivity;
import com.velritia.rrdcustomize.account.view.activity.ModifyNickNameActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.fragment.ModifyPhoneFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shopserver.State;

/**
 * The settings screen, opened from the mine tab's settings icon (JumpEvent 8): personal info, nickname, phone,
 * address and about, log out.
 */
public class SettingsActivityTest extends MineEntryTestCase {

    private SettingsActivity openSettings() {
        // Every test starts here. The wait on txt_account makes sure the account info has arrived
        // before any row is read or tapped.
        SettingsActivity settings = openFromMine(MOBILE, R.id.img_settings, SettingsActivity.class);
        waitFor(() -> "RRD10001".equals(text(settings, R.id.txt_account)));
        return settings;
    }

    @Test
    public void showsTheAccountAndSavesANewAvatarThroughTheCropScreenAndQiniu() throws IOException {
        SettingsActivity settings = openSettings();
        assertEquals("林小满", text(settings, R.id.txt_nick_name));
        assertEquals("13800000001", text(settings, R.id.txt_phone));
        assertEquals("中国 上海 上海市", text(settings, R.id.txt_area));
        assertEquals("女", text(settings, R.id.txt_sex));

        click(settings, R.id.rl_user_pic);
        // The avatar row opens a dialog whose list holds the picture sources, and position 1 is
        // the album.
        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet.getChildAt(1), 1, 1); // 从相册选择
        grantAndPickFromAlbum(settings, photo("me.png"));
        // Picking from the album starts the crop screen for a result. The test builds that
        // ClipImageActivity from the same intent, confirms the crop, and hands its result intent
        // back to settings itself.
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        click(clip, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        // The server stores the new avatar as a key starting with "uploads/". The rest of that key
        // must name an upload the server holds.
        waitFor(() -> server.state().getAccount(MOBILE).getAvatar().startsWith("uploads/"));
        String key = server.state().getAccount(MOBILE).getAvatar().substring("uploads/".length());
        assertNotNull(server.state().getUpload(key));
    }

    @Test
    public void savesTheAreaPickedAndTheSwitchesClearsTheCacheAndChecksForUpdates() throws IOException {
        SettingsActivity settings = openSettings();

        // Until the region list has loaded, tapping the area row shows no picker. So the click is
        // repeated inside the wait until an AlertDialog is showing.
        waitFor(() -> { // until the regions have come (GET_REGION_LIST)
            click(settings, R.id.rl_area);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.findViewById(R.id.wheel_province);
        NumberPicker city = picker.findViewById(R.id.wheel_city);
        // Each wheel is scrolled up by a third of its height, landing on the entries named in the
        // comments. The county wheel is left at its first entry, and the positive button saves all
        // three.
        province.scrollBy(0, -province.getHeight() / 3); // 广东
        city.scrollBy(0, -city.getHeight() / 3); // 深圳市, first county 福田区
        click(((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "广东 深圳市 福田区".equals(server.state().getAccount(MOBILE).getArea()));
        waitFor(() -> "广东 深圳市 福田区".equals(text(settings, R.id.txt_area)));

        SwitchButton messages = settings.findViewById(R.id.switch_notify);
        assertTrue(messages.isChecked());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (5, 5) toggles the switch. Once it is off, the server keeps the
        // account's notify flag as the string "0" and the local preference records the closed
        // state.
        messages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> !messages.isChecked());
        assertEquals("0", server.state().getAccount(MOBILE).getIsNotify());
        waitFor(() -> PreferencesUtils.getSharePreBoolean(settings, "notification_switch_closed"));

        SwitchButton kefu = settings.findViewById(R.id.switch_kefu);
        assertTrue(kefu.isChecked());
        // Only the local preference is checked for the customer-service switch, and it holds as
        // soon as the click returns.
        click(kefu);
        assertTrue(PreferencesUtils.getSharePreBoolean(settings, "kefu_switch_closed"));

        // A file created in the cache directory must be gone once the clear-cache row is tapped.
        File cached = new File(settings.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        click(settings, R.id.rl_cache);
        assertFalse(cached.exists());

        while (shadowOf(settings).getNextStartedService() != null) ; // the main screen's services
        // Services already started by the main screen are drained just above, so the next started
        // service is the one this click starts: CheckUpdateService with the check-update action.
        click(settings, R.id.rl_update);
        Intent check = shadowOf(settings).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        assertEquals("action_check_update", check.getAction());
    }

    @Test
    public void nicknameIsSavedOnTheServerAndShownBackOnTheSettingsScreen() {
        SettingsActivity settings = openSettings();
        click(settings, R.id.rl_nick_name);
        ModifyNickNameActivity nick = next(settings, ModifyNickNameActivity.class);
        TextView save = nick.getBaseActionBar().getTvRightText();
        assertEquals("林小满", text(nick, R.id.edt_nickname));
        // Save stays disabled while the nickname is unchanged or empty. It enables only for a new,
        // non-empty value.
        assertFalse(save.isEnabled()); // unchanged
        type(nick, R.id.edt_nickname, "");
        assertFalse(save.isEnabled());
        type(nick, R.id.edt_nickname, "小满咖啡");
        assertTrue(save.isEnabled());
        click(save);
        // The nickname screen finishes after the save. The server's account name and the settings
        // row must both show the new name.
        waitFor(nick::isFinishing);
        assertEquals("小满咖啡", server.state().getAccount(MOBILE).getName());
        assertEquals("小满咖啡", text(settings, R.id.txt_nick_name));
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumberAndAWrongCodeGetsTheServersMessage() {
        SettingsActivity settings = openSettings();
        click(settings, R.id.rl_phone_num);
        // The phone row adds ModifyPhoneFragment as a dialog. Its view holds the number field, the
        // code field and the send and confirm buttons.
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModifyPhoneFragment).findFirst().get()).requireView();
        String newMobile = "13900000009";
        ((TextView) dialog.findViewById(R.id.et_phone)).setText(newMobile);
        click(dialog.findViewById(R.id.tv_send_code));
        waitFor(() -> server.state().lastSmsCode(newMobile, State.SmsCode.LOGIN) != null);
        // The real code is read from the server's SMS log for the new number. A wrong code is made
        // from it by changing the first digit: 123456 becomes 223456, and 523456 becomes 123456.
        String code = server.state().lastSmsCode(newMobile, State.SmsCode.LOGIN);

        ((TextView) dialog.findViewById(R.id.et_code)).setText(code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the server's error text shows as a toast and the account is still
        // stored under the old mobile.
        assertNotNull(server.state().getAccount(MOBILE));

        ((TextView) dialog.findViewById(R.id.et_code)).setText(code);
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor(() -> server.state().getAccount(newMobile) != null);
        // With the right code the account moves: the old mobile no longer finds it, and under the
        // new mobile it keeps its name.
        assertNull(server.state().getAccount(MOBILE));
        assertEquals("林小满", server.state().getAccount(newMobile).getName());
        waitFor(() -> newMobile.equals(text(settings, R.id.txt_phone)));
    }

    @Test
    public void addressRowOpensTheAccountsAddressPageAndAboutShowsTheVersion() throws IOException {
        SettingsActivity settings = openSettings();
        click(settings, R.id.rl_address);
        WebActivity web = next(settings, WebActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.base_webview)).getLastLoadedUrl();
        // The address page is MY_ADDRESS with the session token in the query. Fetching it from the
        // test server must give 200 and a body with the account's address.
        assertTrue(page.startsWith(URLConstant.MY_ADDRESS + "?token="));
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(readAll(in), StandardCharsets.UTF_8).contains("徐汇区漕溪北路88号 1201室"));
        }

        // The settings row shows the bare version. The about screen shows the same version after a
        // prefix and a V.
        assertEquals("1.0.0", text(settings, R.id.txt_version));
        click(settings, R.id.rl_about_app);
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("当前版本号: V1.0.0", text(about, R.id.txt_version));
    }

    @Test
    public void logoutConfirmedEndsTheSessionAndReturnsToTheLauncher() {
        SettingsActivity settings = openSettings();
        String token = UserCache.get().getToken();
        click(settings, R.id.logout_relativelayout);
        // Logout asks through a platform AlertDialog, not the AppCompat one the area picker uses.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming removes the server session for the captured token and finishes settings. The
        // main screen then starts StartActivity and UserCache is cleared.
        waitFor(() -> server.state().getSession(token) == null);
        assertTrue(settings.isFinishing());
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        assertNull(UserCache.get());
    }

    /**
     * Copies the stream into a byte array in 4096-byte chunks, stopping once read returns no more
     * bytes.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
