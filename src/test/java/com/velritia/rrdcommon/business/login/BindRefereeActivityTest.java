/*
 * Covers binding a referee on a new account's first login, first with a member number and then by
 * skipping. loginNewAccount makes the real SMS-code and phone-login requests against the stub
 * server and parses the reply into the User that the screen expects. Both tests confirm through
 * the RefereeFragment dialog, then check that the main screen was started and that the server
 * recorded the referee.
 */
package com.velritia.rrdcommon.business.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.activity.BindRefereeActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.State.SmsCode;

/**
 * Binding a referee on first login: the login presenters open BindRefereeActivity with the User they parse from
 * PHONE_LOGIN's reply when it says is_invitation "true" (a new account of a shop that wants referees).
 */
public class BindRefereeActivityTest extends ShopTestCase {

    /**
     * A mobile with no account in the shop state, so phone login creates the account and replies
     * with is_invitation "true".
     */
    private static final String NEW_MOBILE = "13900000009";

    @Test
    public void bindsAMemberTheServerKnowsAndOpensTheMainScreen() {
        // The server refuses an unknown member number with a toast and no dialog. A known one
        // opens the confirm dialog, which shows that member's nickname.
        User user = loginNewAccount();
        BindRefereeActivity activity = open(user);

        type(activity, "RRD99999");
        click(activity.findViewById(R.id.btn_bind));
        waitFor(() -> "推荐人会员号不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, "RRD10001");
        click(activity.findViewById(R.id.btn_bind));
        View dialog = confirmDialog(activity);
        assertEquals("林小满", ((TextView) dialog.findViewById(R.id.txt_nick_name)).getText().toString());
        click(dialog.findViewById(R.id.btn_confirm));

        assertMainScreenStarted(activity);
        assertEquals("RRD10001", server.state().getAccount(NEW_MOBILE).getReferee());
        // Binding also caches the login token the phone-login reply carried.
        assertEquals(user.getToken(), UserCache.getToken());
    }

    @Test
    public void skippingBindsTheShop() {
        BindRefereeActivity activity = open(loginNewAccount());
        // The skip row is visible for a new account.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_jump).getVisibility());

        click(activity.findViewById(R.id.btn_jump));
        View dialog = confirmDialog(activity);
        assertEquals(server.state().getShop().getName(),
                ((TextView) dialog.findViewById(R.id.txt_nick_name)).getText().toString());
        click(dialog.findViewById(R.id.btn_confirm));

        assertMainScreenStarted(activity);
        // Skipping records the shop's own id as the referee.
        assertEquals(server.state().getShop().getId(), server.state().getAccount(NEW_MOBILE).getReferee());
    }

    /** LOGIN_SMS_CODE + PHONE_LOGIN for a mobile the shop doesn't know, the reply parsed as LoginPresenter does. */
    private User loginNewAccount() {
        // One holder slot is shared by both requests. It is cleared between them, so the second
        // wait cannot be satisfied by the SMS-code reply.
        BaseLoginBiz biz = new BaseLoginBiz();
        JSONObject[] reply = new JSONObject[1];
        biz.reqSendCode(NEW_MOBILE, into(reply));
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        // The SMS code is read from the stub server's state, which avoids any real message.
        biz.phoneLogin(NEW_MOBILE, server.state().lastSmsCode(NEW_MOBILE, SmsCode.LOGIN), null, into(reply));
        waitFor(() -> reply[0] != null);
        assertEquals("true", reply[0].getString("is_invitation"));
        // The reply goes out as a string and comes back as a User through fastjson, the way the
        // login presenter parses it.
        return JSON.parseObject(reply[0].toJSONString(), User.class);
    }

    /**
     * A Callback that stores each successful reply in the holder. Any failure is thrown as an
     * AssertionError carrying the server's message.
     */
    private static Callback into(JSONObject[] reply) {
        return new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                reply[0] = json;
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    /**
     * The parsed User goes in the "user" extra, which is where the activity reads it from.
     */
    private static BindRefereeActivity open(User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindRefereeActivity.class).putExtra("user", user);
        return Robolectric.buildActivity(BindRefereeActivity.class, intent).setup().get();
    }

    /**
     * Sets the member number directly, with no key events.
     */
    private static void type(BindRefereeActivity activity, String memberNo) {
        ((TextView) activity.findViewById(R.id.edt_account)).setText(memberNo);
    }

    /** The RefereeFragment dialog the activity shows once GET_REFEREE_INFO has answered. */
    private View confirmDialog(BindRefereeActivity activity) {
        // requireView throws if the dialog has no view yet.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RefereeFragment") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("RefereeFragment").requireView();
    }

    private void assertMainScreenStarted(BindRefereeActivity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent from the queue as it returns it. The
        // one-element array lets the lambda hand the Intent back out to the test.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.velritia.rrdcustomize.MAIN", started[0].getAction());
    }
}
