/*
 * Drives login starting from the launcher intent: StartActivity, with no saved account, starts
 * LoginActivity, which is built from that intent. Phone login types a number, asks for a code the
 * test server records, and types that code back. WeChat login waits for the button, records WeChat
 * as installed, and feeds WXEntryActivity an approved login for a code the server issued for a
 * WeChat user. It then follows the app: a known user goes straight to MainActivity, and an unknown
 * one goes to RegisterActivity. From there a number with an account leads to MainActivity, and a
 * new number leads to BindRefereeActivity. Each step takes the next started intent through
 * nextScreen and builds the activity from it.
 */
package com.velritia.rrdcustomize.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.activity.BindRefereeActivity;
import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.RegisterActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WeChatApp;
import com.velritia.rrdcustomize.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.State.SmsCode;

/**
 * Logging in on the login page the launcher opens — a phone number and the SMS code the server issued;
 * a WeChat user the shop doesn't know yet binds a phone on RegisterActivity (PHONE_LOGIN/WX_LOGIN status "2").
 */
public class LoginActivityTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneAndTheIssuedCodeOpenTheMainScreen() {
        LoginActivity login = openLogin();
        requestCode(login, MOBILE);
        // The code typed is the last one the server issued for this number for login.
        type(login, R.id.et_code, server.state().lastSmsCode(MOBILE, SmsCode.LOGIN));
        click(login.findViewById(R.id.b_login));

        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // After starting the main screen the login page finishes itself, and UserCache holds the
        // number.
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, UserCache.get().getMobile());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndLogsNobodyIn() {
        LoginActivity login = openLogin();
        String issued = requestCode(login, MOBILE);
        // Picks a code sure to differ from the issued one: 000000, or 000001 when 000000 is what
        // was issued.
        type(login, R.id.et_code, issued.equals("000000") ? "000001" : "000000");
        click(login.findViewById(R.id.b_login));

        // The toast shows the server's message for a wrong code.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started and no token is saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserCache.getToken());
    }

    @Test
    public void weChatUserWithoutAccountBindsAPhoneOnRegisterActivity() {
        LoginActivity login = openLogin();
        tapWeChatLogin(login);
        // approveLogin builds the intent WXEntryActivity receives when WeChat returns an approved
        // login carrying the server's code for this user.
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.approveLogin(app, server.wechatCode("o-new-wechat-user"))).setup();
        Intent bind = nextScreen(login);
        // The server knows no account for this WeChat user, so the app opens RegisterActivity to
        // bind a phone.
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        requestCode(register, MOBILE);
        type(register, R.id.et_code, server.state().lastSmsCode(MOBILE, SmsCode.LOGIN));
        click(register.findViewById(R.id.b_binding));

        assertEquals(MainActivity.class.getName(), nextScreen(register).getComponent().getClassName());
        // The server now links the WeChat user to the bound number, and the register screen
        // returns RESULT_OK to its caller.
        assertEquals(MOBILE, server.state().getWechatAccount("o-new-wechat-user"));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    @Test
    public void weChatUserOfAnAccountLogsInStraightAway() {
        LoginActivity login = openLogin();
        tapWeChatLogin(login);
        // This WeChat user is already linked to MOBILE on the server, so no register step follows.
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.approveLogin(app, server.wechatCode("o6_lin_xiaoman"))).setup();

        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, UserCache.get().getMobile());
    }

    @Test
    public void aNewAccountBoundFromWeChatGoesOnToBindAReferee() {
        // This number has no account yet, unlike MOBILE.
        String mobile = "13900000009";
        LoginActivity login = openLogin();
        tapWeChatLogin(login);
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.approveLogin(app, server.wechatCode("o-another-wechat-user"))).setup();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextScreen(login)).setup().get();
        // requestCode runs first, and the code it returns is typed into the same screen.
        type(register, R.id.et_code, requestCode(register, mobile));
        click(register.findViewById(R.id.b_binding));

        Intent referee = nextScreen(register);
        assertEquals(BindRefereeActivity.class.getName(), referee.getComponent().getClassName());
        // The new account goes to BindRefereeActivity, which receives the User as a serializable
        // extra.
        assertEquals(mobile, ((User) referee.getSerializableExtra("user")).getMobile());
        assertEquals(mobile, server.state().getWechatAccount("o-another-wechat-user"));
    }

    /** Taps the WeChat button once the remote config has shown it (WeChat installed on the device). */
    private void tapWeChatLogin(LoginActivity login) {
        View wxLogin = login.findViewById(R.id.ll_wx_login);
        waitFor(() -> wxLogin.getVisibility() == View.VISIBLE);
        // WeChat is recorded as installed only after the button appears and just before the tap.
        WeChatApp.install(app);
        click(wxLogin);
    }

    /** The login page as the launcher opens it when no account is saved. */
    private LoginActivity openLogin() {
        // The package's launch intent is what a home screen sends, so StartActivity starts as it
        // does on a real launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Types the mobile and taps "get code"; returns the code the server issued. */
    private String requestCode(Activity activity, String mobile) {
        type(activity, R.id.et_phone, mobile);
        click(activity.findViewById(R.id.tv_send_code));
        // Waits until the server has a login code for the number, then returns it.
        waitFor(() -> server.state().lastSmsCode(mobile, SmsCode.LOGIN) != null);
        return server.state().lastSmsCode(mobile, SmsCode.LOGIN);
    }

    private Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        // Polls until the activity has started something; the one-element array carries the intent
        // out of the lambda.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

}
