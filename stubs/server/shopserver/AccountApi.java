// Replacement for the shop's server (not available): accounts — SMS login codes, phone login, tokens and the account info.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.SmsCode;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_LOGGED_IN;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class AccountApi {

    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Random RANDOM = new SecureRandom();

    private final State state;

    private AccountApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        AccountApi a = new AccountApi(state);
        router.add("POST", "LOGIN_SMS_CODE", "/api/login/sms_code.json", a::sendLoginCode);
        router.add("POST", "PHONE_LOGIN", "/api/login/phone.json", a::phoneLogin);
        router.add("GET", "GET_USER_INFO", "/api/user/info.json", a::userInfo);
        router.add("GET", "LOGOUT", "/api/user/logout.json", a::logout);
    }

    // ------------------------------------------------------------------ shared helpers

    /** The account the request's token belongs to, or the 40001 refusal. */
    static Account who(State state, Req r) {
        String token = r.p("token");
        String mobile = token.isEmpty() ? null : state.tokens().get(token);
        Account a = mobile == null ? null : state.accounts().get(mobile);
        if (a == null) throw refuse(NOT_LOGGED_IN, "未登录");
        return a;
    }

    static String checkMobile(String mobile) {
        if (mobile.isEmpty()) throw refuse(BAD_PARAM, "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) throw refuse(BAD_PARAM, "手机号格式不正确");
        return mobile;
    }

    /** Issues a fresh 6-digit code to a mobile for a purpose; earlier unused codes of that purpose stop working. */
    static SmsCode issueCode(State state, String mobile, String type) {
        for (SmsCode c : state.smsCodes()) {
            if (c.mobile.equals(mobile) && c.type.equals(type)) c.used = true;
        }
        SmsCode c = new SmsCode(mobile, type, String.format("%06d", RANDOM.nextInt(1000000)));
        state.smsCodes().add(c);
        // stands in for the SMS gateway: whoever runs the server reads the code here
        System.out.println("[shop-server] SMS to " + mobile + " (" + type + "): 验证码 " + c.code);
        return c;
    }

    /** Checks (and uses up) the last code issued to a mobile for a purpose. */
    static void useCode(State state, String mobile, String type, String code) {
        if (code.isEmpty()) throw refuse(BAD_PARAM, "请输入验证码");
        SmsCode last = null;
        for (SmsCode c : state.smsCodes()) {
            if (c.mobile.equals(mobile) && c.type.equals(type)) last = c;
        }
        if (last == null) throw refuse(BAD_PARAM, "请先获取验证码");
        if (last.used) throw refuse(BAD_PARAM, "验证码已失效，请重新获取");
        if (!last.code.equals(code)) throw refuse(BAD_PARAM, "验证码错误");
        last.used = true;
    }

    /** ShopServer.login(mobile): the SMS-code + PHONE_LOGIN flow without HTTP; returns the token. */
    static String loginWithIssuedCode(State state, String mobile) {
        SmsCode c = issueCode(state, checkMobile(mobile), SmsCode.LOGIN);
        Req r = new Req("POST", "/api/login/phone.json");
        r.params.put("mobile", mobile);
        r.params.put("sms_str", c.code);
        return new AccountApi(state).phoneLogin(r).getString("token");
    }

    // ------------------------------------------------------------------ handlers

    /** LOGIN_SMS_CODE: mobile → a code kept in state (State.getSmsCodes()). */
    JSONObject sendLoginCode(Req r) {
        String mobile = checkMobile(r.p("mobile"));
        issueCode(state, mobile, SmsCode.LOGIN);
        JSONObject data = new JSONObject(true);
        data.put("mobile", mobile);
        data.put("expire", 300);
        return ok(data);
    }

    /**
     * PHONE_LOGIN: mobile + sms_str. An unknown mobile gets a new account (which must then bind a referee
     * when the shop requires one). LoginPresenter reads status/is_invitation/token/... from the top level
     * of the reply; they are also under data.
     */
    JSONObject phoneLogin(Req r) {
        String mobile = checkMobile(r.p("mobile"));
        useCode(state, mobile, SmsCode.LOGIN, r.p("sms_str"));
        Account a = state.accounts().get(mobile);
        if (a == null) {
            a = new Account(mobile, "RRD" + state.newId());
            state.accounts().put(mobile, a);
        }
        // a key WX_LOGIN answered: the WeChat user who logged in is bound to this mobile
        String openid = state.wechatKeys().remove(r.p("key"));
        if (openid != null) state.wechatAccounts().put(openid, mobile);
        return loginReply(state, a, r.p("key"));
    }

    /** The reply of a login (PHONE_LOGIN, WX_LOGIN): a new token for the account, and what the app's User holds. */
    static JSONObject loginReply(State state, Account a, String key) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens().put(token, a.mobile);

        JSONObject user = new JSONObject(true);
        user.put("status", "1");
        user.put("is_invitation", state.getShop().requireReferee && a.referee.isEmpty() ? "true" : "false");
        user.put("token", token);
        user.put("is_guider", a.isGuider);
        user.put("is_guider_disable", a.isGuiderDisable);
        user.put("is_recommend", a.isRecommend);
        user.put("mobile", a.mobile);
        user.put("key", key);
        JSONObject reply = ok(user);
        for (String k : user.keySet()) reply.put(k, user.get(k));
        return reply;
    }

    /** GET_USER_INFO: the AccountInfo of the token's account. */
    JSONObject userInfo(Req r) {
        Account a = who(state, r);
        JSONObject d = new JSONObject(true);
        d.put("mobile", a.mobile);
        d.put("name", a.name);
        d.put("avatar", state.fileUrl(a.avatar));
        d.put("gender", a.gender);
        d.put("country", a.country);
        d.put("province", a.province);
        d.put("city", a.city);
        d.put("member_account", a.memberAccount);
        d.put("is_notify", a.isNotify);
        d.put("is_guider", a.isGuider);
        d.put("is_guider_disable", a.isGuiderDisable);
        d.put("is_recommend", a.isRecommend);
        d.put("balance", a.getBalance());
        d.put("funcs", MineApi.funcsOf(state, a));
        JSONObject kefu = new JSONObject(true);
        kefu.putAll(state.getShop().kefu);
        if (kefu.containsKey("icon")) kefu.put("icon", state.fileUrl(kefu.getString("icon")));
        d.put("kefu", kefu);
        return ok(d);
    }

    /** LOGOUT: the token's session ends (the token no longer works). */
    JSONObject logout(Req r) {
        Account a = who(state, r);
        state.tokens().remove(r.p("token"));
        JSONObject d = new JSONObject(true);
        d.put("mobile", a.mobile);
        return ok(d);
    }
}
