// Replacement for the shop's server (not available): the app's main screens — home page data, remote config, message red dot and lists, shopping cart list/amount/edit, order list.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Api.Req;
import shopserver.MainData.Message;
import shopserver.State.Account;
import shopserver.State.CartItem;
import shopserver.State.Goods;
import shopserver.State.Order;
import shopserver.State.OrderItem;
import shopserver.State.Sku;
import shopserver.State.Spec;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class MainApi {

    private final State state;

    private MainApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        MainApi m = new MainApi(state);
        router.add("GET", "INDEX_DATA", "/api/index.json", m::index);
        router.add("GET", "DW_CONFIG", "/api/config/rrd_myguest_remote_config.json", m::config);
        router.add("GET", "IS_RED", "/api/message/is_red.json", m::isRed);
        router.add("GET", "REMIND_LIST", "/api/reminds.json", r -> m.messages(r, true));
        router.add("GET", "MESSAGE_LIST", "/api/messages.json", r -> m.messages(r, false));
        router.add("GET", "GET_SHOPPING_CART", "/api/cart.json", m::cart);
        router.add("POST", "REFRESH_SHOPPING_CART_AMOUNT", "/api/cart/amount.json", m::cartAmount);
        router.add("DELETE", "DELETE_SHOPPING_CART", "/api/cart/delete.json", m::cartDelete);
        router.add("PUT", "UPDATE_SHOPPING_CART", "/api/cart/{id}.json", m::cartUpdate);
        router.add("GET", "GET_ORDER_LIST", "/api/orders.json", m::orders);
        router.add("GET", "ORDER_DETAIL", "/api/order/detail.json", m::orderDetail);
    }

    private String goodsUrl(Goods g) {
        return state.host() + "/h5/shop/" + state.getShop().getId() + "/goods/" + g.id;
    }

    // ------------------------------------------------------------------ home page, config, messages

    /**
     * INDEX_DATA: the shop's home page: is_open ("1" native page) and its modules (type + content, a JSON
     * string): the slides, recommended goods and showcase of the data file and a goods module listing the
     * shop's goods as they are now.
     */
    JSONObject index(Req r) {
        MainData main = state.main();
        JSONArray modules = new JSONArray();
        if (!main.slides.isEmpty()) modules.add(module("slide", pictures(main.slides)));
        if (!main.recommendTitle.isEmpty()) {
            JSONArray items = new JSONArray();
            for (String id : main.recommendGoods) {
                Goods g = state.getGoods(id);
                if (g != null) items.add(goodsItem(g));
            }
            JSONObject content = new JSONObject(true);
            content.put("title", main.recommendTitle);
            content.put("icon", main.recommendIcon.isEmpty() ? "" : state.fileUrl(main.recommendIcon));
            content.put("goods_list", items);
            modules.add(module("recommend", content));
        }
        if (!main.showcase.isEmpty()) modules.add(module("showcase", pictures(main.showcase)));
        JSONArray goods = new JSONArray();
        for (Goods g : state.getGoods()) goods.add(goodsItem(g));
        JSONObject content = new JSONObject(true);
        content.put("title", "全部商品");
        content.put("icon", "");
        content.put("goods_list", goods);
        modules.add(module("goods", content));

        JSONObject d = new JSONObject(true);
        d.put("id", state.getShop().getId());
        d.put("is_open", main.nativeIndex ? "1" : "0");
        d.put("data", modules);
        return ok(d);
    }

    /** the content of a module of pictures (slides, showcase): item_list of title, img, link_url */
    private JSONObject pictures(List<JSONObject> pictures) {
        JSONArray items = new JSONArray();
        for (JSONObject s : pictures) {
            JSONObject o = new JSONObject(true);
            o.put("title", s.getString("title"));
            o.put("img", state.fileUrl(s.getString("img")));
            o.put("link_url", pageUrl(s.getString("link_url")));
            items.add(o);
        }
        JSONObject content = new JSONObject(true);
        content.put("item_list", items);
        return content;
    }

    /** a goods of the recommend list or the grid, at its current price */
    private JSONObject goodsItem(Goods g) {
        JSONObject o = new JSONObject(true);
        o.put("title", g.title);
        o.put("img", state.fileUrl(g.img));
        o.put("price", g.getPrice());
        o.put("link_url", goodsUrl(g));
        return o;
    }

    private static JSONObject module(String type, JSONObject content) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("content", content.toJSONString());
        return o;
    }

    /** DW_CONFIG: the shop's remote config; callers read its keys at the top level, so they are there and under data. */
    JSONObject config(Req r) {
        JSONObject d = new JSONObject(true);
        d.putAll(state.main().config);
        JSONObject reply = ok(d);
        reply.putAll(d);
        return reply;
    }

    /** IS_RED: is_red "1" while the account has a remind or ad it hasn't listed. */
    JSONObject isRed(Req r) {
        Account a = AccountApi.who(state, r);
        JSONObject d = new JSONObject(true);
        d.put("is_red", state.main().hasUnread(a.mobile) ? "1" : "0");
        return ok(d);
    }

    /** REMIND_LIST / MESSAGE_LIST: offset, limit → data.data[] (newest first); listed messages become read. */
    JSONObject messages(Req r, boolean reminds) {
        Account a = AccountApi.who(state, r);
        List<Message> all = reminds ? state.main().reminds(a.mobile) : state.main().ads(a.mobile);
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 20);
        if (limit <= 0) limit = 20;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            Message m = all.get(i);
            m.read = true;
            JSONObject o = new JSONObject(true);
            o.putAll(m.fields);
            if (o.containsKey("img")) o.put("img", state.fileUrl(o.getString("img")));
            o.put("url", pageUrl(o.getString("url")));
            JSONArray more = o.getJSONArray("more_info");
            if (more != null) {
                JSONArray sub = new JSONArray();
                for (int j = 0; j < more.size(); j++) {
                    JSONObject info = new JSONObject(true);
                    info.putAll(more.getJSONObject(j));
                    info.put("img", state.fileUrl(info.getString("img")));
                    info.put("url", pageUrl(info.getString("url")));
                    sub.add(info);
                }
                o.put("more_info", sub);
            }
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        return ok(d);
    }

    /** a message's link: the shop's pages ("/h5/...") on this host, as the app opens it in WebActivity as it is */
    private String pageUrl(String url) {
        return url == null || url.isEmpty() ? "" : url.startsWith("/") ? state.host() + url : url;
    }

    // ------------------------------------------------------------------ shopping cart

    private static Sku sku(Goods g, CartItem c) {
        return g == null || c.productId.isEmpty() ? null : g.product(c.productId);
    }

    /** "1" when the goods is gone, its SKU is gone or it is sold out: the app shows it as invalid. */
    private String status(CartItem c) {
        Goods g = state.getGoods(c.goodsId);
        if (g == null) return "1";
        Sku p = sku(g, c);
        if (!c.productId.isEmpty() && p == null) return "1";
        return (p == null ? g.stock : p.stock) > 0 ? "0" : "1";
    }

    private BigDecimal price(CartItem c) {
        Goods g = state.getGoods(c.goodsId);
        Sku p = sku(g, c);
        return p != null ? p.price : g.price;
    }

    /** The items grouped by the discount activity of their goods: activities in the shop's order, then null (none). */
    private Map<Discount, List<CartItem>> byDiscount(List<CartItem> items) {
        Map<Discount, List<CartItem>> groups = new LinkedHashMap<>();
        for (Discount d : state.getDiscounts()) {
            for (CartItem c : items) if (state.getDiscountOf(c.goodsId) == d) groups.computeIfAbsent(d, k -> new ArrayList<>()).add(c);
        }
        for (CartItem c : items) if (state.getDiscountOf(c.goodsId) == null) groups.computeIfAbsent(null, k -> new ArrayList<>()).add(c);
        return groups;
    }

    /** worth of the valid items at current prices */
    private BigDecimal sum(List<CartItem> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (CartItem c : items) if ("0".equals(status(c))) sum = sum.add(price(c).multiply(BigDecimal.valueOf(c.quantity)));
        return sum;
    }

    /** pieces of the valid items */
    private int pieces(List<CartItem> items) {
        int n = 0;
        for (CartItem c : items) if ("0".equals(status(c))) n += c.quantity;
        return n;
    }

    /** What the discount activities take off these cart items (those bought together). */
    static BigDecimal discountFor(State state, List<CartItem> items) {
        MainApi m = new MainApi(state);
        BigDecimal off = BigDecimal.ZERO;
        for (Map.Entry<Discount, List<CartItem>> g : m.byDiscount(items).entrySet()) {
            if (g.getKey() != null) off = off.add(g.getKey().reduction(m.sum(g.getValue()), m.pieces(g.getValue())));
        }
        return off;
    }

    /** How far the cart's items of a discount activity are from it, e.g. "满199减20，还差71.00元". */
    static String progress(State state, Discount d, List<CartItem> cart) {
        MainApi m = new MainApi(state);
        List<CartItem> in = m.byDiscount(cart).get(d);
        if (in == null) in = new ArrayList<>();
        return d.progress(m.sum(in), m.pieces(in));
    }

    /**
     * GET_SHOPPING_CART: data.data[] = the cart grouped by discount activity (activity_type "0" 满减 / "1" 满件 with
     * activity_info {id, title with its progress, difference still missing, url}), the items without one last
     * (activity_type "-1"): list[] of the items with their goods' title, image, current price, stock and status.
     */
    JSONObject cart(Req r) {
        Account a = AccountApi.who(state, r);
        JSONArray groups = new JSONArray();
        for (Map.Entry<Discount, List<CartItem>> g : byDiscount(a.getCart()).entrySet()) {
            Discount d = g.getKey();
            JSONObject group = new JSONObject(true);
            group.put("activity_type", d == null ? "-1" : d.type);
            JSONObject info = null;
            if (d != null) {
                BigDecimal sum = sum(g.getValue());
                int pieces = pieces(g.getValue());
                info = new JSONObject(true);
                info.put("id", d.id);
                info.put("title", d.progress(sum, pieces));
                info.put("difference", State.str(d.difference(sum, pieces)));
                info.put("url", d.url(state.host()));
            }
            group.put("activity_info", info);
            group.put("list", cartItems(g.getValue()));
            groups.add(group);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", groups);
        return ok(d);
    }

    private JSONArray cartItems(List<CartItem> items) {
        JSONArray list = new JSONArray();
        for (CartItem c : items) {
            Goods g = state.getGoods(c.goodsId);
            Sku p = sku(g, c);
            JSONObject o = new JSONObject(true);
            o.put("id", c.id);
            o.put("goods_id", c.goodsId);
            o.put("product_id", c.productId);
            o.put("goods_title", g == null ? "商品已下架" : g.title);
            o.put("img", g == null ? "" : state.fileUrl(g.img));
            o.put("price", g == null ? "0.00" : State.str(price(c)));
            o.put("quantity", String.valueOf(c.quantity));
            o.put("stock", String.valueOf(g == null ? 0 : p != null ? p.stock : g.stock));
            o.put("prop", p == null ? "" : p.propsStr());
            o.put("status", status(c));
            JSONArray attrs = new JSONArray();
            if (p != null) {
                for (String pair : p.props.split(";")) {
                    String[] kv = pair.split(":");
                    for (Spec sp : g.specs) {
                        if (!sp.id.equals(kv[0])) continue;
                        for (String[] v : sp.values) {
                            if (kv.length > 1 && v[0].equals(kv[1])) {
                                JSONObject attr = new JSONObject(true);
                                attr.put("name", sp.name);
                                attr.put("value", v[1]);
                                attrs.add(attr);
                            }
                        }
                    }
                }
            }
            o.put("attributes_list", attrs);
            list.add(o);
        }
        return list;
    }

    private List<CartItem> items(Account a, String ids) {
        List<CartItem> items = new ArrayList<>();
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            CartItem c = a.getCartItem(id);
            if (c == null) throw refuse(NOT_FOUND, "购物车中没有该商品");
            items.add(c);
        }
        return items;
    }

    /**
     * REFRESH_SHOPPING_CART_AMOUNT: ids (checked items, may be empty) → data._price, their total at current prices
     * less what the discount activities they reach take off.
     */
    JSONObject cartAmount(Req r) {
        Account a = AccountApi.who(state, r);
        List<CartItem> checked = items(a, r.p("ids"));
        JSONObject d = new JSONObject(true);
        d.put("_price", State.str(sum(checked).subtract(discountFor(state, checked))));
        return ok(d);
    }

    /** DELETE_SHOPPING_CART: ids → those items leave the cart. */
    JSONObject cartDelete(Req r) {
        Account a = AccountApi.who(state, r);
        List<CartItem> items = items(a, r.required("ids", "请选择要删除的商品"));
        a.cart.removeAll(items);
        JSONObject d = new JSONObject(true);
        d.put("count", a.cart.size());
        return ok(d);
    }

    /** UPDATE_SHOPPING_CART: {id}, goods_id, quantity, product_id → the item's quantity and SKU, within stock. */
    JSONObject cartUpdate(Req r) {
        Account a = AccountApi.who(state, r);
        CartItem c = a.getCartItem(r.var("id"));
        if (c == null) throw refuse(NOT_FOUND, "购物车中没有该商品");
        Goods g = state.getGoods(c.goodsId);
        if (g == null) throw refuse(NOT_FOUND, "商品不存在或已下架");
        int q = r.intParam("quantity", c.quantity);
        if (q < 1) throw refuse(BAD_PARAM, "购买数量不正确");
        String productId = r.p("product_id").isEmpty() ? c.productId : r.p("product_id");
        Sku p = productId.isEmpty() ? null : g.product(productId);
        if (!productId.isEmpty() && p == null) throw refuse(NOT_FOUND, "所选规格不存在");
        int stock = p == null ? g.stock : p.stock;
        if (q > stock) throw refuse(REFUSED, "库存不足，仅剩" + stock + "件");
        a.cart.set(a.cart.indexOf(c), new CartItem(c.id, c.goodsId, productId, q));
        JSONObject d = new JSONObject(true);
        d.put("id", c.id);
        d.put("quantity", q);
        return ok(d);
    }

    // ------------------------------------------------------------------ orders

    static String statusText(String status) {
        switch (status) {
            case "0": return "待付款";
            case "1": return "待发货";
            case "2": return "待收货";
            case "3": return "已完成";
            default: return "";
        }
    }

    /**
     * GET_ORDER_LIST: status ("" all, "refunding" the after-sales ones, else one order status), offset, limit →
     * data.data[] of the account's orders, newest first, with the buttons their status allows (remind shipping and
     * extend receipt once each; none while in after-sales).
     */
    JSONObject orders(Req r) {
        Account a = AccountApi.who(state, r);
        String status = r.p("status");
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        List<Order> mine = state.getOrdersOf(a.mobile);
        List<Order> chosen = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            boolean afterSales = !"0".equals(mine.get(i).refundStatus);
            if (status.isEmpty() || status.equals(mine.get(i).status) || "refunding".equals(status) && afterSales) chosen.add(mine.get(i));
        }
        JSONArray list = new JSONArray();
        for (int i = offset; i < chosen.size() && i < offset + limit; i++) {
            Order o = chosen.get(i);
            JSONObject b = new JSONObject(true);
            b.put("id", o.id);
            b.put("order_sn", o.orderSn);
            b.put("order_status_text", statusText(o.status));
            boolean normal = "0".equals(o.refundStatus);
            b.put("refund_status", o.refundStatus);
            b.put("refund_finished_txt", normal ? "" : "1".equals(o.refundStatus) ? "退款中" : "已退款");
            int num = 0;
            JSONArray goods = new JSONArray();
            for (OrderItem item : o.items) {
                num += item.quantity;
                JSONObject gb = new JSONObject(true);
                gb.put("goods_name", item.title);
                gb.put("goods_img", state.fileUrl(item.img));
                gb.put("price", State.str(item.price));
                gb.put("quantity", String.valueOf(item.quantity));
                gb.put("props", item.propsStr);
                goods.add(gb);
            }
            b.put("goods_num", String.valueOf(num));
            b.put("amount", o.getAmount());
            b.put("shipment_fee", State.str(o.postage));
            b.put("goods", goods);
            b.put("detail_url", state.host() + "/h5/order/" + o.id);
            b.put("btn_toPay", normal && "0".equals(o.status) ? "1" : "0");
            b.put("btn_deliver", normal && "1".equals(o.status) && !o.reminded ? "1" : "0");
            b.put("btn_receipt", normal && "2".equals(o.status) ? "1" : "0");
            b.put("btn_delaySend", normal && "2".equals(o.status) && !o.delayed ? "1" : "0");
            b.put("btn_viewLogistics", o.shipment != null ? "1" : "0");
            list.add(b);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        return ok(d);
    }

    /** The shop's detailed status of an order: 20 to pay, 30 paid (to ship), 40 shipped, 50 done. */
    private static String detailStatus(String status) {
        switch (status) {
            case "0": return "20";
            case "1": return "30";
            case "2": return "40";
            case "3": return "50";
            default: return "10";
        }
    }

    /** The shop's refund status of an order's goods: 20 refunding, 31 refunded, 0 none. */
    private static String goodsRefundStatus(String orderRefund) {
        return "1".equals(orderRefund) ? "20" : "2".equals(orderRefund) ? "31" : "0";
    }

    /**
     * ORDER_DETAIL: id → data: the account's order with its receiver (the one it was sent to, else the
     * account's own name, mobile and city), payment, detailed status, refund status and goods.
     */
    JSONObject orderDetail(Req r) {
        Account a = AccountApi.who(state, r);
        Order o = state.getOrder(r.required("id", "订单id不能为空"));
        if (o == null || !o.mobile.equals(a.mobile)) throw refuse(NOT_FOUND, "订单不存在");
        JSONObject d = new JSONObject(true);
        d.put("id", o.id);
        d.put("order_sn", o.orderSn);
        d.put("status", detailStatus(o.status));
        d.put("refund_status", o.refundStatus);
        d.put("created_at", o.createdAt);
        d.put("amount", o.getAmount());
        JSONObject to = o.receiver;
        d.put("consignee", to != null ? State.s(to, "consignee") : a.name);
        d.put("mobile", to != null ? State.s(to, "mobile") : a.mobile);
        d.put("city_name", to != null ? State.s(to, "city_name") : a.city);
        d.put("district_name", to != null ? State.s(to, "district_name") : "");
        d.put("address", to != null ? State.s(to, "address") : "");
        d.put("payment_name", o.paymentName);
        JSONArray goods = new JSONArray();
        for (OrderItem item : o.items) {
            JSONObject g = new JSONObject(true);
            g.put("goods_id", item.goodsId);
            g.put("goods_name", item.title);
            g.put("goods_img", state.fileUrl(item.img));
            g.put("props", item.propsStr);
            g.put("quantity", String.valueOf(item.quantity));
            g.put("price", State.str(item.price));
            g.put("refund_status", goodsRefundStatus(o.refundStatus));
            goods.add(g);
        }
        d.put("order_goods", goods);
        d.put("order_package_goods", new JSONArray());
        return ok(d);
    }
}
