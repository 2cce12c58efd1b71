// Replacement for the shop's server (not available): what the account screens read besides the account itself — withdraw methods, balance and integral types, integral rules and goods (part of State, loaded from shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * From the data file's "shop": "withdraw_methods" [{type bank|wechat, method_type, name, enabled}], "balance_types"
 * and "credit_types" [{id, name, types: the record types it keeps, none = all}], "credit_rules" [text],
 * "credit_goods" [{id, title, img, credit}]. Each account's "credit_logs" and "addresses" are CreditLog / Address.
 */
public final class SettingsData {

    final List<JSONObject> withdrawMethods = new ArrayList<>();
    final List<Filter> balanceTypes = new ArrayList<>();
    final List<Filter> creditTypes = new ArrayList<>();
    final List<String> creditRules = new ArrayList<>();
    final List<JSONObject> creditGoods = new ArrayList<>();

    SettingsData(JSONObject root) {
        JSONObject shop = root.getJSONObject("shop") == null ? new JSONObject() : root.getJSONObject("shop");
        for (JSONObject o : objects(shop, "withdraw_methods")) withdrawMethods.add(o);
        for (JSONObject o : objects(shop, "balance_types")) balanceTypes.add(new Filter(o));
        for (JSONObject o : objects(shop, "credit_types")) creditTypes.add(new Filter(o));
        JSONArray rules = shop.getJSONArray("credit_rules");
        if (rules != null) for (int i = 0; i < rules.size(); i++) creditRules.add(rules.getString(i));
        for (JSONObject o : objects(shop, "credit_goods")) creditGoods.add(o);
    }

    private static List<JSONObject> objects(JSONObject o, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static String s(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    /** The filter with this id; null for "" (no filter chosen yet). Throws the app's refusal for an unknown id. */
    static Filter filter(List<Filter> filters, String id) {
        if (id.isEmpty()) return null;
        for (Filter f : filters) if (f.id.equals(id)) return f;
        throw Api.refuse(Api.BAD_PARAM, "类型不存在");
    }

    /** A type the app's TypeSelectWindow offers (TypeBean {id, name}) and the record types it shows. */
    static final class Filter {
        final String id, name;
        final List<String> types = new ArrayList<>();

        Filter(JSONObject o) {
            id = s(o, "id");
            name = s(o, "name");
            JSONArray a = o.getJSONArray("types");
            if (a != null) for (int i = 0; i < a.size(); i++) types.add(a.getString(i));
        }

        boolean keeps(String type) {
            return types.isEmpty() || types.contains(type);
        }
    }

    /** An integral record: credit (+ earned, - spent), type, status "1" credited / "0" still to come. */
    public static final class CreditLog {
        final String memo, createdAt, type, status;
        final int credit;

        CreditLog(JSONObject o) {
            memo = s(o, "memo");
            createdAt = s(o, "created_at");
            type = s(o, "type");
            status = s(o, "status");
            credit = o.getIntValue("credit");
        }

        public int getCredit() { return credit; }
        public String getType() { return type; }
    }

    /** A delivery address of an account (the MY_ADDRESS page). */
    public static final class Address {
        final String name, mobile, province, city, district, detail, isDefault;

        Address(JSONObject o) {
            name = s(o, "name");
            mobile = s(o, "mobile");
            province = s(o, "province");
            city = s(o, "city");
            district = s(o, "district");
            detail = s(o, "detail");
            isDefault = s(o, "is_default");
        }

        public String getName() { return name; }
    }
}
