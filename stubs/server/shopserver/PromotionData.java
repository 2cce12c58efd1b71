// Replacement for the shop's server (not available): what it holds for the team bonus rates, coupons, share vouchers,
// VIP cards and their orders, auctions and deposits, group buys, guesses, stair buys and sign-ins (the "promotion" part of shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import static shopserver.State.objects;
import static shopserver.State.s;

/** Part of State: loaded with it, read and changed by TeamApi and PromotionApi under the state's lock. */
public final class PromotionData {

    /** team depth (1 = invited by the account, 2 = invited by one of those, ...) → bonus percent of the goods amount */
    final JSONObject teamBonusRate, teamLevelNames, wechatPay;
    final List<JSONObject> coupons, shareCards, vipCards, payments, auctions, groups, stairBuys;
    final List<VipMember> vipMembers = new ArrayList<>();
    final List<VipOrder> vipOrders = new ArrayList<>();
    final List<AuctionEntry> auctionEntries = new ArrayList<>();
    final List<Guess> guesses = new ArrayList<>();
    final List<SignIn> signIns = new ArrayList<>();

    PromotionData(JSONObject o) {
        if (o == null) o = new JSONObject();
        teamBonusRate = obj(o, "team_bonus_rate");
        teamLevelNames = obj(o, "team_level_names");
        wechatPay = obj(o, "wechat_pay");
        coupons = objects(o, "coupons");
        shareCards = objects(o, "share_cards");
        vipCards = objects(o, "vip_cards");
        payments = objects(o, "payments");
        auctions = objects(o, "auctions");
        groups = objects(o, "groups");
        stairBuys = objects(o, "stair_buys");
        for (JSONObject m : objects(o, "vip_members")) vipMembers.add(new VipMember(s(m, "mobile"), s(m, "card_id"), s(m, "level_at")));
        for (JSONObject e : objects(o, "auction_entries")) auctionEntries.add(new AuctionEntry(e));
        for (JSONObject g : objects(o, "guesses")) guesses.add(new Guess(g));
        for (JSONObject si : objects(o, "sign_ins")) signIns.add(new SignIn(si));
    }

    // ------------------------------------------------------------------ getters for tests

    /** the account's VIP card, or null when it never had one */
    public VipMember getVipMember(String mobile) {
        for (VipMember m : vipMembers) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    public List<VipOrder> getVipOrders() { return Collections.unmodifiableList(vipOrders); }

    public Deposit getDeposit(String id) {
        for (AuctionEntry e : auctionEntries) for (Deposit d : e.deposits) if (d.id.equals(id)) return d;
        return null;
    }

    public SignIn getSignIn(String mobile) {
        for (SignIn si : signIns) if (si.mobile.equals(mobile)) return si;
        return null;
    }

    // ------------------------------------------------------------------ used by the handlers

    private static JSONObject obj(JSONObject o, String key) {
        JSONObject v = o.getJSONObject(key);
        return v == null ? new JSONObject() : v;
    }

    static JSONObject byId(List<JSONObject> list, String id) {
        for (JSONObject o : list) if (s(o, "id").equals(id)) return o;
        return null;
    }

    // ================================================================== model

    public static final class VipMember {
        final String mobile;
        String cardId;
        /** last day of the membership, yyyy-MM-dd */
        String levelAt;

        VipMember(String mobile, String cardId, String levelAt) {
            this.mobile = mobile;
            this.cardId = cardId;
            this.levelAt = levelAt;
        }

        boolean active() { return !levelAt.isEmpty() && levelAt.compareTo(LocalDate.now().toString()) >= 0; }

        public String getCardId() { return cardId; }
        public String getLevelAt() { return levelAt; }
    }

    public static final class VipOrder {
        final String id, orderSn, mobile, cardId, paymentCode, prepayId;
        final int months;
        final BigDecimal price;
        /** "0" waiting for payment, "1" paid (the card is granted) */
        String status = "0";

        VipOrder(String id, String mobile, String cardId, int months, BigDecimal price, String paymentCode) {
            this.id = id;
            this.orderSn = "V" + State.today() + id;
            this.mobile = mobile;
            this.cardId = cardId;
            this.months = months;
            this.price = price;
            this.paymentCode = paymentCode;
            this.prepayId = "wx" + State.today() + id;
        }

        public String getOrderSn() { return orderSn; }
        public String getMobile() { return mobile; }
        public String getCardId() { return cardId; }
        public String getPaymentCode() { return paymentCode; }
        public String getPrepayId() { return prepayId; }
        public String getStatus() { return status; }
    }

    /** The account's part in an auction: the deposits it paid (one per round it joined) and, when it won, the price. */
    public static final class AuctionEntry {
        final String id, mobile, auctionId, maxPrice, round, orderId;
        final boolean won;
        final List<Deposit> deposits = new ArrayList<>();

        AuctionEntry(JSONObject o) {
            id = s(o, "id");
            mobile = s(o, "mobile");
            auctionId = s(o, "auction_id");
            won = "1".equals(o.getString("won"));
            maxPrice = s(o, "max_price");
            round = s(o, "round");
            orderId = s(o, "order_id");
            for (JSONObject d : objects(o, "deposits")) deposits.add(new Deposit(d));
        }
    }

    /** status: "0" unpaid, "1" paid, "20" refund asked for, "2" refunded, "3" forfeited */
    public static final class Deposit {
        final String id, earnest, payAt;
        String status;

        Deposit(JSONObject o) {
            id = s(o, "id");
            earnest = s(o, "earnest");
            payAt = s(o, "pay_at");
            status = s(o, "status");
        }

        public String getStatus() { return status; }
    }

    /** guess_status 1 未猜中, 2 竞猜中, 3 猜中待付款 (until payDeadline), 4 已下单 */
    public static final class Guess {
        final String id, mobile, goodsId, price, guessCount, status;
        /** epoch seconds until which a won guess can be paid: load time + pay_minutes_left */
        final long payDeadline;

        Guess(JSONObject o) {
            id = s(o, "id");
            mobile = s(o, "mobile");
            goodsId = s(o, "goods_id");
            price = s(o, "price");
            guessCount = s(o, "guess_count");
            status = s(o, "guess_status");
            payDeadline = System.currentTimeMillis() / 1000 + o.getLongValue("pay_minutes_left") * 60;
        }
    }

    /** The days an account signed in on (the data file gives them as days before the load). */
    public static final class SignIn {
        final String mobile;
        final TreeSet<LocalDate> days = new TreeSet<>();

        SignIn(JSONObject o) {
            mobile = s(o, "mobile");
            JSONArray a = o.getJSONArray("days_ago");
            if (a != null) for (int i = 0; i < a.size(); i++) days.add(LocalDate.now().minusDays(a.getLongValue(i)));
        }

        SignIn(String mobile) {
            this.mobile = mobile;
        }

        /** days signed in a row up to today (or up to yesterday when today isn't signed yet) */
        int streak() {
            LocalDate d = LocalDate.now();
            if (!days.contains(d)) d = d.minusDays(1);
            int n = 0;
            while (days.contains(d)) {
                n++;
                d = d.minusDays(1);
            }
            return n;
        }

        public boolean signedToday() { return days.contains(LocalDate.now()); }
        public int getStreak() { return streak(); }
    }
}
