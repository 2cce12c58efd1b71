// Replacement for the shop's server (not available): Getui push — the client id each device's Getui SDK got, bound to the account using the device, to which the shop pushes.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.PushDevice;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class PushApi {

    private final State state;

    private PushApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        PushApi a = new PushApi(state);
        router.add("POST", "BIND_GT_CLIENT_ID", "/api/push/bind.json", a::bind);
    }

    /**
     * BIND_GT_CLIENT_ID: device_id, client_id, device_type ("1" iOS, "2" Android), token (optional: without it the
     * device is kept with no account). A device has one client id and one account: binding again replaces both.
     */
    JSONObject bind(Req r) {
        String deviceId = r.required("device_id", "缺少设备号");
        String clientId = r.required("client_id", "缺少个推clientId");
        String deviceType = r.required("device_type", "缺少设备类型");
        if (!deviceType.equals("1") && !deviceType.equals("2")) throw refuse(BAD_PARAM, "设备类型不正确");
        Account a = r.p("token").isEmpty() ? null : AccountApi.who(state, r);
        PushDevice d = state.pushDevices().computeIfAbsent(deviceId, PushDevice::new);
        d.clientId = clientId;
        d.deviceType = deviceType;
        d.mobile = a == null ? "" : a.mobile;
        JSONObject data = new JSONObject(true);
        data.put("device_id", d.deviceId);
        data.put("client_id", d.clientId);
        data.put("device_type", d.deviceType);
        return ok(data);
    }
}
