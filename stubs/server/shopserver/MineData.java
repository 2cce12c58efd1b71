// Replacement for the shop's server (not available): what it holds for the mine tab — the shop's function grid,
// cooperative partners and their profits, candy (秒糖) records, poster templates and gifts (the "mine" part of shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static shopserver.State.objects;
import static shopserver.State.s;

/** Part of State: loaded with it, read and changed by MineApi under the state's lock. */
public final class MineData {

    final List<JSONObject> funcs = new ArrayList<>();
    final String cooAlias;
    final List<CooLevel> cooLevels = new ArrayList<>();
    final List<Partner> partners = new ArrayList<>();
    final List<Profit> profits = new ArrayList<>();
    final List<String[]> sugarTypes = new ArrayList<>(); // {id, name}; id "0" = every type
    final List<SugarLog> sugarLogs = new ArrayList<>();
    final List<String[]> templates = new ArrayList<>(); // {template_id, preview_img}
    final List<Gift> gifts = new ArrayList<>();

    MineData(JSONObject o) {
        if (o == null) o = new JSONObject();
        for (JSONObject f : objects(o, "funcs")) funcs.add(f);
        cooAlias = s(o, "coo_alias");
        for (JSONObject l : objects(o, "coo_levels")) cooLevels.add(new CooLevel(l));
        for (JSONObject p : objects(o, "partners")) partners.add(new Partner(p));
        for (JSONObject p : objects(o, "profits")) profits.add(new Profit(p));
        for (JSONObject t : objects(o, "sugar_types")) sugarTypes.add(new String[]{s(t, "id"), s(t, "name")});
        for (JSONObject l : objects(o, "sugar_logs")) sugarLogs.add(new SugarLog(l));
        for (JSONObject t : objects(o, "poster_templates")) templates.add(new String[]{s(t, "template_id"), s(t, "preview_img")});
        for (JSONObject g : objects(o, "gifts")) gifts.add(new Gift(g));
    }

    /** MODIFY_PHONE (State.changeMobile): the account's partner, candy records and claimed gifts follow its new mobile. */
    void changeMobile(String old, String mobile) {
        for (Partner p : partners) if (p.mobile.equals(old)) p.mobile = mobile;
        for (SugarLog l : sugarLogs) if (l.mobile.equals(old)) l.mobile = mobile;
        for (Gift g : gifts) if (g.claimedBy.remove(old)) g.claimedBy.add(mobile);
    }

    // ------------------------------------------------------------------ getters for tests

    public Partner getPartner(String mobile) {
        for (Partner p : partners) if (p.mobile.equals(mobile)) return p;
        return null;
    }

    public Gift getGift(String id) {
        for (Gift g : gifts) if (g.id.equals(id)) return g;
        return null;
    }

    public List<Profit> getProfitsOf(Partner p) {
        List<Profit> list = new ArrayList<>();
        for (Profit r : profits) if (r.partner.equals(p.id)) list.add(r);
        return list;
    }

    /** everyone below the partner: invitees, their invitees, ... (invite order, level by level) */
    public List<Partner> getTeamOf(Partner p) {
        List<Partner> team = new ArrayList<>();
        List<String> level = Collections.singletonList(p.id);
        while (!level.isEmpty()) {
            List<String> next = new ArrayList<>();
            for (Partner q : partners) {
                if (level.contains(q.inviter)) {
                    team.add(q);
                    next.add(q.id);
                }
            }
            level = next;
        }
        return team;
    }

    public List<Partner> getInviteesOf(Partner p) {
        List<Partner> list = new ArrayList<>();
        for (Partner q : partners) if (q.inviter.equals(p.id)) list.add(q);
        return list;
    }

    public int getSugarTypeCount() { return sugarTypes.size(); }

    // ------------------------------------------------------------------ used by MineApi

    CooLevel level(String id) {
        for (CooLevel l : cooLevels) if (l.id.equals(id)) return l;
        return null;
    }

    String sugarTypeName(String id) {
        for (String[] t : sugarTypes) if (t[0].equals(id)) return t[1];
        return "";
    }

    // ================================================================== model

    public static final class CooLevel {
        final String id, title;
        final List<JSONObject> conditions; // {name, type ("text" | "image"), value}

        CooLevel(JSONObject o) {
            id = s(o, "id");
            title = s(o, "title");
            conditions = objects(o, "conditions");
        }
    }

    /** A cooperative partner; mobile is the account it belongs to ("" for a partner who never logs in here). */
    public static final class Partner {
        final String id, name, avatar, level, inviter;
        String mobile;

        Partner(JSONObject o) {
            id = s(o, "id");
            mobile = s(o, "mobile");
            name = s(o, "name");
            avatar = s(o, "avatar");
            level = s(o, "level");
            inviter = s(o, "inviter");
        }

        public String getName() { return name; }
    }

    /** A profit a partner earns ("from" the team member whose order brought it); status 0 unsettled, 1 settled, 2 refunded. */
    public static final class Profit {
        final String partner, from, title, status, createdAt;
        final BigDecimal bonus, refundBonus;

        Profit(JSONObject o) {
            partner = s(o, "partner");
            from = s(o, "from");
            title = s(o, "title");
            status = s(o, "status");
            createdAt = s(o, "created_at");
            bonus = State.money(o.getString("bonus"));
            refundBonus = State.money(o.getString("refund_bonus"));
        }

        BigDecimal deserve() { return bonus.subtract(refundBonus); }

        public String getTitle() { return title; }
        public String getStatus() { return status; }
    }

    public static final class SugarLog {
        final String type, date;
        String mobile;
        final long value;

        SugarLog(JSONObject o) {
            mobile = s(o, "mobile");
            type = s(o, "type");
            date = s(o, "date");
            value = o.getLongValue("value");
        }
    }

    public static final class Gift {
        final String id, img, name, startAt, endAt, bgcolor, flowImg;
        int stock;
        final Set<String> claimedBy = new LinkedHashSet<>();

        Gift(JSONObject o) {
            id = s(o, "id");
            img = s(o, "img");
            name = s(o, "name");
            startAt = s(o, "start_at");
            endAt = s(o, "end_at");
            bgcolor = s(o, "bgcolor");
            flowImg = s(o, "flow_img");
            stock = o.getIntValue("stock");
            JSONArray a = o.getJSONArray("claimed_by");
            if (a != null) for (int i = 0; i < a.size(); i++) claimedBy.add(a.getString(i));
        }

        public int getStock() { return stock; }
        public Set<String> getClaimedBy() { return Collections.unmodifiableSet(claimedBy); }
    }
}
