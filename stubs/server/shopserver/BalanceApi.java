// Replacement for the shop's server (not available): the account's balance records and integral (积分) records, with the types the app filters them by.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import shopserver.Api.Req;
import shopserver.SettingsData.CreditLog;
import shopserver.SettingsData.Filter;
import shopserver.State.Account;
import shopserver.State.BalanceLog;

import static shopserver.Api.ok;

final class BalanceApi {

    private final State state;

    private BalanceApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        BalanceApi b = new BalanceApi(state);
        router.add("GET", "GET_BALANCE_TYPE", "/api/balance/types.json", b::balanceTypes);
        router.add("GET", "GET_BALANCE_LIST", "/api/balance/list.json", b::balanceList);
        router.add("GET", "INTEGRAL_TYPE_URL", "/api/credit/types.json", b::creditTypes);
        router.add("GET", "INTEGRAL_RECORD_URL", "/api/credit/records.json", b::creditRecords);
    }

    private static JSONObject types(List<Filter> filters) {
        JSONArray list = new JSONArray();
        for (Filter f : filters) {
            JSONObject o = new JSONObject(true);
            o.put("id", f.id);
            o.put("name", f.name);
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        return ok(d);
    }

    /**
     * The records of the type the request's "type" names (a filter id, "" = all), newest first, paged by offset and
     * limit (10 when not sent) → {data: [json of each], _count}.
     */
    private static <T> JSONObject listed(List<T> logs, List<Filter> filters, Req r, Function<T, String> type,
                                         Function<T, String> createdAt, Function<T, JSONObject> json) {
        Filter filter = SettingsData.filter(filters, r.p("type"));
        List<T> found = new ArrayList<>();
        for (T log : logs) if (filter == null || filter.keeps(type.apply(log))) found.add(log);
        found.sort(Comparator.comparing(createdAt).reversed());
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (T log : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) list.add(json.apply(log));
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("_count", found.size());
        return d;
    }

    /** GET_BALANCE_TYPE → data.data[] {id, name}: the shop's balance types. */
    JSONObject balanceTypes(Req r) {
        AccountApi.who(state, r);
        return types(state.settings().balanceTypes);
    }

    /**
     * GET_BALANCE_LIST: type (a GET_BALANCE_TYPE id, "" = all), offset, limit → data.balance, data.data[] {cash,
     * created_at, memo, type} newest first, data._count; top level withdrawals_url (the WeChat withdraw page).
     */
    JSONObject balanceList(Req r) {
        Account a = AccountApi.who(state, r);
        JSONObject d = listed(a.balanceLogs, state.settings().balanceTypes, r, log -> log.type, log -> log.createdAt, log -> {
            JSONObject o = new JSONObject(true);
            o.put("cash", State.str(log.cash));
            o.put("created_at", log.createdAt);
            o.put("memo", log.memo);
            o.put("type", log.type);
            return o;
        });
        d.put("balance", a.getBalance());
        JSONObject reply = ok(d);
        reply.put("withdrawals_url", state.host() + SettingsPages.BALANCE_WITHDRAW);
        return reply;
    }

    /** INTEGRAL_TYPE_URL → data.data[] {id, name}: the shop's integral types. */
    JSONObject creditTypes(Req r) {
        AccountApi.who(state, r);
        return types(state.settings().creditTypes);
    }

    /**
     * INTEGRAL_RECORD_URL: type (an INTEGRAL_TYPE_URL id, "" = all), offset → data.myCredit (credited points),
     * data.expectCredit (points still to come), data.data[] {memo, created_at, credit} newest first; top level mall_url
     * and exchange_url.
     */
    JSONObject creditRecords(Req r) {
        Account a = AccountApi.who(state, r);
        JSONObject d = listed(a.creditLogs, state.settings().creditTypes, r, log -> log.type, log -> log.createdAt, log -> {
            JSONObject o = new JSONObject(true);
            o.put("memo", log.memo);
            o.put("created_at", log.createdAt);
            o.put("credit", (log.credit > 0 ? "+" : "") + log.credit);
            o.put("type", log.type);
            o.put("status", log.status);
            return o;
        });
        d.put("myCredit", String.valueOf(credit(a, "1")));
        d.put("expectCredit", String.valueOf(credit(a, "0")));
        JSONObject reply = ok(d);
        reply.put("mall_url", state.host() + SettingsPages.CREDIT_MALL);
        reply.put("exchange_url", state.host() + SettingsPages.CREDIT_EXCHANGE);
        return reply;
    }

    /** The account's points: credited ones (status "1") or those still to come ("0"). */
    static int credit(Account a, String status) {
        int sum = 0;
        for (CreditLog log : a.creditLogs) if (log.status.equals(status)) sum += log.credit;
        return sum;
    }
}
