// Replacement for the shop's server (not available): the H5 pages of the home tab and the order flow — the shop's home page, micro pages, discount activities, confirm order, the cashier and order detail — built from its state.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.State.Account;
import shopserver.State.Goods;
import shopserver.State.Order;
import shopserver.State.OrderItem;
import shopserver.Uploads.Answer;

import static shopserver.Pages.esc;

/**
 * Pages the app opens in its WebView (IndexFragment, WebActivity): URLConstant.getIndexUrl() ("/h5/", also the
 * shop's own home "/h5/shop/{shop_id}"), micro pages "/h5/feature/{id}", discount activities "/h5/discount/{id}"
 * (the cart's 查看活动), CONFIRM_ORDER_URL ("/h5/order/confirm?order_id="), the cashier its 立即支付 leads to
 * ("/h5/cashier/{order_sn}": WeChat Pay can't be had, so it shows the order and doesn't pay it; ShopServer.wechatPayOrder
 * stands in for the payment notice) and an order's detail_url ("/h5/order/{id}"). Links call the app as the shop's H5 does: goods through
 * WebviewContainer.callNative('dodopay_openDetailUrl'), all / new goods through 'dodopay_openPage', and plain links
 * the app intercepts (/user, /order, the kefu chat). Order pages take the account from the token BaseWebView appends.
 */
final class H5Pages {

    private static final Pattern SHOP = Pattern.compile("^/h5/shop/([^/]+)$");
    private static final Pattern FEATURE = Pattern.compile("^/h5/feature/([^/]+)$");
    private static final Pattern DISCOUNT = Pattern.compile("^/h5/discount/([^/]+)$");
    private static final Pattern ORDER = Pattern.compile("^/h5/order/([0-9]+)$");
    private static final String CONFIRM = "/h5/order/confirm";
    private static final Pattern CASHIER = Pattern.compile("^/h5/cashier/([^/]+)$");

    private H5Pages() {
    }

    static boolean serves(String path) {
        return path.equals("/h5") || path.equals("/h5/") || path.equals(CONFIRM) || SHOP.matcher(path).matches()
                || FEATURE.matcher(path).matches() || DISCOUNT.matcher(path).matches() || ORDER.matcher(path).matches()
                || CASHIER.matcher(path).matches();
    }

    static Answer serve(State state, String path, String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        Api.parseForm(rawQuery, q);
        Account a = account(state, q);
        Matcher m = SHOP.matcher(path);
        if (m.matches() && !m.group(1).equals(state.getShop().id)) return Pages.notFound(path);
        m = FEATURE.matcher(path);
        if (m.matches()) return feature(state, m.group(1));
        m = DISCOUNT.matcher(path);
        if (m.matches()) return discount(state, m.group(1));
        if (path.equals(CONFIRM)) return a == null ? loginFirst() : confirm(state, q.get("order_id"), a);
        m = CASHIER.matcher(path);
        if (m.matches()) return cashier(state, m.group(1));
        m = ORDER.matcher(path);
        if (m.matches()) return a == null ? loginFirst() : detail(state, m.group(1), a);
        return index(state);
    }

    /** the account of the token BaseWebView appends to a page's address, or null */
    static Account account(State state, Map<String, String> query) {
        String mobile = query.get("token") == null ? null : state.tokens().get(query.get("token"));
        return mobile == null ? null : state.getAccount(mobile);
    }

