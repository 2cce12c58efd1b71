// Replacement for the shop's server (not available): the mine tab's endpoints — function grid (in GET_USER_INFO),
// cooperative partner center and its invitation page, candy (秒糖), poster templates and posters, gifts.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import shopserver.Api.Req;
import shopserver.MineData.CooLevel;
import shopserver.MineData.Gift;
import shopserver.MineData.Partner;
import shopserver.MineData.Profit;
import shopserver.MineData.SugarLog;
import shopserver.State.Account;
import shopserver.State.Upload;
import shopserver.Uploads.Answer;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.envelope;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;
import static shopserver.Pages.esc;

final class MineApi {

    private final State state;

    private MineApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        MineApi a = new MineApi(state);
        router.add("GET", "GET_COO_INFO", "/api/cooperative/info.json", a::cooInfo);
        router.add("GET", "GET_COO_DETAIL", "/api/cooperative/detail.json", a::cooDetail);
        router.add("GET", "GET_COO_TEAM", "/api/cooperative/team.json", a::cooTeam);
        router.add("GET", "INVITE_RECORD", "/api/cooperative/invites.json", a::invites);
        router.add("GET", "COO_PROFIT", "/api/cooperative/profit.json", a::profit);
        router.add("GET", "COO_PROFIT_DETAIL", "/api/cooperative/profit_detail.json", a::profitDetail);
        router.add("GET", "GET_SUGAR_INFO", "/api/sugar/info.json", a::sugarInfo);
        router.add("GET", "GET_SUGAR_LIST", "/api/sugar/list.json", a::sugarList);
        router.add("GET", "GET_TEMPLATE_LIST", "/api/poster/templates.json", a::templates);
        router.add("GET", "GET_POSTER", "/api/poster/{TEMPLATE_ID}.json", a::poster);
        router.add("GET", "QUERY_GIFT_INFO", "/api/gift/query.json", a::queryGift);
        router.add("POST", "GET_GIFT", "/api/gift/get.json", a::getGift);
    }

    /**
     * GET_USER_INFO's data.funcs: the shop's function grid as this account may use it (guider_only entries for
     * tweeters, partner_only entries for cooperative partners).
     */
    static JSONArray funcsOf(State state, Account a) {
        MineData m = state.getMine();
        JSONArray list = new JSONArray();
        for (JSONObject f : m.funcs) {
            if ("1".equals(f.getString("guider_only")) && !"true".equals(a.isGuider)) continue;
            if ("1".equals(f.getString("partner_only")) && m.getPartner(a.mobile) == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("btn_type", f.getString("btn_type"));
            o.put("icon", state.fileUrl(f.getString("icon")));
            o.put("name", f.getString("name"));
            String url = f.getString("url") == null ? "" : f.getString("url");
            o.put("url", url.startsWith("/") ? state.host() + url : url);
            list.add(o);
        }
        return list;
    }

    // ------------------------------------------------------------------ cooperative partner

    private Partner partner(Req r) {
        Account a = AccountApi.who(state, r);
        Partner p = state.getMine().getPartner(a.mobile);
        if (p == null) throw refuse(REFUSED, "您还不是" + state.getMine().cooAlias);
        return p;
    }

    /** sum of deserved bonus (bonus - refund) of the records with one of the statuses */
    private static BigDecimal sum(List<Profit> list, String statuses) {
        BigDecimal s = BigDecimal.ZERO;
        for (Profit p : list) if (statuses.contains(p.status)) s = s.add(p.deserve());
        return s;
    }

    /** what a member's orders brought the partner */
    private BigDecimal tribute(Partner me, Partner member) {
        List<Profit> from = new ArrayList<>();
        for (Profit p : state.getMine().getProfitsOf(me)) if (p.from.equals(member.id)) from.add(p);
        return sum(from, "01");
    }

    private static JSONObject page(List<?> all, Req r) {
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray data = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) data.add(all.get(i));
        JSONObject d = new JSONObject(true);
        d.put("_count", all.size());
        d.put("data", data);
        return d;
    }

    /** GET_COO_INFO: the partner's bonus totals, team, level and what it shares to invite. */
    JSONObject cooInfo(Req r) {
        Partner p = partner(r);
        Account a = state.accounts().get(p.mobile);
        MineData m = state.getMine();
        List<Profit> profits = m.getProfitsOf(p);
        CooLevel level = m.level(p.level);
        JSONObject d = new JSONObject(true);
        d.put("all_bonus", State.str(sum(profits, "01")));
        d.put("total_bonus", State.str(sum(profits, "1")));
        d.put("expect_bonus", State.str(sum(profits, "0")));
        d.put("invite_num", String.valueOf(m.getInviteesOf(p).size()));
        d.put("team_size", String.valueOf(m.getTeamOf(p).size()));
        d.put("level_title", level == null ? "" : level.title);
        d.put("name_alias", m.cooAlias);
        d.put("name", a.name);
        d.put("avatar", state.fileUrl(a.avatar));
        String shareUrl = state.host() + "/h5/cooperative/invite/" + a.memberAccount;
        d.put("share_url", shareUrl);
        d.put("share_img", state.fileUrl(image("invite-" + a.memberAccount + ".png", a, null, shareUrl)));
        return ok(d);
    }

    /** GET_COO_DETAIL: the partner's level and what that level asks of a partner. */
    JSONObject cooDetail(Req r) {
        Partner p = partner(r);
        CooLevel level = state.getMine().level(p.level);
        JSONObject d = new JSONObject(true);
        d.put("level_title", level == null ? "" : level.title);
        JSONArray conditions = new JSONArray();
        if (level != null) {
            for (JSONObject c : level.conditions) {
                JSONObject o = new JSONObject(true);
                o.put("name", c.getString("name"));
                o.put("type", c.getString("type"));
                o.put("value", "image".equals(c.getString("type")) ? state.fileUrl(c.getString("value")) : c.getString("value"));
                conditions.add(o);
            }
        }
        d.put("application_conditions", conditions);
        return ok(d);
    }

    /** GET_COO_TEAM: everyone below the partner, with what each brought it. */
    JSONObject cooTeam(Req r) {
        Partner me = partner(r);
        List<JSONObject> all = new ArrayList<>();
        for (Partner q : state.getMine().getTeamOf(me)) {
            JSONObject o = new JSONObject(true);
            o.put("avatar", state.fileUrl(q.avatar));
            o.put("name", q.name);
            o.put("bonus", State.str(tribute(me, q)));
            all.add(o);
        }
        return ok(page(all, r));
    }

    /** INVITE_RECORD: the partners this one invited, their level, their own bonus and what they brought it. */
    JSONObject invites(Req r) {
        Partner me = partner(r);
        MineData m = state.getMine();
        List<JSONObject> all = new ArrayList<>();
        for (Partner q : m.getInviteesOf(me)) {
            CooLevel level = m.level(q.level);
            JSONObject o = new JSONObject(true);
            o.put("avatar", state.fileUrl(q.avatar));
            o.put("name", q.name);
            o.put("level_title", level == null ? "" : level.title);
            o.put("bonus", State.str(sum(m.getProfitsOf(q), "01")));
            o.put("tribute", State.str(tribute(me, q)));
            all.add(o);
        }
        return ok(page(all, r));
    }

    /** COO_PROFIT: total, settled and unsettled bonus. */
    JSONObject profit(Req r) {
        List<Profit> profits = state.getMine().getProfitsOf(partner(r));
        JSONObject d = new JSONObject(true);
        d.put("all_bonus", State.str(sum(profits, "01")));
        d.put("total_bonus", State.str(sum(profits, "1")));
        d.put("expect_bonus", State.str(sum(profits, "0")));
        return ok(d);
    }

    /** COO_PROFIT_DETAIL: status "3" every record, "1" settled, "0" unsettled; newest first. */
    JSONObject profitDetail(Req r) {
        String status = r.p("status");
        List<Profit> list = new ArrayList<>();
        for (Profit p : state.getMine().getProfitsOf(partner(r))) {
            if (status.isEmpty() || "3".equals(status) || p.status.equals(status)) list.add(p);
        }
        list.sort(Comparator.comparing((Profit p) -> p.createdAt).reversed());
        List<JSONObject> all = new ArrayList<>();
        for (Profit p : list) {
            JSONObject o = new JSONObject(true);
            o.put("title", p.title);
            o.put("bonus", State.str(p.bonus));
            o.put("deserve_bonus", State.str(p.deserve()));
            o.put("refund_bonus", State.str(p.refundBonus));
            o.put("status", p.status);
            o.put("created_at", p.createdAt);
            all.add(o);
        }
        return ok(page(all, r));
    }

    // ------------------------------------------------------------------ candy

    private List<SugarLog> sugarLogs(Account a) {
        List<SugarLog> list = new ArrayList<>();
        for (SugarLog l : state.getMine().sugarLogs) if (l.mobile.equals(a.mobile)) list.add(l);
        return list;
    }

    /** GET_SUGAR_INFO: the balance (sum of the account's records) and the record types. */
    JSONObject sugarInfo(Req r) {
        long balance = 0;
        for (SugarLog l : sugarLogs(AccountApi.who(state, r))) balance += l.value;
        JSONArray types = new JSONArray();
        for (String[] t : state.getMine().sugarTypes) {
            JSONObject o = new JSONObject(true);
            o.put("id", t[0]);
            o.put("name", t[1]);
            types.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("mycrystal", String.valueOf(balance));
        d.put("type_list", types);
        return ok(d);
    }

    /** GET_SUGAR_LIST: the account's records of a type ("" or "0": every type), newest first. */
    JSONObject sugarList(Req r) {
        Account a = AccountApi.who(state, r);
        String type = r.p("type");
        List<SugarLog> list = new ArrayList<>();
        for (SugarLog l : sugarLogs(a)) if (type.isEmpty() || "0".equals(type) || l.type.equals(type)) list.add(l);
        list.sort(Comparator.comparing((SugarLog l) -> l.date).reversed());
        List<JSONObject> all = new ArrayList<>();
        for (SugarLog l : list) {
            JSONObject o = new JSONObject(true);
            o.put("date", l.date);
            o.put("type", state.getMine().sugarTypeName(l.type));
            o.put("value", (l.value > 0 ? "+" : "") + l.value);
            all.add(o);
        }
        return ok(page(all, r));
    }

    // ------------------------------------------------------------------ posters

    /** GET_TEMPLATE_LIST: the shop's poster templates, data.list[]. */
    JSONObject templates(Req r) {
        AccountApi.who(state, r);
        List<JSONObject> all = new ArrayList<>();
        for (String[] t : state.getMine().templates) {
            JSONObject o = new JSONObject(true);
            o.put("template_id", t[0]);
            o.put("preview_img", state.fileUrl(t[1]));
            all.add(o);
        }
        JSONObject d = page(all, r);
        d.put("list", d.remove("data"));
        return ok(d);
    }

    /**
     * GET_POSTER: the template's picture with the account's shop QR code (the shop link with its member number)
     * drawn on its lower part; made once per template and account.
     */
    JSONObject poster(Req r) {
        Account a = AccountApi.who(state, r);
        String templateId = r.var("TEMPLATE_ID");
        String[] template = null;
        for (String[] t : state.getMine().templates) if (t[0].equals(templateId)) template = t;
        if (template == null) throw refuse(NOT_FOUND, "海报模板不存在");
        String link = state.host() + "/h5/shop/" + state.getShop().id + "?ref=" + a.memberAccount;
        JSONObject d = new JSONObject(true);
        d.put("spread_img", state.fileUrl(image("poster-" + templateId + "-" + a.memberAccount + ".png", a, template[1], link)));
        return ok(d);
    }

    /**
     * A picture made once and then served from the uploads (path relative to /files/): the QR code of the link,
     * alone, or on the lower part of a background picture (a poster template).
     */
    private String image(String key, Account a, String background, String link) {
        if (!state.uploads().containsKey(key)) {
            state.uploads().put(key, new Upload(key, key, "image/png", draw(background, link), a.mobile));
        }
        return state.uploads().get(key).path();
    }

    private byte[] draw(String background, String link) {
        try {
            int w = background == null ? 300 : 540;
            int h = background == null ? 300 : 960;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            if (background != null) {
                g.drawImage(ImageIO.read(new File(new File(state.dataDir(), "files"), background)), 0, 0, w, h - 300, null);
            }
            g.dispose();
            BitMatrix qr = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 260, 260);
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    img.setRGB((w - 260) / 2 + x, h - 280 + y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException | WriterException e) {
            throw new IllegalStateException("picture " + link + ": " + e, e);
        }
    }

    // ------------------------------------------------------------------ gifts

    /** QUERY_GIFT_INFO: the first gift still in stock that this account hasn't claimed. */
    JSONObject queryGift(Req r) {
        Account a = AccountApi.who(state, r);
        for (Gift g : state.getMine().gifts) {
            if (g.stock <= 0 || g.claimedBy.contains(a.mobile)) continue;
            JSONObject d = new JSONObject(true);
            d.put("id", g.id);
            d.put("img", state.fileUrl(g.img));
            d.put("name", g.name);
            d.put("start_at", g.startAt);
            d.put("end_at", g.endAt);
            d.put("bgcolor", g.bgcolor);
            d.put("flow_img", state.fileUrl(g.flowImg));
            return ok(d);
        }
        throw refuse(NOT_FOUND, "暂无可领取的礼品");
    }

    /** GET_GIFT: id → the account claims the gift, once, while stock lasts; errmsg is what the app shows. */
    JSONObject getGift(Req r) {
        Account a = AccountApi.who(state, r);
        Gift g = state.getMine().getGift(r.p("id"));
        if (g == null) throw refuse(NOT_FOUND, "礼品不存在");
        if (g.claimedBy.contains(a.mobile)) throw refuse(REFUSED, "您已经领取过" + g.name);
        if (g.stock <= 0) throw refuse(REFUSED, g.name + "已被领完");
        g.claimedBy.add(a.mobile);
        g.stock--;
        return envelope(0, "领取成功，" + g.name + "已放入您的账户", null);
    }

    // ------------------------------------------------------------------ the invitation page

    static final String INVITE = "/h5/cooperative/invite/";

    /**
     * GET_COO_INFO's share_url and its QR code: the inviting partner; a visitor accepts with his mobile (the form's
     * ?mobile=), which is recorded as a partner this one invited (INVITE_RECORD lists it). A member who is not a partner
     * gets 404; an empty or malformed number, or one that is a partner already, the page's refusal.
     */
    static Answer invitePage(State state, String path, String rawQuery) {
        MineData m = state.getMine();
        Account inviter = TweeterApi.accountByMember(state, path.substring(INVITE.length()));
        Partner p = inviter == null ? null : m.getPartner(inviter.mobile);
        if (p == null) return Pages.notFound(path);
        Map<String, String> q = new LinkedHashMap<>();
        Api.parseForm(rawQuery, q);
        String mobile = q.get("mobile") == null ? null : q.get("mobile").trim();
        String title = "邀请您成为" + m.cooAlias;
        StringBuilder h = new StringBuilder("<img src=\"").append(esc(state.fileUrl(inviter.avatar))).append("\">")
                .append("<p id=\"inviter\">").append(esc(inviter.name)).append(" ").append(esc(title)).append("</p>");
        boolean taken = mobile != null && !mobile.isEmpty() && m.getPartner(mobile) != null;
        if (mobile != null && AccountApi.MOBILE.matcher(mobile).matches() && !taken) {
            Account visitor = state.getAccount(mobile);
            JSONObject o = new JSONObject();
            o.put("id", "P" + state.newId());
            o.put("mobile", mobile);
            o.put("name", visitor == null ? "用户" + mobile.substring(7) : visitor.name);
            o.put("avatar", visitor == null ? "" : visitor.avatar);
            o.put("level", m.cooLevels.isEmpty() ? "" : m.cooLevels.get(0).id);
            o.put("inviter", p.id);
            m.partners.add(new Partner(o));
            return H5Pages.page(title, h.append("<p id=\"accepted\">").append(mobile).append(" 已接受邀请</p>"));
        }
        if (mobile != null) {
            h.append("<p id=\"error\">").append(taken ? "该手机号已是" + esc(m.cooAlias) : "请填写正确的手机号").append("</p>");
        }
        h.append("<form action=\"").append(esc(path)).append("\" method=\"get\">手机号<input name=\"mobile\" value=\"")
                .append(esc(mobile == null ? "" : mobile)).append("\"><button id=\"accept\" type=\"submit\">接受邀请</button></form>");
        return H5Pages.page(title, h);
    }
}
