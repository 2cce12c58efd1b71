// Replacement for the shop's server (not available): the tweeters' H5 pages — applying (TWEETER_APPLY_URL), level,
// expected commission, a tweeter's shop, a tweet (TWEET_DETAILS_URL, counting reads for the tweeter who shared it)
// and the threshold order's confirm page (CONFIRM_threshold_URL) — plain HTML built from the state.
package shopserver;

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
import shopserver.TweeterData.Article;
import shopserver.TweeterData.Level;
import shopserver.TweeterData.Spread;
import shopserver.Uploads.Answer;

import static shopserver.Pages.esc;

final class TweeterPages {

    private static final Pattern TWEET = Pattern.compile("^/h5/tweet/([^/]+)$");
    private static final Pattern SHOP = Pattern.compile("^/h5/guider/shop/([^/]+)$");

    private TweeterPages() {
    }

    /** the addresses these pages answer */
    static boolean serves(String path) {
        return path.equals("/h5/guider/apply") || path.equals("/h5/guider/level") || path.equals("/h5/guider/commission")
                || path.equals("/h5/threshold/order/confirm") || TWEET.matcher(path).matches() || SHOP.matcher(path).matches();
    }

    static Answer serve(State state, String path, String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        Api.parseForm(rawQuery, q);
        String token = q.get("token");
        String mobile = token == null ? null : state.tokens().get(token);
        Account reader = mobile == null ? null : state.accounts().get(mobile);
        Matcher m = TWEET.matcher(path);
        if (m.matches()) return tweet(state, m.group(1), q.get("tMid"), reader);
        m = SHOP.matcher(path);
        if (m.matches()) return shop(state, m.group(1));
        if (path.equals("/h5/guider/apply")) return apply(state, reader, q);
        if (reader == null) return page("请先登录", "<p>请先登录后查看</p>");
        if (path.equals("/h5/guider/level")) return level(state, reader);
        if (path.equals("/h5/guider/commission")) return commission(state, reader);
        return confirm(state, q.get("order_id"), reader);
    }

    private static Answer page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String link(State state, String path, String text) {
        return "<a href=\"" + esc(state.host() + "/h5" + path) + "\">" + esc(text) + "</a>";
    }

    /** links to the pages of the goods the app shows */
    private static String goodsLinks(State state, List<Goods> goods) {
        StringBuilder h = new StringBuilder("<ul id=\"goods\">");
        for (Goods g : goods) {
            if ("1".equals(g.appShow)) h.append("<li>").append(link(state, "/goods/" + g.id, g.title + " ¥" + g.getPrice())).append("</li>");
        }
        return h.append("</ul>").toString();
    }

    /**
     * TWEETER_APPLY_URL: how to become a tweeter of this shop; a tweeter is sent on to his centre. With the threshold
     * closed the form (name, mobile) records the application for the shop's review (BackOffice.approveTweeter).
     */
    private static Answer apply(State state, Account a, Map<String, String> q) {
        StringBuilder h = new StringBuilder();
        h.append("<p id=\"shop\">").append(esc(state.getShop().name)).append("</p>");
        if (a != null && "true".equals(a.isGuider)) {
            h.append("<p id=\"status\">").append(esc(a.name)).append("，您已是本店推客</p>");
            h.append("<p>").append(link(state, "/guide", "进入推客中心")).append("</p>");
            return page("推客申请", h.toString());
        }
        if (a != null) h.append("<p id=\"applicant\">申请人：").append(esc(a.name)).append("</p>");
        TweeterData t = state.getTweeter();
        if (t.thresholdOpen) {
            h.append("<p id=\"rule\">购买任一请货商品即可成为推客</p>").append(goodsLinks(state, TweeterApi.thresholdGoods(state)));
            h.append("<p>").append(link(state, "/threshold/list", "查看请货列表")).append("</p>");
        } else {
            h.append("<p id=\"rule\">提交申请，商家审核通过后即成为推客，推广本店商品赚佣金</p>");
            if (a != null) h.append(applyForm(t, a, q));
            h.append(goodsLinks(state, state.getGoods()));
        }
        h.append("<h2>推客等级</h2><ul id=\"levels\">");
        for (Level l : t.levels) h.append("<li>").append(esc(l.name)).append("：").append(esc(l.rights)).append("</li>");
        h.append("</ul>");
        return page("推客申请", h.toString());
    }

    /** the application form; a form sent with both fields records the application, an empty one is refused */
    private static String applyForm(TweeterData t, Account a, Map<String, String> q) {
        String name = q.get("name"), mobile = q.get("mobile");
        boolean sent = name != null || mobile != null;
        if (sent && !t.applications.containsKey(a.mobile)) {
            name = name == null ? "" : name.trim();
            mobile = mobile == null ? "" : mobile.trim();
            if (name.isEmpty() || mobile.isEmpty()) {
                return "<p id=\"error\">请填写姓名和手机号</p>" + form(q.get("token"), name, mobile);
            }
            t.applications.put(a.mobile, new String[]{name, mobile});
        }
        String[] applied = t.applications.get(a.mobile);
        if (applied != null) {
            return "<p id=\"status\">已提交申请（" + esc(applied[0]) + " " + esc(applied[1]) + "），等待商家审核</p>";
        }
        return form(q.get("token"), a.name, a.mobile);
    }