    static Answer page(String title, CharSequence body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer loginFirst() {
        return page("请先登录", "<p id=\"login\">请先登录后查看</p>");
    }

    /** a call of the app's JS interface, as the shop's H5 makes it */
    private static String callNative(String protocol, JSONObject params) {
        return esc("WebviewContainer.callNative('" + protocol + "','" + params.toJSONString().replace("'", "\\'") + "');return false;");
    }

    private static String goodsLink(State state, Goods g) {
        String url = state.host() + "/h5/shop/" + state.getShop().id + "/goods/" + g.id;
        JSONObject p = new JSONObject(true);
        p.put("encodeUrl", url);
        p.put("pageTitle", g.title);
        p.put("isFrom", "0");
        return "<a class=\"goods\" href=\"" + esc(url) + "\" onclick=\"" + callNative("dodopay_openDetailUrl", p) + "\">"
                + "<img src=\"" + esc(state.fileUrl(g.img)) + "\"><span>" + esc(g.title) + "</span> <b>¥"
                + esc(g.getPrice()) + "</b></a>";
    }

    static String openPage(String pageName, String text) {
        JSONObject p = new JSONObject(true);
        p.put("pageName", pageName);
        return "<a id=\"" + pageName + "\" href=\"#\" onclick=\"" + callNative("dodopay_openPage", p) + "\">" + esc(text) + "</a>";
    }

    private static String link(String url, String id, String text) {
        return "<a id=\"" + id + "\" href=\"" + esc(url) + "\">" + esc(text) + "</a>";
    }

    /** The H5 home page: the same modules as INDEX_DATA, the shop's goods as they are now, and its entries. */
    private static Answer index(State state) {
        MainData main = state.main();
        StringBuilder h = new StringBuilder();
        h.append("<h1 id=\"shop\">").append(esc(state.getShop().name)).append("</h1>");
        h.append("<nav>").append(openPage("allGoodsPage", "全部商品")).append(' ').append(openPage("newGoods", "新品"))
                .append(' ').append(link(state.host() + "/h5/order", "orders", "我的订单"))
                .append(' ').append(link(state.host() + "/h5/user", "user", "个人中心"))
                .append(' ').append(link(KefuApi.chatUrl(state), "kefu", "联系客服")).append("</nav>");
        for (JSONObject s : main.slides) {
            h.append("<a class=\"slide\" href=\"").append(esc(state.host() + s.getString("link_url"))).append("\"><img src=\"")
                    .append(esc(state.fileUrl(s.getString("img")))).append("\">").append(esc(State.s(s, "title"))).append("</a>");
        }
        if (!main.recommendTitle.isEmpty()) {
            h.append("<h2>").append(esc(main.recommendTitle)).append("</h2><div id=\"recommend\">");
            for (String id : main.recommendGoods) {
                Goods g = state.getGoods(id);
                if (g != null) h.append(goodsLink(state, g));
            }
            h.append("</div>");
        }
        h.append("<div id=\"showcase\">");
        for (JSONObject s : main.showcase) {
            h.append("<a href=\"").append(esc(state.host() + s.getString("link_url"))).append("\"><img src=\"")
                    .append(esc(state.fileUrl(s.getString("img")))).append("\" alt=\"").append(esc(State.s(s, "title"))).append("\"></a>");
        }
        h.append("</div><h2>全部商品</h2><div id=\"goods\">");
        for (Goods g : state.getGoods()) h.append(goodsLink(state, g));
        h.append("</div>");
        return page(state.getShop().name, h);
    }

    /** A micro page: its title and goods. */
    private static Answer feature(State state, String id) {
        for (JSONObject f : state.main().features) {
            if (!id.equals(f.getString("id"))) continue;
            StringBuilder h = new StringBuilder("<h1 id=\"title\">").append(esc(State.s(f, "title"))).append("</h1>");
            List<String> ids = f.getJSONArray("goods") == null ? java.util.Collections.emptyList()
                    : f.getJSONArray("goods").toJavaList(String.class);
            for (String gid : ids) {
                Goods g = state.getGoods(gid);
                if (g != null) h.append(goodsLink(state, g));
            }
            return page(State.s(f, "title"), h);
        }
        return Pages.notFound("/h5/feature/" + id);
    }

    /** A discount activity's page (the cart's 查看活动): its rule and its goods. */
    private static Answer discount(State state, String id) {
        Discount d = state.getDiscount(id);
        if (d == null) return Pages.notFound("/h5/discount/" + id);
        StringBuilder h = new StringBuilder("<h1 id=\"title\">").append(esc(d.title)).append("</h1>")
                .append("<p id=\"description\">").append(esc(d.description)).append("</p>");
        for (String gid : d.goodsIds) {
            Goods g = state.getGoods(gid);
            if (g != null) h.append(goodsLink(state, g));
        }
        return page(d.title, h);
    }

    private static String receiver(Order o, Account a) {
        JSONObject to = o.receiver;
        String name = to != null ? State.s(to, "consignee") : a.name;
        String mobile = to != null ? State.s(to, "mobile") : a.mobile;
        String where = to != null ? State.s(to, "city_name") + State.s(to, "district_name") + State.s(to, "address")
                : a.province + a.city;
        return "<div id=\"receiver\"><b>" + esc(name) + "</b> " + esc(mobile) + "<p>" + esc(where) + "</p></div>";
    }

    private static void items(StringBuilder h, Order o) {
        h.append("<ul id=\"items\">");
        for (OrderItem i : o.items) {
            h.append("<li>").append(esc(i.title)).append(i.propsStr.isEmpty() ? "" : " " + esc(i.propsStr))
                    .append(" ¥").append(esc(State.str(i.price))).append(" ×").append(i.quantity).append("</li>");
        }
        h.append("</ul><p id=\"postage\">运费¥").append(esc(State.str(o.postage))).append("</p>");
        if (o.discount.signum() > 0) h.append("<p id=\"discount\">活动优惠-¥").append(esc(o.getDiscount())).append("</p>");
        h.append("<p id=\"amount\">合计¥").append(esc(o.getAmount())).append("</p>");
    }

    /** CONFIRM_ORDER_URL: the account's new order before payment: receiver, goods, amount. */
    private static Answer confirm(State state, String orderId, Account a) {
        Order o = orderId == null ? null : state.getOrder(orderId);
        if (o == null || !o.mobile.equals(a.mobile)) return Pages.notFound(CONFIRM + "?order_id=" + orderId);
        StringBuilder h = new StringBuilder("<h1>确认订单</h1>");
        h.append(receiver(o, a)).append(link(state.host() + "/h5/user/address", "address", "选择收货地址"));
        items(h, o);
        if ("0".equals(o.status)) {
            h.append(payLink(state, o));
        } else {
            h.append("<p id=\"status\">订单已支付</p>").append(link(state.host() + "/h5/order/" + o.id, "detail", "查看订单"));
        }
        return page("确认订单", h);
    }

    /** 立即支付 of the confirm pages (this one and the threshold order's) */
    static String payLink(State state, Order o) {
        return link(state.host() + "/h5/cashier/" + o.orderSn, "pay", "立即支付");
    }

    /** The cashier of an order: what is to be paid, and whether it is; paying is WeChat Pay's (not here). */
    private static Answer cashier(State state, String orderSn) {
        Order order = null;
        for (Order o : state.orders()) if (o.orderSn.equals(orderSn)) order = o;
        if (order == null) return Pages.notFound("/h5/cashier/" + orderSn);
        StringBuilder h = new StringBuilder("<h1>微信支付</h1>");
        h.append("<p id=\"shop\">").append(esc(state.getShop().name)).append("</p>")
                .append("<p id=\"order-sn\">订单号 ").append(esc(order.orderSn)).append("</p>")
                .append("<p id=\"amount\">¥").append(esc(order.getAmount())).append("</p>")
                .append("<p id=\"status\">").append("0".equals(order.status) ? "待支付，请在微信中完成支付" : "已支付").append("</p>");
        return page("微信支付", h);
    }

    /** An order's detail_url: status, receiver, goods, amount, logistics, and the kefu chat. */
    private static Answer detail(State state, String id, Account a) {
        Order o = state.getOrder(id);
        if (o == null || !o.mobile.equals(a.mobile)) return Pages.notFound("/h5/order/" + id);
        StringBuilder h = new StringBuilder("<h1>订单详情</h1>");
        h.append("<p id=\"order-sn\">订单号 ").append(esc(o.orderSn)).append("</p>")
                .append("<p id=\"status\">").append(esc(MainApi.statusText(o.status))).append("</p>")
                .append("<p id=\"created\">下单时间 ").append(esc(o.createdAt)).append("</p>");
        h.append(receiver(o, a));
        items(h, o);
        if (o.shipment != null) {
            h.append("<div id=\"logistics\">").append(esc(o.shipment.logisName)).append(' ').append(esc(o.shipment.logisNo));
            for (int i = o.shipment.traces.size() - 1; i >= 0; i--) {
                String[] t = o.shipment.traces.get(i);
                h.append("<p>").append(esc(t[0])).append(' ').append(esc(t[1])).append("</p>");
            }
            h.append("</div>");
        }
        h.append(link(KefuApi.chatUrl(state), "kefu", "联系客服"));
        return page("订单详情", h);
    }
}
