// Replacement for the shop's server (not available): the shared layer's rest — the app version on offer and the guide's customer purchase records.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.AppVersion;
import shopserver.State.Order;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class CommonApi {

    private final State state;

    private CommonApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        CommonApi c = new CommonApi(state);
        router.add("GET", "GET_APP_VERSION", "/api/app/version.json", c::appVersion);
        router.add("GET", "GUIDE_CONSUMER_ORDER_LIST", "/api/guide/consumer_orders.json", c::consumerOrders);
    }

    /** GET_APP_VERSION: type ("1" Android) → the version published for it: version_code, version_name, content, download_url, is_force. */
    JSONObject appVersion(Req r) {
        AppVersion v = state.getAppVersion(r.required("type", "参数type不能为空"));
        if (v == null) throw refuse(NOT_FOUND, "暂无版本信息");
        JSONObject d = new JSONObject(true);
        d.put("version_code", v.versionCode);
        d.put("version_name", v.versionName);
        d.put("content", v.content);
        d.put("download_url", state.fileUrl(v.downloadUrl));
        d.put("is_force", v.isForce);
        return ok(d);
    }

    /**
     * GUIDE_CONSUMER_ORDER_LIST: the paid orders (status not "0") of the customers whose referee is the logged-in
     * guide, newest first; type "0"/"1" keeps the unsettled/settled ones (settled = the order is done, status "3");
     * offset, limit page them → data.data[] {order_sn, order_nickname, created_at, credit, status}.
     * The guide's credit is one point per whole yuan of the goods (postage left out).
     */
    JSONObject consumerOrders(Req r) {
        Account guide = AccountApi.who(state, r);
        String type = r.p("type");
        List<Order> found = new ArrayList<>();
        for (Order o : state.orders()) {
            Account buyer = state.getAccount(o.mobile);
            if (buyer == null || !buyer.referee.equals(guide.memberAccount) || "0".equals(o.status)) continue;
            if (type.isEmpty() || type.equals(settled(o))) found.add(o);
        }
        found.sort(Comparator.comparing((Order o) -> o.createdAt).reversed());
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            Order o = found.get(i);
            JSONObject j = new JSONObject(true);
            j.put("order_sn", o.orderSn);
            j.put("order_nickname", state.getAccount(o.mobile).name);
            j.put("created_at", o.createdAt);
            j.put("credit", TweeterApi.goodsAmount(o).setScale(0, RoundingMode.DOWN).toPlainString());
            j.put("status", settled(o));
            list.add(j);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        return ok(d);
    }

    private static String settled(Order o) {
        return "3".equals(o.status) ? "1" : "0";
    }
}
