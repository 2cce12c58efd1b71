package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.velritia.rrdcommon.business.withdraw.view.activity.ClipImageActivity;
import com.velritia.rrdcommon.update.CheckUpdateService;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/** Job E2: personal info (SettingsActivity), opened from the mine tab's settings icon (JumpEvent 8). */
public class SettingsActivityTest extends MineEntryTestCase {

    private SettingsActivity openSettings() {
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
        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet.getChildAt(1), 1, 1); // 从相册选择
        grantAndPickFromAlbum(settings, photo("me.png"));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        click(clip, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        waitFor(() -> server.state().getAccount(MOBILE).getAvatar().startsWith("uploads/"));
        String key = server.state().getAccount(MOBILE).getAvatar().substring("uploads/".length());
        assertNotNull(server.state().getUpload(key));
    }

    @Test
    public void savesTheAreaPickedAndTheSwitchesClearsTheCacheAndChecksForUpdates() throws IOException {
        SettingsActivity settings = openSettings();

        waitFor(() -> { // until the regions have come (GET_REGION_LIST)
            click(settings, R.id.rl_area);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.findViewById(R.id.wheel_province);
        NumberPicker city = picker.findViewById(R.id.wheel_city);
        province.scrollBy(0, -province.getHeight() / 3); // 广东
        city.scrollBy(0, -city.getHeight() / 3); // 深圳市, first county 福田区
        click(((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "广东 深圳市 福田区".equals(server.state().getAccount(MOBILE).getArea()));
        waitFor(() -> "广东 深圳市 福田区".equals(text(settings, R.id.txt_area)));

        SwitchButton messages = settings.findViewById(R.id.switch_notify);
        assertTrue(messages.isChecked());
        long now = SystemClock.uptimeMillis();
        messages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> !messages.isChecked());
        assertEquals("0", server.state().getAccount(MOBILE).getIsNotify());
        waitFor(() -> PreferencesUtils.getSharePreBoolean(settings, "notification_switch_closed"));

        SwitchButton kefu = settings.findViewById(R.id.switch_kefu);
        assertTrue(kefu.isChecked());
        click(kefu);
        assertTrue(PreferencesUtils.getSharePreBoolean(settings, "kefu_switch_closed"));

        File cached = new File(settings.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        click(settings, R.id.rl_cache);
        assertFalse(cached.exists());

        while (shadowOf(settings).getNextStartedService() != null) ; // the main screen's services
        click(settings, R.id.rl_update);
        Intent check = shadowOf(settings).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        assertEquals("action_check_update", check.getAction());
    }
}
