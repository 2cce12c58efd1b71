// Replacement for the shop's server (not available): the buyer's order actions (confirm receipt, extend receipt, remind shipping), the goods of a cart discount (凑单) and WeChat Pay's payment notice.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.Goods;
import shopserver.State.Order;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class OrderApi {

    private final State state;

    private OrderApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        OrderApi o = new OrderApi(state);
        router.add("POST", "CONFIRM_ACCEPT", "/api/order/confirm.json", o::confirmAccept);
        router.add("PUT", "GET_DELAY_SEND", "/api/order/{id}/delay.json", o::delayReceipt);
        router.add("POST", "ORDER_SEND_REMIND", "/api/order/remind.json", o::remindShipping);
        router.add("GET", "DISCOUNT_GOODS", "/api/discount/goods.json", o::discountGoods);
    }

    /**
     * ShopServer.wechatPayOrder: WeChat Pay's notice that the buyer paid the order (status "1", as the data file's paid
     * ones); while the threshold is open, an order holding threshold goods makes its buyer a tweeter. False when no
     * unpaid order has the number.
     */
    static boolean wechatPaid(State state, String orderSn) {
        for (Order o : state.orders()) {
            if (!o.orderSn.equals(orderSn) || !"0".equals(o.status)) continue;
            o.status = "1";
            o.paymentName = "微信支付";
            TweeterData t = state.getTweeter();
            for (State.OrderItem i : o.items) {
                if (t.thresholdOpen && t.thresholdGoods.contains(i.goodsId)) state.getAccount(o.mobile).isGuider = "true";
            }
            return true;
        }
        return false;
    }

    /** The account's order; refused while it is in after-sales. */
    private Order order(Account a, String id) {
        Order o = id.isEmpty() ? null : state.getOrder(id);
        if (o == null || !o.mobile.equals(a.mobile)) throw refuse(NOT_FOUND, "订单不存在");
        if (!"0".equals(o.refundStatus)) throw refuse(REFUSED, "订单售后处理中");
        return o;
    }

    private static JSONObject reply(Order o) {
        JSONObject d = new JSONObject(true);
        d.put("order_id", o.id);
        d.put("status", o.status);
        return ok(d);
    }

    /** CONFIRM_ACCEPT: order_id of a shipped order → done (status "3"), its shipment signed for. */
    JSONObject confirmAccept(Req r) {
        Order o = order(AccountApi.who(state, r), r.p("order_id"));
        if (!"2".equals(o.status)) throw refuse(REFUSED, "订单未发货，不能确认收货");
        o.status = "3";
        if (o.shipment != null) o.shipment.traces.add(new String[]{State.now(), "已签收，签收人：本人"});
        return reply(o);
    }

    /** GET_DELAY_SEND: {id} of a shipped order → its receipt time extended, once. */
    JSONObject delayReceipt(Req r) {
        Order o = order(AccountApi.who(state, r), r.varOrParam("id"));
        if (!"2".equals(o.status)) throw refuse(REFUSED, "订单未发货，不能延长收货");
        if (o.delayed) throw refuse(REFUSED, "每个订单只能延长一次收货");
        o.delayed = true;
        return reply(o);
    }

    /** ORDER_SEND_REMIND: order_id of a paid, unshipped order → the shop is reminded, once. */
    JSONObject remindShipping(Req r) {
        Order o = order(AccountApi.who(state, r), r.p("order_id"));
        if (!"1".equals(o.status)) throw refuse(REFUSED, "订单当前不需要提醒发货");
        if (o.reminded) throw refuse(REFUSED, "已提醒商家发货，请耐心等待");
        o.reminded = true;
        return reply(o);
    }

    /**
     * DISCOUNT_GOODS: discount_id, title (keyword), column, direction, offset, limit → the activity's goods shown in
     * the app (data.data[]), data.discription (the activity and how far the account's cart is from it),
     * data.activity_url.
     */
    JSONObject discountGoods(Req r) {
        Account a = AccountApi.who(state, r);
        Discount d = state.getDiscount(r.p("discount_id"));
        if (d == null) throw refuse(NOT_FOUND, "活动不存在或已结束");
        List<Goods> all = new ArrayList<>();
        for (String id : d.goodsIds) {
            Goods g = state.getGoods(id);
            if (g != null && "1".equals(g.appShow) && g.title.contains(r.p("title"))) all.add(g);
        }
        DiscoverApi.sort(all, r);
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            Goods g = all.get(i);
            JSONObject o = new JSONObject(true);
            o.put("id", g.id);
            o.put("title", g.title);
            o.put("img", state.fileUrl(g.img));
            o.put("price", g.getPrice());
            o.put("original_price", g.originalPrice);
            o.put("is_sku", g.hasSku() ? "1" : "0");
            o.put("csale", String.valueOf(g.totalCsale));
            o.put("stock", String.valueOf(g.totalStock()));
            o.put("has_recode", "0");
            o.put("detail_url", state.host() + "/h5/shop/" + state.getShop().id + "/goods/" + g.id);
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("discription", d.description + "（" + MainApi.progress(state, d, a.getCart()) + "）");
        data.put("activity_url", d.url(state.host()));
        data.put("data", list);
        data.put("_count", all.size());
        return ok(data);
    }
}
