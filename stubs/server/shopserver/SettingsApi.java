// Replacement for the shop's server (not available): personal info — nickname, avatar, area, bound phone and the message switch.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.Region;
import shopserver.State.SmsCode;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class SettingsApi {

    /** longest nickname, in characters */
    static final int NAME_MAX = 20;

    private final State state;

    private SettingsApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        SettingsApi s = new SettingsApi(state);
        router.add("POST", "MODIFY_USER_INFO", "/api/user/modify.json", s::modifyUserInfo);
        router.add("POST", "MODIFY_PHONE", "/api/user/modify_phone.json", s::modifyPhone);
        router.add("POST", "CHANGE_NOTIFY_STATUS", "/api/user/notify.json", s::changeNotify);
    }

    /**
     * MODIFY_USER_INFO: any of name, avatar (a URL under /files/ of a file the server has), country / province / city
     * (an area id from GET_REGION_LIST is kept as its name, other text as it is). Answers the fields now held.
     */
    JSONObject modifyUserInfo(Req r) {
        Account a = AccountApi.who(state, r);
        String name = r.p("name"), avatar = r.p("avatar");
        String country = r.p("country"), province = r.p("province"), city = r.p("city");
        if (name.isEmpty() && avatar.isEmpty() && country.isEmpty() && province.isEmpty() && city.isEmpty()) {
            throw refuse(BAD_PARAM, "没有要修改的资料");
        }
        if (name.codePointCount(0, name.length()) > NAME_MAX) throw refuse(BAD_PARAM, "昵称不能超过" + NAME_MAX + "个字");
        String avatarPath = avatar.isEmpty() ? "" : filePath(avatar);
        if (!name.isEmpty()) a.name = name;
        if (!avatarPath.isEmpty()) a.avatar = avatarPath;
        if (!country.isEmpty()) a.country = areaName(country);
        if (!province.isEmpty()) a.province = areaName(province);
        if (!city.isEmpty()) a.city = areaName(city);
        JSONObject d = new JSONObject(true);
        d.put("name", a.name);
        d.put("avatar", state.fileUrl(a.avatar));
        d.put("country", a.country);
        d.put("province", a.province);
        d.put("city", a.city);
        return ok(d);
    }

    /** The path under /files/ of a URL this server serves (an upload or a data file), or the refusal. */
    private String filePath(String url) {
        String prefix = state.host() + "/files/";
        String path = url.startsWith(prefix) ? url.substring(prefix.length()) : "";
        boolean exists = path.startsWith("uploads/")
                ? state.getUpload(path.substring("uploads/".length())) != null
                : !path.isEmpty() && !path.contains("..") && new File(state.dataDir(), "files/" + path).isFile();
        if (!exists) throw refuse(BAD_PARAM, "头像图片不存在，请重新上传");
        return path;
    }

    private String areaName(String value) {
        Region region = state.getRegion(value);
        return region == null ? value : region.name;
    }

    /**
     * MODIFY_PHONE: mobile + sms_str, the code LOGIN_SMS_CODE sent to the new mobile (MainBiz.reqSendCode). The account,
     * its sessions and orders move to the new mobile.
     */
    JSONObject modifyPhone(Req r) {
        Account a = AccountApi.who(state, r);
        String mobile = AccountApi.checkMobile(r.p("mobile"));
        if (mobile.equals(a.mobile)) throw refuse(REFUSED, "新手机号与当前绑定的手机号相同");
        if (state.getAccount(mobile) != null) throw refuse(REFUSED, "该手机号已绑定其他账号");
        AccountApi.useCode(state, mobile, SmsCode.LOGIN, r.p("sms_str"));
        state.changeMobile(a, mobile);
        JSONObject d = new JSONObject(true);
        d.put("mobile", a.mobile);
        return ok(d);
    }

    /** CHANGE_NOTIFY_STATUS: status "1" (push messages on) or "0" (off). */
    JSONObject changeNotify(Req r) {
        Account a = AccountApi.who(state, r);
        String status = r.p("status");
        if (!"0".equals(status) && !"1".equals(status)) throw refuse(BAD_PARAM, "参数status不正确");
        a.isNotify = status;
        JSONObject d = new JSONObject(true);
        d.put("is_notify", a.isNotify);
        return ok(d);
    }
}