    private static String form(String token, String name, String mobile) {
        return "<form action=\"/h5/guider/apply\" method=\"get\"><input type=\"hidden\" name=\"token\" value=\""
                + esc(token) + "\">姓名<input name=\"name\" value=\"" + esc(name) + "\">手机号<input name=\"mobile\" value=\""
                + esc(mobile) + "\"><button id=\"apply\" type=\"submit\">提交申请</button></form>";
    }

    private static Answer level(State state, Account a) {
        Level mine = TweeterApi.level(state, a);
        StringBuilder h = new StringBuilder();
        h.append("<p id=\"level\">当前等级：").append(esc(mine == null ? "无" : mine.name)).append("</p>");
        h.append("<p id=\"settled\">累计佣金：¥").append(State.str(TweeterApi.commission(state, a, true))).append("</p><ul id=\"levels\">");
        for (Level l : state.getTweeter().levels) {
            h.append("<li>").append(esc(l.name)).append("（累计佣金满¥").append(State.str(l.minCommission)).append("）：")
                    .append(esc(l.rights)).append("</li>");
        }
        h.append("</ul>");
        return page("推客等级", h.toString());
    }

    /** the expected commission and the orders it comes from */
    private static Answer commission(State state, Account a) {
        StringBuilder h = new StringBuilder();
        h.append("<p id=\"expected\">预计佣金：¥").append(State.str(TweeterApi.commission(state, a, false))).append("</p><ul id=\"orders\">");
        for (Order o : TweeterApi.commissionOrders(state, a, false)) {
            h.append("<li>订单").append(esc(o.orderSn)).append(" ").append(esc(state.accounts().get(o.mobile).name))
                    .append(" ").append(esc(o.createdAt)).append(" 佣金¥").append(State.str(TweeterApi.commissionOf(state, o))).append("</li>");
        }
        h.append("</ul>");
        return page("预计佣金", h.toString());
    }

    /** a tweeter's shop as his share link shows it: his name and the shop's goods */
    private static Answer shop(State state, String member) {
        Account a = null;
        for (Account x : state.accounts().values()) if (x.memberAccount.equals(member) && "true".equals(x.isGuider)) a = x;
        if (a == null) return Pages.notFound("/h5/guider/shop/" + member);
        String h = "<p id=\"tweeter\">推客：" + esc(a.name) + "</p>" + goodsLinks(state, state.getGoods());
        return page(TweeterApi.shopName(state, a), h);
    }

    /** a tweet; a read through a tweeter's share (tMid) by someone else counts for that share and earns its points */
    private static Answer tweet(State state, String id, String tMid, Account reader) {
        TweeterData t = state.getTweeter();
        Article art = t.getArticle(id);
        if (art == null) return Pages.notFound("/h5/tweet/" + id);
        art.browse++;
        if (tMid != null) {
            for (Account sharer : state.accounts().values()) {
                if (!sharer.memberAccount.equals(tMid) || sharer == reader) continue;
                Spread s = t.spread(sharer.mobile, art.id);
                if (s != null) {
                    s.browse++;
                    s.point += t.pointPerRead;
                }
            }
        }
        StringBuilder h = new StringBuilder();
        h.append("<img src=\"").append(esc(state.fileUrl(art.img))).append("\">");
        h.append("<p id=\"date\">").append(esc(art.createdAt)).append("</p>");
        h.append("<p id=\"description\">").append(esc(art.description)).append("</p>");
        h.append("<div id=\"content\">").append(esc(art.content)).append("</div>");
        h.append("<p id=\"reads\">阅读 ").append(art.browse).append("</p>");
        return page(art.title, h.toString());
    }

    /** CONFIRM_threshold_URL: the reader's threshold order before paying */
    private static Answer confirm(State state, String orderId, Account a) {
        Order o = orderId == null ? null : state.getOrder(orderId);
        if (o == null || !o.mobile.equals(a.mobile)) return Pages.notFound("/h5/threshold/order/confirm?order_id=" + orderId);
        StringBuilder h = new StringBuilder();
        h.append("<p id=\"order\">订单号 ").append(esc(o.orderSn)).append("</p><ul id=\"items\">");
        for (OrderItem i : o.items) {
            boolean threshold = state.getTweeter().thresholdGoods.contains(i.goodsId);
            h.append("<li>").append(esc(i.title)).append(i.propsStr.isEmpty() ? "" : " " + esc(i.propsStr))
                    .append(threshold ? "（请货商品）" : "").append(" ¥").append(State.str(i.price)).append(" ×").append(i.quantity).append("</li>");
        }
        h.append("</ul><p id=\"goods-amount\">商品金额 ¥").append(State.str(TweeterApi.goodsAmount(o))).append("</p>");
        h.append("<p id=\"postage\">运费 ¥").append(State.str(o.postage)).append("</p>");
        h.append("<p id=\"amount\">实付 ¥").append(o.getAmount()).append("</p>");
        if ("0".equals(o.status)) {
            h.append(H5Pages.payLink(state, o));
        } else {
            h.append("<p id=\"status\">订单已支付</p>");
            if ("true".equals(a.isGuider)) {
                h.append("<p id=\"tweeter\">您已成为推客</p>")
                        .append(H5Pages.openPage("com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity", "进入推客中心"));
            }
        }
        return page("请货订单确认", h.toString());
    }
}
