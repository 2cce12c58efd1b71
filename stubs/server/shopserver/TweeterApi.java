// Replacement for the shop's server (not available): tweeters (推客) — the threshold switch, the tweeter centre,
// the threshold goods page and its goods (GOODS_LIST's threshold=1 list in DiscoverApi), my tweets, their shares and exchanging the points they earned.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.Goods;
import shopserver.State.Order;
import shopserver.State.OrderItem;
import shopserver.TweeterData.Article;
import shopserver.TweeterData.Level;
import shopserver.TweeterData.Spread;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.envelope;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;
import static shopserver.State.s;

final class TweeterApi {

    private final State state;

    private TweeterApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        TweeterApi t = new TweeterApi(state);
        router.add("GET", "TWEETER_SWITCH", "/api/guider/switch.json", t::thresholdSwitch);
        router.add("GET", "TWEETER_CENTER", "/api/guider/center.json", t::center);
        router.add("GET", "TWEETER_DESIGHN", "/api/guider/design.json", t::design);
        router.add("GET", "MY_TWEET_LIST", "/api/tweets.json", t::tweets);
        router.add("GET", "MY_TWEET_DETAIL", "/api/tweets/{id}.json", t::tweetDetail);
        router.add("GET", "MY_TWEET_SHARED", "/api/tweets/{id}/shared.json", t::tweetShared);
        router.add("GET", "EXCHANGE_GOLD", "/api/tweets/{id}/exchange.json", t::exchange);
    }

    // ------------------------------------------------------------------ shared helpers

    private TweeterData data() {
        return state.getTweeter();
    }

    /** The token's account when it is an enabled tweeter, else the refusal the app shows. */
    static Account tweeter(State state, Req r) {
        Account a = AccountApi.who(state, r);
        if (!"true".equals(a.isGuider)) throw refuse(REFUSED, "您还不是推客");
        if ("1".equals(a.isGuiderDisable)) throw refuse(REFUSED, "您的推客身份已被禁用");
        return a;
    }

    /** a path of the shop's H5 pages as the app opens it */
    private String web(String path) {
        return state.host() + "/h5" + path;
    }

    /** an order's goods amount (without postage) */
    static BigDecimal goodsAmount(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderItem i : o.items) sum = sum.add(i.price.multiply(BigDecimal.valueOf(i.quantity)));
        return sum;
    }

    /** the orders of the customers the tweeter brought (their referee is his member number): done ones, or paid and not done */
    static List<Order> commissionOrders(State state, Account a, boolean settled) {
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders()) {
            Account buyer = state.accounts().get(o.mobile);
            if (buyer == null || !buyer.referee.equals(a.memberAccount)) continue;
            if (settled ? "3".equals(o.status) : "1".equals(o.status) || "2".equals(o.status)) list.add(o);
        }
        return list;
    }

    /** the commission of one order: the shop's rate of its goods amount */
    static BigDecimal commissionOf(State state, Order o) {
        return goodsAmount(o).multiply(state.getTweeter().commissionRate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** settled: commission of done orders; else the expected commission of paid orders not done yet */
    static BigDecimal commission(State state, Account a, boolean settled) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Order o : commissionOrders(state, a, settled)) sum = sum.add(commissionOf(state, o));
        return sum;
    }

    static String shopName(State state, Account a) {
        String name = state.getTweeter().shopNames.getString(a.mobile);
        return name == null || name.isEmpty() ? a.name + "的小店" : name;
    }

    static Level level(State state, Account a) {
        return state.getTweeter().levelFor(commission(state, a, true));
    }

    /** the account whose member number is the given referee code, or null */
    static Account accountByMember(State state, String member) {
        if (member.isEmpty()) return null;
        for (Account x : state.accounts().values()) if (x.memberAccount.equals(member)) return x;
        return null;
    }

    private static JSONObject block(String type, String key, String value) {
        JSONObject content = new JSONObject(true);
        content.put(key, value);
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("content", content);
        return o;
    }

    // ------------------------------------------------------------------ handlers

    /** TWEETER_SWITCH: whether applicants become tweeters by buying threshold goods. */
    JSONObject thresholdSwitch(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("threshold_is_open", data().thresholdOpen ? "1" : "0");
        return ok(d);
    }

    /**
     * TWEETER_CENTER: the tweeter's shop, level (by settled commission), settled and expected commission, share data,
     * is_disable, and items[] the centre's grid (none for a disabled tweeter); no data for an account that is not a tweeter.
     */
    JSONObject center(Req r) {
        Account a = AccountApi.who(state, r);
        // MainActivity asks for every account when it starts and ignores the answer: no centre, and nothing to show
        if (!"true".equals(a.isGuider)) return envelope(0, "您还不是推客", null);
        boolean disabled = "1".equals(a.isGuiderDisable);
        Level level = level(state, a);
        JSONObject d = new JSONObject(true);
        d.put("shop_name", shopName(state, a));
        d.put("logo", state.fileUrl(a.avatar));
        d.put("level_name", level == null ? "" : level.name);
        d.put("level_url", web("/guider/level"));
        d.put("total_comission", State.str(commission(state, a, true)));
        d.put("expect_comission", State.str(commission(state, a, false)));
        d.put("expect_comission_url", web("/guider/commission"));
        d.put("share_content", state.getShop().name + "精选好物，推客" + a.name + "为你推荐");
        d.put("share_img", state.fileUrl(a.avatar));
        d.put("share_url", web("/guider/shop/" + a.memberAccount));
        d.put("is_disable", disabled ? "1" : "0");
        JSONArray items = new JSONArray();
        if (!disabled) {
            for (JSONObject i : data().centerItems) {
                JSONObject o = new JSONObject(true);
                o.put("img", state.fileUrl(i.getString("img")));
                o.put("title", i.getString("title"));
                o.put("description", i.getString("description"));
                o.put("url", web(i.getString("url")));
                items.add(o);
            }
        }
        d.put("items", items);
        return ok(d);
    }

    /**
     * TWEETER_DESIGHN: the threshold goods page as the shop designed it — header, goods (list style), footer blocks —
     * with the applicant's avatar and name, and his referee.
     */
    JSONObject design(Req r) {
        Account a = AccountApi.who(state, r);
        JSONObject ds = data().design;
        // the design's HTML links the shop's pages as {web}/path
        String header = s(ds, "header").replace("{web}", web("")), footer = s(ds, "footer").replace("{web}", web(""));
        Account referee = accountByMember(state, a.referee);
        JSONObject d = new JSONObject(true);
        d.put("title", ds.getString("title"));
        d.put("avatar", state.fileUrl(a.avatar));
        d.put("nickname", a.name);
        d.put("show_recommend", "1".equals(ds.getString("show_recommend")) && !a.referee.isEmpty() ? "1" : "0");
        d.put("recommend_name", referee == null ? a.referee : referee.name);
        d.put("is_show_top", header.isEmpty() ? "0" : "1");
        d.put("is_show_bottom", footer.isEmpty() ? "0" : "1");
        d.put("available_range", ds.getString("available_range"));
        JSONArray blocks = new JSONArray();
        blocks.add(block("text", "text", header));
        blocks.add(block("goods", "size", ds.getString("goods_size")));
        blocks.add(block("text", "text", footer));
        d.put("data", blocks);
        d.put("share_img", state.fileUrl(ds.getString("share_img")));
        d.put("share_url", web("/threshold/list?tMid=" + a.memberAccount));
        d.put("share_title", ds.getString("share_title"));
        d.put("share_description", ds.getString("share_description"));
        return ok(d);
    }

    /** the shop's threshold goods (请货商品): GOODS_LIST with threshold=1 lists them (DiscoverApi.goodsList) */
    static List<Goods> thresholdGoods(State state) {
        List<Goods> list = new ArrayList<>();
        for (String id : state.getTweeter().thresholdGoods) {
            Goods g = state.getGoods(id);
            if (g != null) list.add(g);
        }
        return list;
    }

    private JSONObject tweetJson(Account a, Article t, Spread s) {
        JSONObject o = new JSONObject(true);
        o.put("id", s == null ? t.id : s.id);
        o.put("article_id", t.id);
        o.put("title", t.title);
        o.put("img", state.fileUrl(t.img));
        o.put("description", t.description);
        String created = s == null ? t.createdAt : s.createdAt;
        o.put("created_at", created);
        o.put("createdFormat", created.length() >= 10 ? created.substring(0, 10) : created);
        o.put("total_browse", String.valueOf(s == null ? t.browse : s.browse));
        o.put("total_favority_count", String.valueOf(t.favority));
        o.put("total_point", String.valueOf(s == null ? 0 : s.point));
        o.put("exchange_point", String.valueOf(s == null ? 0 : s.exchanged));
        o.put("available_point", String.valueOf(s == null ? 0 : s.available()));
        o.put("is_spread_string", s == null && data().spread(a.mobile, t.id) == null ? "" : "已推");
        o.put("tMid", a.memberAccount);
        return o;
    }

    /**
     * MY_TWEET_LIST: type 0 the shop's tweets (newest first), type 1 the tweeter's shares of them (newest first) with
     * their reads and points; _count the shop's tweets, spread_count the tweeter's shares; paged by offset/limit.
     */
    JSONObject tweets(Req r) {
        Account a = tweeter(state, r);
        int type = r.intParam("type", 0);
        List<JSONObject> all = new ArrayList<>();
        List<Spread> mine = data().getSpreadsOf(a.mobile);
        if (type == 1) {
            for (int i = mine.size() - 1; i >= 0; i--) {
                Spread s = mine.get(i);
                Article t = data().getArticle(s.articleId);
                if (t != null) all.add(tweetJson(a, t, s));
            }
        } else {
            for (int i = data().articles.size() - 1; i >= 0; i--) all.add(tweetJson(a, data().articles.get(i), null));
        }
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 20);
        if (limit <= 0) limit = 20;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) list.add(all.get(i));
        JSONObject d = new JSONObject(true);
        d.put("_count", String.valueOf(data().articles.size()));
        d.put("spread_count", String.valueOf(mine.size()));
        d.put("_data", list);
        return ok(d);
    }

    private Article article(Req r) {
        Article t = data().getArticle(r.varOrParam("id"));
        if (t == null) throw refuse(NOT_FOUND, "推文不存在");
        return t;
    }

    /** MY_TWEET_DETAIL: what sharing the tweet needs (img as the picture's path), tMid the tweeter's member number. */
    JSONObject tweetDetail(Req r) {
        Account a = tweeter(state, r);
        Article t = article(r);
        JSONObject d = new JSONObject(true);
        d.put("id", t.id);
        d.put("title", t.title);
        d.put("description", t.description);
        d.put("img", t.img);
        d.put("tMid", a.memberAccount);
        return ok(d);
    }

    /** MY_TWEET_SHARED: the tweeter shared the tweet (tMid his member number): it joins his shares once. */
    JSONObject tweetShared(Req r) {
        Account a = tweeter(state, r);
        Article t = article(r);
        if (!a.memberAccount.equals(r.p("tMid"))) throw refuse(REFUSED, "推客信息不符");
        if (data().spread(a.mobile, t.id) != null) return envelope(0, "该推文已推过", null);
        data().spreads.add(new Spread(state.newId(), a.mobile, t.id));
        return envelope(0, "推文已分享，计入已推", null);
    }

    /** EXCHANGE_GOLD: the points a share has earned and not yet exchanged are exchanged. */
    JSONObject exchange(Req r) {
        Account a = tweeter(state, r);
        String id = r.varOrParam("id");
        Spread s = null;
        for (Spread x : data().getSpreadsOf(a.mobile)) if (x.id.equals(id)) s = x;
        if (s == null) throw refuse(NOT_FOUND, "推文不存在");
        int n = s.available();
        if (n <= 0) throw refuse(REFUSED, "暂无可兑换积分");
        s.exchanged += n;
        return envelope(0, "成功兑换" + n + "积分", null);
    }
}
