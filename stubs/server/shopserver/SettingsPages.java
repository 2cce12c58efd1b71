// Replacement for the shop's server (not available): the H5 pages the account screens open in WebActivity — delivery addresses, integral rules / mall / exchange, WeChat withdraw — built from its state.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.SettingsData.Address;
import shopserver.SettingsData.CreditLog;
import shopserver.State.Account;
import shopserver.Uploads.Answer;

import static shopserver.Pages.esc;

/** The pages take the account from the token BaseWebView appends to the shop's URLs (?token=...). */
final class SettingsPages {

    /** URLConstant.MY_ADDRESS */
    static final String MY_ADDRESS = "/h5/user/address";
    /** URLConstant.BALANCE_WITHDRAW_URL, GET_BALANCE_LIST's withdrawals_url */
    static final String BALANCE_WITHDRAW = "/h5/balance/withdraw";
    /** URLConstant.CREDIT_REGULAR_URL / CREDIT_MALL_URL (INTEGRAL_RECORD_URL's mall_url) / CREDIT_EXCHANGE_URL (exchange_url) */
    static final String CREDIT_RULE = "/h5/credit/rule";
    static final String CREDIT_MALL = "/h5/credit/mall";
    static final String CREDIT_EXCHANGE = "/h5/credit/exchange";

    private static final List<String> PATHS = Arrays.asList(MY_ADDRESS, BALANCE_WITHDRAW, CREDIT_RULE, CREDIT_MALL, CREDIT_EXCHANGE);

    private SettingsPages() {
    }

    static boolean serves(String path) {
        return PATHS.contains(path);
    }

    static Answer serve(State state, String path, String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        Api.parseForm(rawQuery, query);
        String mobile = query.get("token") == null ? null : state.tokens().get(query.get("token"));
        Account a = mobile == null ? null : state.getAccount(mobile);
        StringBuilder h = new StringBuilder();
        switch (path) {
            case CREDIT_RULE:
                h.append("<h1>积分规则</h1><ol id=\"rules\">");
                for (String rule : state.settings().creditRules) h.append("<li>").append(esc(rule)).append("</li>");
                h.append("</ol>");
                return page(state, "积分规则", h);
            case MY_ADDRESS:
                if (a == null) return loginFirst(state, "我的地址");
                h.append("<h1>我的地址</h1>");
                if (a.addresses.isEmpty()) h.append("<p id=\"empty\">暂无收货地址</p>");
                for (Address ad : a.addresses) {
                    h.append("<div class=\"address\"><b>").append(esc(ad.name)).append("</b> ").append(esc(ad.mobile))
                            .append("1".equals(ad.isDefault) ? " <span class=\"default\">默认</span>" : "")
                            .append("<p>").append(esc(ad.province + ad.city + ad.district + ad.detail)).append("</p></div>");
                }
                return page(state, "我的地址", h);
            case CREDIT_MALL:
            case CREDIT_EXCHANGE:
                String title = path.equals(CREDIT_MALL) ? "积分商城" : "积分兑换";
                if (a == null) return loginFirst(state, title);
                int credit = BalanceApi.credit(a, "1");
                h.append("<h1>").append(title).append("</h1><p id=\"credit\">我的积分 ").append(credit).append("</p><ul id=\"goods\">");
                for (JSONObject g : state.settings().creditGoods) {
                    int price = g.getIntValue("credit");
                    if (path.equals(CREDIT_EXCHANGE) && price > credit) continue;
                    h.append("<li><img src=\"").append(esc(state.fileUrl(g.getString("img")))).append("\">")
                            .append(esc(g.getString("title"))).append(" ").append(price).append("积分")
                            .append(price > credit ? " 积分不足" : " 可兑换").append("</li>");
                }
                h.append("</ul>");
                if (path.equals(CREDIT_EXCHANGE)) {
                    h.append("<h2>兑换记录</h2><ul id=\"records\">");
                    for (CreditLog log : a.creditLogs) {
                        if (log.credit < 0) h.append("<li>").append(esc(log.createdAt)).append(" ").append(esc(log.memo))
                                .append(" ").append(log.credit).append("</li>");
                    }
                    h.append("</ul>");
                }
                return page(state, title, h);
            default: // BALANCE_WITHDRAW
                if (a == null) return loginFirst(state, "微信提现");
                h.append("<h1>微信提现</h1><p id=\"balance\">可提现余额 ¥").append(a.getBalance()).append("</p>")
                        .append("<p id=\"min-money\">最低提现金额 ¥").append(state.getShop().getMinMoney()).append("</p>");
                return page(state, "微信提现", h);
        }
    }

    private static Answer loginFirst(State state, String title) {
        return page(state, title, new StringBuilder("<p id=\"login\">请先登录</p>"));
    }

    private static Answer page(State state, String title, StringBuilder body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><div class=\"shop\">" + esc(state.getShop().getName()) + "</div>" + body + "</body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
