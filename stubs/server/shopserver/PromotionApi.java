// Replacement for the shop's server (not available): the account's coupons, share vouchers, VIP card and its purchase, auctions
// and deposit refunds, group buys, guesses, stair buys, and the H5 pages of the daily sign-in and of the Alipay cashier.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import shopserver.Api.Req;
import shopserver.PromotionData.AuctionEntry;
import shopserver.PromotionData.Deposit;
import shopserver.PromotionData.Guess;
import shopserver.PromotionData.SignIn;
import shopserver.PromotionData.VipMember;
import shopserver.PromotionData.VipOrder;
import shopserver.State.Account;
import shopserver.State.Goods;
import shopserver.Uploads.Answer;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;
import static shopserver.PromotionData.byId;
import static shopserver.State.s;

final class PromotionApi {

    private final State state;

    private PromotionApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        PromotionApi p = new PromotionApi(state);
        router.add("GET", "MY_COUPON_LIST", "/api/user/coupons.json", p::coupons);
        router.add("GET", "MY_CARD_LIST", "/api/user/share_cards.json", p::shareCards);
        router.add("GET", "MY_GROUP_LIST", "/api/user/groups.json", p::groups);
        router.add("GET", "MY_AUCTION_LIST", "/api/user/auctions.json", p::auctions);
        router.add("GET", "REFUND_EARNEST", "/api/user/auction_refund.json", p::refundEarnest);
        router.add("GET", "STAIR_BUY_LIST", "/api/user/stair_buys.json", p::stairBuys);
        router.add("GET", "MY_GUESS_LIST", "/api/user/guesses.json", p::guesses);
        router.add("GET", "GET_USER_CARD", "/api/vip/card.json", p::userCard);
        router.add("GET", "GET_VIP_CARD_LIST", "/api/vip/cards.json", p::vipCards);
        router.add("POST", "CREATE_VIP_CARD_ORDER", "/api/vip/order.json", p::createVipOrder);
    }

    /** The page of a list that offset and limit (default dfltLimit) ask for. */
    static <T> List<T> page(List<T> all, Req r, int dfltLimit) {
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", dfltLimit);
        if (limit <= 0) limit = dfltLimit;
        return all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit));
    }

    /** data.data[] = the page of the list (limit dfltLimit when the request names none), data[countKey] = count */
    static JSONObject listReply(List<JSONObject> all, Req r, String countKey, int count, int dfltLimit) {
        JSONObject d = new JSONObject(true);
        d.put("data", new JSONArray(new ArrayList<>(page(all, r, dfltLimit))));
        d.put(countKey, count);
        return ok(d);
    }

    /** The account's records of a list in the data file, without the owner's mobile. */
    private static List<JSONObject> own(List<JSONObject> records, Account a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : records) {
            if (!s(rec, "mobile").equals(a.mobile)) continue;
            JSONObject o = new JSONObject(true);
            o.putAll(rec);
            o.remove("mobile");
            list.add(o);
        }
        return list;
    }

    private void putGoods(JSONObject o, String goodsId) {
        Goods g = state.getGoods(goodsId);
        o.put("goods_title", g == null ? "" : g.title);
        o.put("goods_img", g == null ? "" : state.fileUrl(g.img));
    }

    private String web(String path) {
        return state.host() + "/h5" + path;
    }

    private static boolean within(String now, JSONObject o) {
        return now.compareTo(s(o, "start_time")) >= 0 && now.compareTo(s(o, "end_time")) <= 0;
    }

    // ------------------------------------------------------------------ coupons and share vouchers

    /** MY_COUPON_LIST: offset, limit → data.data[] (usable ones first; validate "1" = usable now), data._valid_count. */
    JSONObject coupons(Req r) {
        Account a = AccountApi.who(state, r);
        String now = State.now();
        List<JSONObject> usable = new ArrayList<>(), others = new ArrayList<>();
        for (JSONObject o : own(state.promotion().coupons, a)) {
            boolean used = "1".equals(o.remove("used"));
            o.put("shop_id", state.getShop().id);
            o.put("member_id", a.memberAccount);
            o.put("status", used ? "2" : "1");
            o.put("coupon_status", now.compareTo(s(o, "end_time")) <= 0 ? "1" : "0");
            o.put("validate", !used && within(now, o) ? "1" : "0");
            ("1".equals(o.getString("validate")) ? usable : others).add(o);
        }
        int count = usable.size();
        usable.addAll(others);
        return listReply(usable, r, "_valid_count", count, 20);
    }

    /** MY_CARD_LIST: offset, limit → data.data[] with status 1 usable, 2 not yet started, 3 used, 0 expired; data.valid_count. */
    JSONObject shareCards(Req r) {
        Account a = AccountApi.who(state, r);
        String now = State.now();
        List<JSONObject> list = own(state.promotion().shareCards, a);
        int count = 0;
        for (JSONObject o : list) {
            String status = "1".equals(o.getString("is_use")) ? "3" : now.compareTo(s(o, "start_time")) < 0 ? "2" : within(now, o) ? "1" : "0";
            o.put("status", status);
            if ("1".equals(status)) count++;
        }
        return listReply(list, r, "valid_count", count, 20);
    }

    // ------------------------------------------------------------------ group buys, guesses, stair buys

    /** MY_GROUP_LIST: offset, limit → data.data[] the account's group buys with their goods and pages. */
    JSONObject groups(Req r) {
        Account a = AccountApi.who(state, r);
        List<JSONObject> list = own(state.promotion().groups, a);
        for (JSONObject o : list) {
            putGoods(o, s(o, "goods_id"));
            Goods g = state.getGoods(s(o, "goods_id"));
            o.put("original_rice", g == null ? "" : g.getPrice());
            o.put("ump_price", o.getString("tuan_price"));
            o.put("tuan_detail_url", web("/pin/detail/" + s(o, "id")));
            o.put("order_detail_url", web("/order/" + s(o, "order_id")));
        }
        return listReply(list, r, "_count", list.size(), 20);
    }

    /** MY_GUESS_LIST: offset, limit → data.data[]; a won guess not yet paid carries the seconds left to pay it. */
    JSONObject guesses(Req r) {
        Account a = AccountApi.who(state, r);
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> list = new ArrayList<>();
        for (Guess g : state.promotion().guesses) {
            if (!g.mobile.equals(a.mobile)) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", g.id);
            putGoods(o, g.goodsId);
            Goods goods = state.getGoods(g.goodsId);
            o.put("price", g.price);
            o.put("original_price", goods == null ? "" : goods.getPrice());
            o.put("guess_count", g.guessCount);
            o.put("guess_status", g.status);
            o.put("remaining_time", "3".equals(g.status) ? Math.max(0, g.payDeadline - now) : 0);
            o.put("detail_url", web("/guess/" + g.id));
            list.add(o);
        }
        return listReply(list, r, "_count", list.size(), 20);
    }

    /** STAIR_BUY_LIST: offset, limit → data.data[]; is_over "1" while the activity runs (between its times, not closed). */
    JSONObject stairBuys(Req r) {
        Account a = AccountApi.who(state, r);
        String now = State.now();
        List<JSONObject> list = own(state.promotion().stairBuys, a);
        for (JSONObject o : list) {
            putGoods(o, s(o, "goods_id"));
            o.put("is_over", within(now, o) && !"1".equals(o.getString("manual_close")) ? "1" : "0");
            o.put("order_detail_url", web("/order/" + s(o, "order_id")));
            o.put("goods_detail_url", web("/goods/" + s(o, "goods_id")));
        }
        return listReply(list, r, "_count", list.size(), 20);
    }

    // ------------------------------------------------------------------ auctions

    /** MY_AUCTION_LIST: type (0 joined, not won; 1 won), offset, limit → data.data[] with the auction, its goods and deposits. */
    JSONObject auctions(Req r) {
        Account a = AccountApi.who(state, r);
        boolean won = "1".equals(r.p("type"));
        List<JSONObject> list = new ArrayList<>();
        for (AuctionEntry e : state.promotion().auctionEntries) {
            if (!e.mobile.equals(a.mobile) || e.won != won) continue;
            JSONObject auction = new JSONObject(true);
            JSONObject rec = byId(state.promotion().auctions, e.auctionId);
            if (rec != null) auction.putAll(rec);
            Goods g = state.getGoods(s(auction, "goods_id"));
            JSONObject goods = new JSONObject(true);
            goods.put("id", s(auction, "goods_id"));
            goods.put("title", g == null ? "" : g.title);
            goods.put("img", g == null ? "" : state.fileUrl(g.img));
            auction.put("goods", goods);
            JSONArray deposits = new JSONArray();
            for (Deposit d : e.deposits) {
                JSONObject o = new JSONObject(true);
                o.put("id", d.id);
                o.put("earnest", d.earnest);
                o.put("status", d.status);
                o.put("pay_at", d.payAt);
                deposits.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("id", e.id);
            o.put("status", auction.get("status"));
            o.put("auction_id", e.auctionId);
            o.put("type", won ? 1 : 0);
            o.put("max_price", e.maxPrice);
            o.put("round", e.round);
            o.put("detail_url", web("/auction/" + e.auctionId));
            o.put("order_url", won ? web("/order/" + e.orderId) : "");
            o.put("auction_earnest", deposits);
            o.put("auction", auction);
            list.add(o);
        }
        return listReply(list, r, "_count", list.size(), 20);
    }

    /** REFUND_EARNEST: earnest_id (a paid deposit of the account's) → the refund is asked for (status "20"). */
    JSONObject refundEarnest(Req r) {
        Account a = AccountApi.who(state, r);
        String id = r.required("earnest_id", "请选择保证金");
        Deposit d = null;
        for (AuctionEntry e : state.promotion().auctionEntries) {
            if (!e.mobile.equals(a.mobile)) continue;
            for (Deposit x : e.deposits) if (x.id.equals(id)) d = x;
        }
        if (d == null) throw refuse(NOT_FOUND, "保证金不存在");
        if ("20".equals(d.status)) throw refuse(REFUSED, "已申请退还，请耐心等待");
        if ("2".equals(d.status)) throw refuse(REFUSED, "保证金已退还");
        if (!"1".equals(d.status)) throw refuse(REFUSED, "该保证金不可退还");
        d.status = "20";
        JSONObject o = new JSONObject(true);
        o.put("id", d.id);
        o.put("earnest", d.earnest);
        o.put("status", d.status);
        return ok(o);
    }

    // ------------------------------------------------------------------ VIP card

    /** GET_USER_CARD → the account's avatar and name, and its card while it lasts (level_name "" when none). */
    JSONObject userCard(Req r) {
        Account a = AccountApi.who(state, r);
        VipMember m = state.promotion().getVipMember(a.mobile);
        JSONObject card = m != null && m.active() ? byId(state.promotion().vipCards, m.cardId) : null;
        JSONObject d = new JSONObject(true);
        d.put("avatar", state.fileUrl(a.avatar));
        d.put("name", a.name);
        d.put("level_name", card == null ? "" : s(card, "level_name"));
        d.put("level_at", card == null ? "" : m.levelAt);
        d.put("description", card == null ? "" : s(card, "description"));
        d.put("discount", card == null ? "" : s(card, "discount"));
        return ok(d);
    }

    /** GET_VIP_CARD_LIST → data.data[] {id, level_name, month[] {member_time, price}}, data.payments[] {id, code, icon, name}. */
    JSONObject vipCards(Req r) {
        AccountApi.who(state, r);
        JSONArray cards = new JSONArray();
        for (JSONObject c : state.promotion().vipCards) {
            JSONObject o = new JSONObject(true);
            o.put("id", s(c, "id"));
            o.put("level_name", s(c, "level_name"));
            o.put("month", c.getJSONArray("month"));
            cards.add(o);
        }
        JSONArray payments = new JSONArray();
        for (JSONObject p : state.promotion().payments) {
            JSONObject o = new JSONObject(true);
            o.putAll(p);
            o.put("icon", state.fileUrl(s(p, "icon")));
            payments.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", cards);
        d.put("payments", payments);
        return ok(d);
    }

    /**
     * CREATE_VIP_CARD_ORDER: vipcard_id, member_time, price (must be the listed one), payment_id → an order waiting for
     * payment: Alipay gets the cashier page's URL in html, WeChat Pay the signed APP pay request; a free term (taken once
     * per account) is granted at once (pay "0").
     */
    JSONObject createVipOrder(Req r) {
        Account a = AccountApi.who(state, r);
        PromotionData p = state.promotion();
        JSONObject card = byId(p.vipCards, r.p("vipcard_id"));
        if (card == null) throw refuse(BAD_PARAM, "会员卡不存在");
        JSONObject term = null;
        for (JSONObject t : State.objects(card, "month")) if (s(t, "member_time").equals(r.p("member_time"))) term = t;
        if (term == null) throw refuse(BAD_PARAM, "请选择会员卡时长");
        BigDecimal price = State.money(s(term, "price"));
        try {
            if (State.money(r.p("price")).compareTo(price) != 0) throw refuse(REFUSED, "会员卡价格已变动，请重新选择");
        } catch (NumberFormatException e) {
            throw refuse(BAD_PARAM, "价格格式不正确");
        }
        JSONObject payment = byId(p.payments, r.p("payment_id"));
        if (payment == null) throw refuse(BAD_PARAM, "请选择支付方式");
        String code = s(payment, "code");
        if (!"alipay".equals(code) && !"wxpay3".equals(code)) throw refuse(REFUSED, "暂不支持该支付方式");
        boolean free = price.signum() == 0;
        if (free) {
            for (VipOrder o : p.vipOrders) {
                if (o.mobile.equals(a.mobile) && o.price.signum() == 0) throw refuse(REFUSED, "体验会员每人只能领取一次");
            }
        }
        VipOrder order = new VipOrder(state.newId(), a.mobile, s(card, "id"), Integer.parseInt(s(term, "member_time")), price, code);
        p.vipOrders.add(order);
        JSONObject d = new JSONObject(true);
        d.put("order_sn", order.orderSn);
        d.put("code", code);
        d.put("status", "true");
        d.put("pay", free ? "0" : "1");
        if (free) {
            grant(state, order);
        } else if ("alipay".equals(code)) {
            // The address is a page this stub serves, which only shows the order and whether it is
            // paid, unlike Alipay's cashier, which takes the payment.
            d.put("html", web("/alipay/" + order.orderSn));
        } else {
            d.put("html", wechatPayRequest(order));
        }
        return ok(d);
    }

    /** WeChat Pay's APP request for the order, signed as WeChat Pay signs it (MD5 over the sorted fields and the merchant key). */
    private JSONObject wechatPayRequest(VipOrder order) {
        JSONObject wx = state.promotion().wechatPay;
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", s(wx, "appid"));
        fields.put("partnerid", s(wx, "mch_id"));
        fields.put("prepayid", order.prepayId);
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) sb.append(f.getKey()).append('=').append(f.getValue()).append('&');
        sb.append("key=").append(s(wx, "key"));
        JSONObject o = new JSONObject(true);
        o.put("return_code", "SUCCESS");
        o.put("return_msg", "OK");
        o.put("appid", fields.get("appid"));
        o.put("mch_id", fields.get("partnerid"));
        o.put("prepay_id", order.prepayId);
        o.put("nonce_str", fields.get("noncestr"));
        o.put("timestamp", fields.get("timestamp"));
        o.put("sign", md5(sb.toString()));
        o.put("trade_type", "APP");
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A paid order's card: its term is added to the same card while it lasts, else starts today. */
    private static void grant(State state, VipOrder order) {
        order.status = "1";
        PromotionData p = state.promotion();
        VipMember m = p.getVipMember(order.mobile);
        if (m == null) {
            m = new VipMember(order.mobile, order.cardId, "");
            p.vipMembers.add(m);
        }
        LocalDate from = m.active() && m.cardId.equals(order.cardId) ? LocalDate.parse(m.levelAt) : LocalDate.now();
        m.cardId = order.cardId;
        m.levelAt = from.plusMonths(order.months).toString();
    }

    /** ShopServer.wechatPay: WeChat Pay's notice that the prepay order was paid; false when no unpaid order has it. */
    static boolean wechatPaid(State state, String prepayId) {
        for (VipOrder o : state.promotion().vipOrders) {
            if (o.prepayId.equals(prepayId) && "wxpay3".equals(o.paymentCode) && "0".equals(o.status)) {
                grant(state, o);
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ H5 pages

    private static final String[] PAGES = {"/h5/sign", "/h5/coupons", "/h5/alipay/", "/h5/pin/detail/", "/h5/guess/", "/h5/auction/"};

    static boolean servesPage(String path) {
        for (String p : PAGES) if (path.equals(p) || p.endsWith("/") && path.startsWith(p)) return true;
        return false;
    }

    /**
     * The H5 pages: /h5/sign (URLConstant.SIGN_URL, ?token=), /h5/coupons (the mine tab's 领券中心), /h5/alipay/{order_sn} (the page CREATE_VIP_CARD_ORDER hands
     * Alipay orders), and the pages the lists link: /h5/pin/detail/{id}, /h5/guess/{id}, /h5/auction/{id}.
     */
    static Answer h5(State state, String path, String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        Api.parseForm(rawQuery, q);
        String mobile = q.get("token") == null ? null : state.tokens().get(q.get("token"));
        Account a = mobile == null ? null : state.accounts().get(mobile);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        if (path.equals("/h5/coupons")) {
            // 领券中心 (the mine tab's grid): each coupon of the shop once, and whether this account holds it
            h.append("<title>领券中心</title></head><body><h1>领券中心</h1><ul id=\"coupons\">");
            Map<String, JSONObject> kinds = new LinkedHashMap<>();
            for (JSONObject c : state.promotion().coupons) kinds.putIfAbsent(s(c, "coupon_id"), c);
            for (JSONObject c : kinds.values()) {
                boolean held = false;
                for (JSONObject o : state.promotion().coupons) {
                    held |= a != null && a.mobile.equals(s(o, "mobile")) && s(c, "coupon_id").equals(s(o, "coupon_id"));
                }
                h.append("<li>").append(Pages.esc(s(c, "name"))).append(" ¥").append(Pages.esc(s(c, "coupon_val")))
                        .append(held ? " 已领取" : " 可领取").append("</li>");
            }
            h.append("</ul>");
        } else if (!path.equals("/h5/sign") && !path.startsWith("/h5/alipay/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            String[] item = item(state, path, id);
            if (item == null) return new Answer(404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
            Goods g = state.getGoods(item[0]);
            h.append("<title>").append(Pages.esc(g == null ? "" : g.title)).append("</title></head><body>");
            if (g != null) h.append("<img src=\"").append(Pages.esc(state.fileUrl(g.img))).append("\"><h1 id=\"title\">").append(Pages.esc(g.title)).append("</h1>");
            for (int i = 1; i < item.length; i++) h.append("<p>").append(Pages.esc(item[i])).append("</p>");
        } else if (path.startsWith("/h5/alipay/")) {
            VipOrder order = null;
            for (VipOrder o : state.promotion().vipOrders) if (path.equals("/h5/alipay/" + o.orderSn)) order = o;
            if (order == null) return new Answer(404, "text/plain; charset=utf-8", "no such order".getBytes(StandardCharsets.UTF_8));
            JSONObject card = byId(state.promotion().vipCards, order.cardId);
            h.append("<title>支付宝收银台</title></head><body><h1>支付宝收银台</h1>")
                    .append("<p id=\"subject\">").append(Pages.esc(s(card, "level_name"))).append(' ').append(order.months).append("个月</p>")
                    .append("<p id=\"order-sn\">订单号 ").append(order.orderSn).append("</p>")
                    .append("<p id=\"amount\">¥").append(State.str(order.price)).append("</p>")
                    .append("<p id=\"status\">").append("1".equals(order.status) ? "已支付" : "待支付").append("</p>");
        } else {
            h.append("<title>每日签到</title></head><body><h1>每日签到</h1>");
            if (a == null) {
                h.append("<p id=\"login\">请先登录</p>");
            } else {
                SignIn si = state.promotion().getSignIn(a.mobile);
                if (si == null) {
                    si = new SignIn(a.mobile);
                    if ("1".equals(q.get("sign"))) state.promotion().signIns.add(si);
                }
                if ("1".equals(q.get("sign"))) si.days.add(LocalDate.now());
                h.append("<p id=\"name\">").append(Pages.esc(a.name)).append("</p>")
                        .append("<p id=\"streak\">已连续签到").append(si.streak()).append("天</p>");
                if (si.signedToday()) {
                    h.append("<p id=\"today\">今日已签到</p>");
                } else {
                    h.append("<form action=\"/h5/sign\" method=\"get\"><input type=\"hidden\" name=\"token\" value=\"")
                            .append(Pages.esc(q.get("token"))).append("\"><input type=\"hidden\" name=\"sign\" value=\"1\">")
                            .append("<button id=\"sign\" type=\"submit\">签到</button></form>");
                }
                h.append("<ul id=\"days\">");
                for (LocalDate d : si.days.descendingSet()) h.append("<li>").append(d).append("</li>");
                h.append("</ul>");
            }
        }
        h.append("</body></html>");
        return new Answer(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** {goods id, lines of the page} of the group buy, guess or auction a page shows; null when there is none */
    private static String[] item(State state, String path, String id) {
        PromotionData p = state.promotion();
        if (path.startsWith("/h5/pin/detail/")) {
            JSONObject g = byId(p.groups, id);
            String[] status = {"待支付", "拼团中", "拼团成功", "拼团失败"};
            int st = g == null ? -1 : g.getIntValue("initiate_status");
            return g == null ? null : new String[]{s(g, "goods_id"), s(g, "cpeoples") + "人团 拼团价¥" + s(g, "tuan_price"),
                    st >= 0 && st < status.length ? status[st] : ""};
        }
        if (path.startsWith("/h5/auction/")) {
            JSONObject a = byId(p.auctions, id);
            return a == null ? null : new String[]{s(a, "goods_id"), "保证金¥" + s(a, "earnest"),
                    "第" + s(a, "current_round") + "轮/共" + s(a, "round") + "轮"};
        }
        for (Guess g : p.guesses) {
            if (g.id.equals(id)) {
                String[] status = {"", "未猜中", "竞猜中", "已猜中 待付款", "已猜中"};
                int st = Integer.parseInt(g.status);
                return new String[]{g.goodsId, "竞猜价¥" + g.price, "竞猜" + g.guessCount + "次", st > 0 && st < status.length ? status[st] : ""};
            }
        }
        return null;
    }
}
