// Replacement for the shop's server (not available): what it holds for tweeters (推客) — the threshold switch, levels,
// the centre's grid, the threshold goods page design, the commission rate, the shop's tweets (articles) and the tweeters'
// shares of them (the "tweeter" part of shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.State.objects;
import static shopserver.State.s;

/** Part of State: loaded with it, read and changed by TweeterApi under the state's lock. */
public final class TweeterData {

    /** the shop's switch: applicants become tweeters by buying threshold goods (else by the H5 form) */
    boolean thresholdOpen;
    /** points a tweeter earns for each read of a tweet he shared */
    final int pointPerRead;
    final List<Level> levels = new ArrayList<>();
    final List<JSONObject> centerItems = new ArrayList<>();
    final JSONObject design;
    final List<String> thresholdGoods = new ArrayList<>();
    final JSONObject shopNames;
    /** percent of a referred customer's goods amount that his tweeter earns */
    final BigDecimal commissionRate;
    final List<Article> articles = new ArrayList<>();
    final List<Spread> spreads = new ArrayList<>();
    /** applications through the apply page waiting for the shop's review: applicant's mobile → {name, mobile given} */
    final Map<String, String[]> applications = new LinkedHashMap<>();

    TweeterData(JSONObject o) {
        if (o == null) o = new JSONObject();
        thresholdOpen = "1".equals(o.getString("threshold_open"));
        pointPerRead = o.getIntValue("point_per_read");
        for (JSONObject l : objects(o, "levels")) levels.add(new Level(l));
        centerItems.addAll(objects(o, "center_items"));
        design = o.getJSONObject("design") == null ? new JSONObject() : o.getJSONObject("design");
        JSONArray t = o.getJSONArray("threshold_goods");
        if (t != null) for (int i = 0; i < t.size(); i++) thresholdGoods.add(t.getString(i));
        shopNames = o.getJSONObject("shop_names") == null ? new JSONObject() : o.getJSONObject("shop_names");
        commissionRate = o.getString("commission_rate") == null ? BigDecimal.ZERO : new BigDecimal(o.getString("commission_rate"));
        for (JSONObject a : objects(o, "articles")) articles.add(new Article(a));
        for (JSONObject s : objects(o, "spreads")) spreads.add(new Spread(s));
    }

    // ------------------------------------------------------------------ for tests

    public boolean isThresholdOpen() { return thresholdOpen; }

    public List<Article> getArticles() { return Collections.unmodifiableList(articles); }

    public Article getArticle(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        return null;
    }

    /** the tweeter's shares, oldest first */
    public List<Spread> getSpreadsOf(String mobile) {
        List<Spread> list = new ArrayList<>();
        for (Spread s : spreads) if (s.mobile.equals(mobile)) list.add(s);
        return list;
    }

    // ------------------------------------------------------------------ used by TweeterApi

    Spread spread(String mobile, String articleId) {
        for (Spread s : spreads) if (s.mobile.equals(mobile) && s.articleId.equals(articleId)) return s;
        return null;
    }

    /** the highest level whose threshold the settled commission reaches */
    Level levelFor(BigDecimal settled) {
        Level best = null;
        for (Level l : levels) {
            if (settled.compareTo(l.minCommission) >= 0 && (best == null || l.minCommission.compareTo(best.minCommission) > 0)) best = l;
        }
        return best;
    }

    // ================================================================== model

    public static final class Level {
        final String name, rights;
        final BigDecimal minCommission;

        Level(JSONObject o) {
            name = s(o, "name");
            rights = s(o, "rights");
            minCommission = State.money(o.getString("min_commission"));
        }
    }

    /** A tweet (推文) the shop publishes for its tweeters to share. */
    public static final class Article {
        final String id, title, img, description, content, createdAt;
        int browse, favority;

        Article(JSONObject o) {
            id = s(o, "id");
            title = s(o, "title");
            img = s(o, "img");
            description = s(o, "description");
            content = s(o, "content");
            createdAt = s(o, "created_at");
            browse = o.getIntValue("browse");
            favority = o.getIntValue("favority");
        }

        public String getId() { return id; }
        public String getTitle() { return title; }
        public int getBrowse() { return browse; }
    }

    /** A tweeter's share of a tweet (已推): the reads it brought and the points they earned, part of them exchanged. */
    public static final class Spread {
        final String id, mobile, articleId, createdAt;
        int browse, point, exchanged;

        Spread(JSONObject o) {
            id = s(o, "id");
            mobile = s(o, "mobile");
            articleId = s(o, "article_id");
            createdAt = s(o, "created_at");
            browse = o.getIntValue("browse");
            point = o.getIntValue("point");
            exchanged = o.getIntValue("exchanged");
        }

        Spread(String id, String mobile, String articleId) {
            this.id = id;
            this.mobile = mobile;
            this.articleId = articleId;
            this.createdAt = State.now();
        }

        int available() { return point - exchanged; }

        public String getId() { return id; }
        public String getArticleId() { return articleId; }
        public int getBrowse() { return browse; }
        public int getPoint() { return point; }
        public int getExchanged() { return exchanged; }
    }
}
