// Replacement for the shop's server (not available): WeChat login, and the login flow after it — looking up and binding the referee (推荐人) of a new account.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import shopserver.Api.Req;
import shopserver.State.Account;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class LoginApi {

    /** the app's member_account for "no referee": the shop itself becomes the referee */
    private static final String SKIP = "0";

    private final State state;

    private LoginApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        LoginApi a = new LoginApi(state);
        router.add("POST", "WX_LOGIN", "/api/login/wechat.json", a::wxLogin);
        router.add("GET", "GET_REFEREE_INFO", "/api/referee/info.json", a::refereeInfo);
        router.add("POST", "BIND_REFEREE", "/api/referee/bind.json", a::bindReferee);
    }

    /**
     * WX_LOGIN: appid + code (the WeChat auth code, taken once). The WeChat user's account logs in as with PHONE_LOGIN;
     * a WeChat user no account has gets status "2" and a key, with which PHONE_LOGIN binds the mobile it logs in.
     */
    JSONObject wxLogin(Req r) {
        r.required("appid", "缺少appid");
        String openid = state.wechatCodes().remove(r.required("code", "微信授权失败"));
        if (openid == null) throw refuse(REFUSED, "微信授权已失效，请重新授权");
        String mobile = state.wechatAccounts().get(openid);
        if (mobile != null) return AccountApi.loginReply(state, state.accounts().get(mobile), r.p("key"));
        String key = UUID.randomUUID().toString().replace("-", "");
        state.wechatKeys().put(key, openid);
        JSONObject d = new JSONObject(true);
        d.put("status", "2");
        d.put("key", key);
        JSONObject reply = ok(d);
        reply.putAll(d);
        return reply;
    }

    /**
     * The referee {id, title, logo} an account may bind: a member number the server knows (not the account's own),
     * or the shop (its id, or "0" for skipping) when the account is not required to name one (is_recommend "1").
     */
    private JSONObject referee(Account a, String id) {
        if (!a.referee.isEmpty()) throw refuse(REFUSED, "已绑定推荐人");
        JSONObject d = new JSONObject(true);
        if (SKIP.equals(id) || state.getShop().id.equals(id)) {
            if ("1".equals(a.isRecommend)) throw refuse(REFUSED, "请填写推荐人会员号");
            d.put("id", state.getShop().id);
            d.put("title", state.getShop().name);
            d.put("logo", state.fileUrl(state.getShop().logo));
            return d;
        }
        Account guider = null;
        for (Account o : state.accounts().values()) {
            if (o.memberAccount.equalsIgnoreCase(id)) guider = o;
        }
        if (guider == null) throw refuse(NOT_FOUND, "推荐人会员号不存在");
        if (guider == a) throw refuse(REFUSED, "不能绑定自己为推荐人");
        d.put("id", guider.memberAccount);
        d.put("title", guider.name);
        d.put("logo", state.fileUrl(guider.avatar));
        return d;
    }

    /** GET_REFEREE_INFO: member_account (typed member number, or "0") + token → data {id, title, logo}. */
    JSONObject refereeInfo(Req r) {
        Account a = AccountApi.who(state, r);
        return ok(referee(a, r.required("member_account", "推荐人会员号不能为空")));
    }

    /** BIND_REFEREE: guider_id (the id GET_REFEREE_INFO answered) + token → records the referee on the account. */
    JSONObject bindReferee(Req r) {
        Account a = AccountApi.who(state, r);
        JSONObject d = referee(a, r.required("guider_id", "请选择推荐人"));
        a.referee = d.getString("id");
        return ok(d);
    }
}
