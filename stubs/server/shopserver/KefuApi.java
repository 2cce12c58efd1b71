// Replacement for the customer service host (快商通, not available): its chat page and the order reports the app sends it, served under /kuaishang.cn/ on the shop server (URLConstant.KEFU_HOST points there).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import shopserver.Uploads.Answer;

import static shopserver.Pages.esc;

/**
 * GET /kuaishang.cn/bs/im.htm?cas&fi&ecInfo : the chat page; ecInfo (encodeURIComponent of {ecv, ecg}) is the visitor
 * and the goods being viewed. GET /kuaishang.cn/bs/ecNewOrder.htm and ecUpdateOrderStatus.htm ?cas&fi&ecInfo
 * ({ecv, eco}): a new order / an order's new status, kept by order number. Replies {errcode, errmsg, data}.
 */
final class KefuApi {

    static final String PREFIX = "/kuaishang.cn/bs/";

    private KefuApi() {
    }

    /** the chat address of this shop's account (what the shop's pages link to) */
    static String chatUrl(State state) {
        return state.host() + PREFIX + "im.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID";
    }

    static boolean serves(String path) {
        return path.startsWith(PREFIX);
    }

    static Answer serve(State state, String path, String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        Api.parseForm(rawQuery, q);
        JSONObject ecInfo;
        try {
            ecInfo = JSON.parseObject(q.get("ecInfo"));
        } catch (RuntimeException e) {
            ecInfo = null;
        }
        switch (path.substring(PREFIX.length())) {
            case "im.htm":
                return chat(state, ecInfo);
            case "ecNewOrder.htm":
                return order(state, ecInfo, "new");
            case "ecUpdateOrderStatus.htm":
                return order(state, ecInfo, "update");
            default:
                return Answer.text(404, "not found: " + path);
        }
    }

    private static Answer json(int code, String msg, Object data) {
        return new Answer(200, "application/json; charset=utf-8", Api.toBytes(Api.envelope(code, msg, data)));
    }

    /** The chat window: greets the visitor of ecInfo and shows the goods he came from. */
    private static Answer chat(State state, JSONObject ecInfo) {
        JSONObject ecv = ecInfo == null ? null : ecInfo.getJSONObject("ecv");
        JSONObject ecg = ecInfo == null ? null : ecInfo.getJSONObject("ecg");
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body>");
        h.append("<h1>").append(esc(state.getShop().name)).append(" 在线客服</h1>");
        if (ecv == null) {
            h.append("<p id=\"visitor\">访客您好，请问有什么可以帮您？</p>");
        } else {
            state.kefu().chats.add(ecInfo);
            h.append("<p id=\"visitor\">").append(esc(State.s(ecv, "vipName"))).append("（").append(esc(State.s(ecv, "vipNo")))
                    .append("）您好，请问有什么可以帮您？</p>");
        }
        if (ecg != null && !State.s(ecg, "goodsNo").isEmpty()) {
            h.append("<div id=\"goods\"><img src=\"").append(esc(State.s(ecg, "goodsPhoto"))).append("\"><a href=\"")
                    .append(esc(State.s(ecg, "goodsLinks"))).append("\">").append(esc(State.s(ecg, "goodsName")))
                    .append("</a> ¥").append(esc(State.s(ecg, "goodsPrice"))).append("</div>");
        }
        h.append("</body></html>");
        return new Answer(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An order report (new or a status update): kept by order number, the latest wins. */
    private static Answer order(State state, JSONObject ecInfo, String kind) {
        JSONObject eco = ecInfo == null ? null : ecInfo.getJSONObject("eco");
        String orderNo = eco == null ? "" : State.s(eco, "orderNo");
        if (orderNo.isEmpty()) return json(Api.BAD_PARAM, "ecInfo缺少订单信息", null);
        KefuData kefu = state.kefu();
        JSONObject kept = new JSONObject(true);
        kept.putAll(eco);
        if (kept.getJSONArray("goods") == null) kept.put("goods", new JSONArray());
        kept.put("ecv", ecInfo.getJSONObject("ecv"));
        kefu.orders.put(orderNo, kept);
        kefu.reports.add(kind + " " + orderNo);
        JSONObject d = new JSONObject(true);
        d.put("orderNo", orderNo);
        d.put("status", State.s(eco, "status"));
        return json(0, "ok", d);
    }
}
