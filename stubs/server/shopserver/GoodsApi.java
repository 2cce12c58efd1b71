// Replacement for the shop's server (not available): goods — info, SKUs, comments, cart, buy now, settlement and logistics.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.CartItem;
import shopserver.State.Comment;
import shopserver.State.Goods;
import shopserver.State.Order;
import shopserver.State.OrderItem;
import shopserver.State.Shipment;
import shopserver.State.Sku;
import shopserver.State.Spec;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.envelope;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class GoodsApi {

    private final State state;

    private GoodsApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        GoodsApi g = new GoodsApi(state);
        router.add("GET", "GOODS_SKU", "/api/goods/sku.json", g::sku);
        router.add("GET", "GET_GOODS_INFO", "/api/goods/{id}.json", g::goodsInfo);
        router.add("GET", "GOODSCOMMENT", "/api/goods/{id}/comments.json", g::comments);
        router.add("POST", "GOODS_ADD", "/api/cart/add.json", g::addToCart);
        router.add("POST", "GOODSBUYNOW", "/api/order/buy_now.json", g::buyNow);
        router.add("POST", "SHOPPING_CART_SETTLEMENT", "/api/cart/settlement.json", g::settlement);
        router.add("GET", "GET_LOGISTICS", "/api/order/logistics.json", g::logistics);
    }

    private Goods goods(String id) {
        if (id.isEmpty()) throw refuse(BAD_PARAM, "缺少商品id");
        Goods g = state.getGoods(id);
        if (g == null) throw refuse(NOT_FOUND, "商品不存在或已下架");
        return g;
    }

    private static int quantity(Req r) {
        int q = r.intParam("quantity", 1);
        if (q < 1) throw refuse(BAD_PARAM, "购买数量不正确");
        return q;
    }

    /** The SKU chosen by the props param; null for goods without SKUs. */
    private static Sku chosenSku(Goods g, Req r) {
        if (!g.hasSku()) return null;
        String props = r.p("props");
        if (props.isEmpty()) throw refuse(BAD_PARAM, "请选择规格");
        Sku p = g.productByProps(props);
        if (p == null) throw refuse(BAD_PARAM, "所选规格不存在");
        return p;
    }

    private static int stockOf(Goods g, Sku p) {
        return p == null ? g.stock : p.stock;
    }

    /** wanted = quantity asked for, inCart = quantity of the same SKU already in the cart */
    private static void checkStock(Goods g, Sku p, int wanted, int inCart) {
        int stock = stockOf(g, p);
        if (stock <= 0) throw refuse(REFUSED, "该商品已售罄");
        if (wanted + inCart > stock) {
            throw refuse(REFUSED, "库存不足，仅剩" + stock + "件" + (inCart > 0 ? "（购物车中已有" + inCart + "件）" : ""));
        }
    }

    /** Makes an order of these items for the account; the ordered quantities leave the stock. */
    private Order newOrder(Account a, List<OrderItem> items) {
        BigDecimal postage = BigDecimal.ZERO.setScale(2);
        for (OrderItem i : items) {
            Goods g = state.getGoods(i.goodsId);
            if (g.postage.compareTo(postage) > 0) postage = g.postage;
            Sku p = g.product(i.productId);
            if (p == null) g.stock -= i.quantity;
            else p.stock -= i.quantity;
        }
        Order o = new Order(state.newId(), a.mobile, postage, items);
        state.orders().add(o);
        return o;
    }

    private static JSONObject orderReply(Order o) {
        JSONObject d = new JSONObject(true);
        d.put("order_id", o.id);
        d.put("order_sn", o.orderSn);
        d.put("amount", o.getAmount());
        return d;
    }

    // ------------------------------------------------------------------ handlers

    /** GET_GOODS_INFO: {id} → GoodsInfo. */
    JSONObject goodsInfo(Req r) {
        Goods g = goods(r.varOrParam("id"));
        JSONObject d = new JSONObject(true);
        d.put("id", g.id);
        d.put("title", g.title);
        d.put("img", state.fileUrl(g.img));
        JSONArray imgs = new JSONArray();
        for (String i : g.imgs) imgs.add(img(i));
        d.put("imgs", imgs);
        d.put("price", g.getPrice());
        d.put("original_price", g.originalPrice);
        d.put("postage", State.str(g.postage));
        d.put("stock", String.valueOf(g.totalStock()));
        d.put("total_csale", String.valueOf(g.totalCsale));
        d.put("intro", g.intro);
        d.put("description", g.description);
        d.put("url", state.host() + "/h5/shop/" + state.getShop().id + "/goods/" + g.id);
        d.put("shop_name", state.getShop().name);
        d.put("is_sku", g.hasSku() ? "1" : "0");
        d.put("app_show", g.appShow);
        d.put("goods_props", g.params);
        JSONArray labels = new JSONArray();
        for (JSONObject l : g.labels) {
            JSONObject o = new JSONObject(true);
            o.putAll(l);
            o.put("logo", state.fileUrl(l.getString("logo")));
            labels.add(o);
        }
        d.put("goods_label", labels);
        d.put("discount_info", g.discountInfo);
        d.put("fee_postage", g.feePostage);
        JSONObject comment = new JSONObject(true);
        comment.put("comment_count", String.valueOf(g.comments.size()));
        JSONArray latest = new JSONArray();
        for (int i = 0; i < g.comments.size() && i < 2; i++) latest.add(comment(g.comments.get(i)));
        comment.put("comment_list", latest);
        d.put("comment", comment);
        d.put("vip", g.vip);
        d.put("vip_discount", g.vipDiscount);
        d.put("repurchase", g.repurchase);
        d.put("repurchase_price", g.repurchasePrice);
        d.put("component_data", g.componentData);
        return ok(d);
    }

    private JSONObject img(String path) {
        JSONObject o = new JSONObject(true);
        o.put("img", state.fileUrl(path));
        return o;
    }

    private JSONObject comment(Comment c) {
        JSONObject o = new JSONObject(true);
        o.put("nickname", c.nickname);
        o.put("portrait", state.fileUrl(c.portrait));
        o.put("content", c.content);
        o.put("created_at", c.createdAt);
        JSONArray imgs = new JSONArray();
        for (String i : c.imgs) imgs.add(img(i));
        o.put("img", imgs);
        return o;
    }

    /** GOODSCOMMENT: {id}, offset, limit → data.data[] (newest first), data._count. */
    JSONObject comments(Req r) {
        Goods g = goods(r.varOrParam("id"));
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (int i = offset; i < g.comments.size() && i < offset + limit; i++) list.add(comment(g.comments.get(i)));
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("_count", g.comments.size());
        return ok(d);
    }

    /** GOODS_SKU: id → the Product JSON the spec dialog reads (SpecFragment's js_product). */
    JSONObject sku(Req r) {
        Goods g = goods(r.p("id"));
        JSONObject d = new JSONObject(true);
        d.put("id", g.id);
        d.put("title", g.title);
        d.put("img", state.fileUrl(g.img));
        d.put("is_sku", g.hasSku() ? "1" : "0");
        d.put("price", g.getPrice());
        d.put("stock", String.valueOf(g.totalStock()));
        d.put("cstPhotoUrl", state.fileUrl(g.img));
        d.put("cstPrice", priceRange(g));
        d.put("cstStock", "库存：" + g.totalStock());
        JSONArray products = new JSONArray();
        for (Sku p : g.products) {
            JSONObject o = new JSONObject(true);
            o.put("id", p.id);
            o.put("goods_id", g.id);
            o.put("props", p.props);
            o.put("props_str", p.propsStr());
            o.put("price", State.str(p.price));
            o.put("stock", String.valueOf(p.stock));
            products.add(o);
        }
        d.put("products", products);
        JSONArray props = new JSONArray();
        for (Spec sp : g.specs) {
            JSONObject o = new JSONObject(true);
            o.put("id", sp.id);
            o.put("name", sp.name);
            JSONArray gps = new JSONArray();
            for (String[] v : sp.values) {
                JSONObject gp = new JSONObject(true);
                gp.put("prop_vid", v[0]);
                gp.put("prop_value", v[1]);
                gp.put("status", "0");
                gps.add(gp);
            }
            o.put("gps", gps);
            props.add(o);
        }
        d.put("goods_props", props);
        return ok(d);
    }

    private static String priceRange(Goods g) {
        if (!g.hasSku()) return "¥" + State.str(g.price);
        BigDecimal min = null, max = null;
        for (Sku p : g.products) {
            if (min == null || p.price.compareTo(min) < 0) min = p.price;
            if (max == null || p.price.compareTo(max) > 0) max = p.price;
        }
        return min.compareTo(max) == 0 ? "¥" + State.str(min) : "¥" + State.str(min) + "-" + State.str(max);
    }

    /** GOODS_ADD: goods_id, quantity, props → into the account's cart (same SKU adds up), within stock. */
    JSONObject addToCart(Req r) {
        Account a = AccountApi.who(state, r);
        Goods g = goods(r.p("goods_id"));
        int q = quantity(r);
        Sku p = chosenSku(g, r);
        String productId = p == null ? "" : p.id;
        CartItem existing = null;
        for (CartItem c : a.cart) {
            if (c.goodsId.equals(g.id) && c.productId.equals(productId)) existing = c;
        }
        checkStock(g, p, q, existing == null ? 0 : existing.quantity);
        if (existing == null) {
            existing = new CartItem(state.newId(), g.id, productId, q);
            a.cart.add(existing);
        } else {
            existing.quantity += q;
        }
        JSONObject d = new JSONObject(true);
        d.put("cart_id", existing.id);
        d.put("quantity", existing.quantity);
        int count = 0;
        for (CartItem c : a.cart) count += c.quantity;
        d.put("cart_count", count);
        return ok(d);
    }

    /** GOODSBUYNOW: goods_id, quantity, props → a new order of that SKU → data.order_id. */
    JSONObject buyNow(Req r) {
        Account a = AccountApi.who(state, r);
        Goods g = goods(r.p("goods_id"));
        int q = quantity(r);
        Sku p = chosenSku(g, r);
        checkStock(g, p, q, 0);
        List<OrderItem> items = new ArrayList<>();
        items.add(new OrderItem(g, p, q));
        return ok(orderReply(newOrder(a, items)));
    }

    /**
     * SHOPPING_CART_SETTLEMENT: ids (cart item ids, comma separated) → one order of them, less what their discount
     * activities take off; they leave the cart.
     */
    JSONObject settlement(Req r) {
        Account a = AccountApi.who(state, r);
        String ids = r.required("ids", "请选择要结算的商品");
        Map<String, CartItem> chosen = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            CartItem c = a.getCartItem(id);
            if (c == null) throw refuse(NOT_FOUND, "购物车中没有该商品");
            chosen.put(id, c);
        }
        if (chosen.isEmpty()) throw refuse(BAD_PARAM, "请选择要结算的商品");
        List<OrderItem> items = new ArrayList<>();
        for (CartItem c : chosen.values()) {
            Goods g = state.getGoods(c.goodsId);
            if (g == null) throw refuse(NOT_FOUND, "商品不存在或已下架");
            Sku p = c.productId.isEmpty() ? null : g.product(c.productId);
            if (!c.productId.isEmpty() && p == null) throw refuse(NOT_FOUND, "所选规格不存在");
            if (stockOf(g, p) < c.quantity) throw refuse(REFUSED, g.title + " 库存不足");
            items.add(new OrderItem(g, p, c.quantity));
        }
        BigDecimal off = MainApi.discountFor(state, new ArrayList<>(chosen.values()));
        Order o = newOrder(a, items);
        o.discount = off;
        a.cart.removeAll(chosen.values());
        return ok(orderReply(o));
    }

    /** GET_LOGISTICS: order_id → info, goods[], data[] (newest trace first); data null when not shipped yet. */
    JSONObject logistics(Req r) {
        Account a = AccountApi.who(state, r);
        String id = r.required("order_id", "缺少订单id");
        Order o = state.getOrder(id);
        if (o == null || !o.mobile.equals(a.mobile)) throw refuse(NOT_FOUND, "订单不存在");
        Shipment s = o.shipment;
        if (s == null) return envelope(0, "暂无物流信息", null);
        JSONObject d = new JSONObject(true);
        JSONObject info = new JSONObject(true);
        info.put("logis_name", s.logisName);
        info.put("logis_no", s.logisNo);
        info.put("order_sn", o.orderSn);
        d.put("info", info);
        JSONArray goods = new JSONArray();
        for (OrderItem i : o.items) {
            JSONObject gi = new JSONObject(true);
            gi.put("goods_img", state.fileUrl(i.img));
            gi.put("goods_name", i.title);
            gi.put("price", State.str(i.price));
            gi.put("props", i.propsStr);
            gi.put("quantity", String.valueOf(i.quantity));
            goods.add(gi);
        }
        d.put("goods", goods);
        JSONArray traces = new JSONArray();
        for (int i = s.traces.size() - 1; i >= 0; i--) {
            JSONObject t = new JSONObject(true);
            t.put("ftime", s.traces.get(i)[0]);
            t.put("status", s.traces.get(i)[1]);
            traces.add(t);
        }
        d.put("data", traces);
        return ok(d);
    }
}
