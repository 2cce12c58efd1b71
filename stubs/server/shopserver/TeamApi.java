// Replacement for the shop's server (not available): the account's team (团队裂变) — the accounts it brought in along the referee chain, their orders and the bonus it earns on them.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.Order;
import shopserver.State.OrderItem;

import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class TeamApi {

    private final State state;

    private TeamApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        TeamApi t = new TeamApi(state);
        router.add("GET", "MY_TEAM_DATA", "/api/team/data.json", t::data);
        router.add("GET", "MY_TEAM_MEMBER", "/api/team/members.json", t::members);
        router.add("GET", "SUBORDINATE_TEAM", "/api/team/subordinates.json", t::subordinates);
        router.add("GET", "TEAM_ORDER_LIST", "/api/team/orders.json", t::orders);
        router.add("GET", "TEAMFISSION_ORDER_DETAIL", "/api/team/orders/{id}.json", t::orderDetail);
    }

    /** A paid order of a team member and the bonus it brings; status 0 待结算 (paid, not done), 1 已结算 (done), 2 已退单. */
    private static final class TeamOrder {
        final Order order;
        final Account member;
        final int depth, status;
        final BigDecimal bonus;

        TeamOrder(Order order, Account member, int depth, BigDecimal rate) {
            this.order = order;
            this.member = member;
            this.depth = depth;
            bonus = TweeterApi.goodsAmount(order).multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            status = "3".equals(order.status) ? 1 : "1".equals(order.status) || "2".equals(order.status) ? 0 : 2;
        }
    }

    /** Everyone below the account, level by level: accounts whose referee is the member number of one a level up → depth. */
    private Map<Account, Integer> team(Account a) {
        Map<Account, Integer> team = new LinkedHashMap<>();
        List<Account> level = new ArrayList<>();
        level.add(a);
        for (int depth = 1; !level.isEmpty(); depth++) {
            List<Account> next = new ArrayList<>();
            for (Account m : state.accounts().values()) {
                if (m == a || team.containsKey(m)) continue;
                for (Account up : level) {
                    if (!up.memberAccount.isEmpty() && up.memberAccount.equals(m.referee)) {
                        team.put(m, depth);
                        next.add(m);
                        break;
                    }
                }
            }
            level = next;
        }
        return team;
    }

    /** The team's paid orders at the depths the shop pays a bonus for, newest first. */
    private List<TeamOrder> teamOrders(Account a) {
        Map<Account, Integer> team = team(a);
        List<TeamOrder> list = new ArrayList<>();
        for (Order o : state.orders()) {
            Account m = state.accounts().get(o.mobile);
            Integer depth = team.get(m);
            String rate = depth == null ? null : state.promotion().teamBonusRate.getString(String.valueOf(depth));
            if (rate == null || "0".equals(o.status)) continue;
            list.add(new TeamOrder(o, m, depth, new BigDecimal(rate)));
        }
        list.sort((x, y) -> y.order.createdAt.compareTo(x.order.createdAt));
        return list;
    }

    private static BigDecimal sum(List<TeamOrder> orders, Account member, boolean sub, Integer status) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (TeamOrder t : orders) {
            if (member != null && t.member != member) continue;
            if (member == null && (t.depth > 1) != sub) continue;
            if (t.status == 2 || (status != null && t.status != status)) continue;
            s = s.add(t.bonus);
        }
        return s;
    }

    // ------------------------------------------------------------------ handlers

    /** MY_TEAM_DATA → data.teamfission: the account's bonus (all, settled, expected), team sizes and each part's bonus. */
    JSONObject data(Req r) {
        Account a = AccountApi.who(state, r);
        Map<Account, Integer> team = team(a);
        List<TeamOrder> orders = teamOrders(a);
        int members = 0;
        for (int depth : team.values()) if (depth == 1) members++;
        JSONObject t = new JSONObject(true);
        t.put("nickname", a.name);
        t.put("mobile", a.mobile);
        t.put("avatar", state.fileUrl(a.avatar));
        BigDecimal mine = sum(orders, null, false, null), sub = sum(orders, null, true, null);
        t.put("total_bonus", State.str(mine.add(sub)));
        t.put("settled_bonus", State.str(sum(orders, null, false, 1).add(sum(orders, null, true, 1))));
        t.put("expect_bonus", State.str(sum(orders, null, false, 0).add(sum(orders, null, true, 0))));
        t.put("team_total_bonus", State.str(mine));
        t.put("team_expect_bonus", State.str(sum(orders, null, false, 0)));
        t.put("child_team_total_bonus", State.str(sub));
        t.put("child_team_expect_bonus", State.str(sum(orders, null, true, 0)));
        t.put("member_size", String.valueOf(members));
        t.put("team_size", String.valueOf(team.size() - members));
        JSONObject d = new JSONObject(true);
        d.put("teamfission", t);
        return ok(d);
    }

    /** MY_TEAM_MEMBER → data._count, data.data[] {avatar, nickname, contribute}: the accounts the account brought in. */
    JSONObject members(Req r) {
        return teamList(r, false);
    }

    /** SUBORDINATE_TEAM: offset, limit → the members' own team by level: {level_id, level_name, avatar, nickname, tribute_bonus}. */
    JSONObject subordinates(Req r) {
        return teamList(r, true);
    }

    private JSONObject teamList(Req r, boolean sub) {
        Account a = AccountApi.who(state, r);
        List<TeamOrder> orders = teamOrders(a);
        List<Map.Entry<Account, Integer>> chosen = new ArrayList<>();
        for (Map.Entry<Account, Integer> e : team(a).entrySet()) if ((e.getValue() > 1) == sub) chosen.add(e);
        chosen.sort((x, y) -> x.getValue() - y.getValue());
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Account, Integer> e : chosen) {
            Account m = e.getKey();
            JSONObject o = new JSONObject(true);
            o.put("avatar", state.fileUrl(m.avatar));
            o.put("nickname", m.name);
            String bonus = State.str(sum(orders, m, false, null));
            if (sub) {
                String level = String.valueOf(e.getValue());
                o.put("level_id", level);
                String name = state.promotion().teamLevelNames.getString(level);
                o.put("level_name", name == null ? level + "级成员" : name);
                o.put("tribute_bonus", bonus);
            } else {
                o.put("contribute", bonus);
            }
            list.add(o);
        }
        return PromotionApi.listReply(list, r, "_count", list.size(), list.size());
    }

    /** TEAM_ORDER_LIST: type (1 the members' orders, 2 the lower levels'), status (-1 all, 0, 1, 2), offset, limit. */
    JSONObject orders(Req r) {
        Account a = AccountApi.who(state, r);
        boolean sub = "2".equals(r.p("type"));
        String status = r.p("status");
        List<JSONObject> list = new ArrayList<>();
        for (TeamOrder t : teamOrders(a)) {
            if ((t.depth > 1) != sub) continue;
            if (!status.isEmpty() && !"-1".equals(status) && !status.equals(String.valueOf(t.status))) continue;
            JSONObject o = new JSONObject(true);
            o.put("order_id", t.order.id);
            o.put("order_sn", t.order.orderSn);
            o.put("status", t.status);
            o.put("show_bonus", State.str(t.bonus));
            o.put("created_at", t.order.createdAt);
            list.add(o);
        }
        return PromotionApi.listReply(list, r, "_count", list.size(), 10);
    }

    /** TEAMFISSION_ORDER_DETAIL: {id} (a team order's id), offset, limit → bonus, the member's nickname, created_at, order_sn, goodses[]. */
    JSONObject orderDetail(Req r) {
        Account a = AccountApi.who(state, r);
        String id = r.varOrParam("id");
        TeamOrder t = null;
        for (TeamOrder o : teamOrders(a)) if (o.order.id.equals(id)) t = o;
        if (t == null) throw refuse(NOT_FOUND, "订单不存在");
        JSONArray goods = new JSONArray();
        for (OrderItem i : PromotionApi.page(t.order.items, r, 10)) {
            JSONObject g = new JSONObject(true);
            g.put("goods_title", i.title);
            g.put("goods_img", state.fileUrl(i.img));
            g.put("goods_quantity", String.valueOf(i.quantity));
            g.put("goods_amount", State.str(i.price.multiply(BigDecimal.valueOf(i.quantity))));
            goods.add(g);
        }
        JSONObject d = new JSONObject(true);
        d.put("bonus", State.str(t.bonus));
        d.put("nickname", t.member.name);
        d.put("created_at", t.order.createdAt);
        d.put("order_sn", t.order.orderSn);
        d.put("status", t.status);
        d.put("goodses", goods);
        return ok(d);
    }
}
