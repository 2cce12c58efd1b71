// Replacement for the shop's server (not available): withdrawal — bank cards, banks, SMS code, withdraw, records, agreement, regions and the upload token.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.BalanceLog;
import shopserver.State.Bank;
import shopserver.State.Card;
import shopserver.State.Region;
import shopserver.State.SmsCode;
import shopserver.State.Withdrawal;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class WithdrawApi {

    private static final Pattern CARD_NO = Pattern.compile("\\d{12,19}");
    private static final Pattern ID_NO = Pattern.compile("\\d{17}[\\dXx]");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** lifetime of an upload token, seconds */
    static final int UPLOAD_TOKEN_SECONDS = 3600;

    private final State state;

    private WithdrawApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        WithdrawApi w = new WithdrawApi(state);
        router.add("GET", "GET_CARD_LIST", "/api/cards.json", w::cardList);
        router.add("POST", "ADD_CARD", "/api/cards/add.json", w::addCard);
        router.add("POST", "MODIFY_CARD", "/api/cards/modify.json", w::modifyCard);
        router.add("GET", "DELETE_CARD", "/api/cards/{id}/delete.json", w::deleteCard);
        router.add("GET", "GET_BANK_LIST", "/api/banks.json", w::bankList);
        router.add("POST", "WITHDRAW_SEND_MESSAGE", "/api/withdraw/sms_code.json", w::sendCode);
        router.add("POST", "WITHDRAW", "/api/withdraw.json", w::withdraw);
        router.add("GET", "GET_WITHDRAW_RECORD_LIST", "/api/withdraw/records.json", w::records);
        router.add("GET", "GET_HEMO_AGREEMENT", "/api/withdraw/agreement.json", w::agreement);
        router.add("GET", "QI_NIU_TOKEN", "/api/qiniu/token.json", w::uploadToken);
        router.add("GET", "GET_REGION_LIST", "/api/region/{parent_id}.json", w::regions);
        router.add("GET", "GET_WITHDRAW_METHOD", "/api/withdraw/methods.json", w::methods);
    }

    /** method_type as the app sends it; anything else (absent, "null") means the bank-card method "0". */
    private static String method(Req r) {
        String m = r.p("method_type");
        return "1".equals(m) || "2".equals(m) ? m : "0";
    }

    private JSONObject cardJson(Card c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.id);
        o.put("method_type", c.methodType);
        o.put("is_default", c.isDefault);
        o.put("is_perfect", c.incomplete() ? "1" : "0");
        Bank b = state.getBank(c.bankCode);
        o.put("url", b == null ? "" : state.fileUrl(b.logo));
        o.put("displayInfo", c.displayInfo());
        o.put("account_name", c.accountName);
        o.put("account_no", c.accountNo);
        o.put("bank_id", c.bankCode);
        o.put("bank_name", c.bankName);
        o.put("brabank_name", c.branchName);
        o.put("province_code", c.provinceCode);
        o.put("city_code", c.cityCode);
        o.put("district_code", c.districtCode);
        o.put("IDentity", c.identity);
        o.put("frontfile_url", c.frontfileUrl);
        o.put("backfile_url", c.backfileUrl);
        return o;
    }

    private Card ownCard(Account a, String id) {
        Card c = id.isEmpty() ? null : a.getCard(id);
        if (c == null) throw refuse(NOT_FOUND, "银行卡不存在");
        return c;
    }

    // ------------------------------------------------------------------ handlers

    /** GET_CARD_LIST: method_type → data.data[] cards of that method, mobile_member_withdraw_enabled, min_money, fees. */
    JSONObject cardList(Req r) {
        Account a = AccountApi.who(state, r);
        String m = method(r);
        JSONArray list = new JSONArray();
        for (Card c : a.cards) if (c.methodType.equals(m)) list.add(cardJson(c));
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("mobile_member_withdraw_enabled", state.getShop().withdrawSmsRequired ? "1" : "0");
        d.put("min_money", state.getShop().getMinMoney());
        d.put("withdraw_fee", rate(state.getShop().feeRate(m)));
        d.put("withdraw_tax", rate(state.getShop().taxRate(m)));
        d.put("balance", a.getBalance());
        return ok(d);
    }

    private static String rate(BigDecimal r) {
        return r.signum() == 0 ? "" : r.stripTrailingZeros().toPlainString();
    }

    /** Card fields from the ADD_CARD / MODIFY_CARD params (empty params leave a modified card's field as it was). */
    private void fill(Card c, Req r, boolean isNew) {
        String name = r.p("account_name"), no = r.p("account_no").replace(" ", ""), bankCode = r.p("bank_id");
        if (bankCode.isEmpty()) bankCode = r.p("bank_code");
        if (isNew || !name.isEmpty()) {
            if (name.isEmpty()) throw refuse(BAD_PARAM, "请输入持卡人姓名");
            c.accountName = name;
        }
        if (isNew || !no.isEmpty()) {
            if (!CARD_NO.matcher(no).matches()) throw refuse(BAD_PARAM, "银行卡号格式不正确");
            c.accountNo = no;
        }
        if (isNew || !bankCode.isEmpty()) {
            Bank b = state.getBank(bankCode);
            if (b == null) throw refuse(BAD_PARAM, "请选择开户银行");
            c.bankCode = b.code;
            c.bankName = b.name;
        }
        String id = r.p("IDentity");
        if (!id.isEmpty() && !ID_NO.matcher(id).matches()) throw refuse(BAD_PARAM, "身份证号格式不正确");
        for (String code : new String[]{r.p("province_code"), r.p("city_code"), r.p("district_code")}) {
            if (!code.isEmpty() && state.getRegion(code) == null) throw refuse(BAD_PARAM, "所选地区不存在");
        }
        if (isNew || !r.p("brabank_name").isEmpty()) c.branchName = r.p("brabank_name");
        if (isNew || !r.p("province_code").isEmpty()) c.provinceCode = r.p("province_code");
        if (isNew || !r.p("city_code").isEmpty()) c.cityCode = r.p("city_code");
        if (isNew || !r.p("district_code").isEmpty()) c.districtCode = r.p("district_code");
        if (isNew || !id.isEmpty()) c.identity = id.toUpperCase();
        if (isNew || !r.p("frontfile_url").isEmpty()) c.frontfileUrl = r.p("frontfile_url");
        if (isNew || !r.p("backfile_url").isEmpty()) c.backfileUrl = r.p("backfile_url");
    }

    /** ADD_CARD: a new card of method_type for the account (the first of its method becomes the default). */
    JSONObject addCard(Req r) {
        Account a = AccountApi.who(state, r);
        String m = method(r);
        Card c = new Card(state.newId());
        c.methodType = m;
        fill(c, r, true);
        boolean first = true;
        for (Card other : a.cards) {
            if (!other.methodType.equals(m)) continue;
            first = false;
            if (other.accountNo.equals(c.accountNo)) throw refuse(Api.REFUSED, "该银行卡已添加");
        }
        c.isDefault = first ? "1" : "0";
        a.cards.add(c);
        return ok(cardJson(c));
    }

    /** MODIFY_CARD: id + the changed fields (the app's "完善银行卡"). */
    JSONObject modifyCard(Req r) {
        Account a = AccountApi.who(state, r);
        Card c = ownCard(a, r.p("id"));
        fill(c, r, false);
        return ok(cardJson(c));
    }

    /** DELETE_CARD: {id}; when the default card goes, the next card of its method becomes the default. */
    JSONObject deleteCard(Req r) {
        Account a = AccountApi.who(state, r);
        Card c = ownCard(a, r.varOrParam("id"));
        a.cards.remove(c);
        if ("1".equals(c.isDefault)) {
            for (Card other : a.cards) {
                if (other.methodType.equals(c.methodType)) {
                    other.isDefault = "1";
                    break;
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("id", c.id);
        d.put("count", a.cards.size());
        return ok(d);
    }

    /** GET_BANK_LIST → data.bank[] {code, name, logo}. */
    JSONObject bankList(Req r) {
        JSONArray list = new JSONArray();
        for (Bank b : state.getBanks()) {
            JSONObject o = new JSONObject(true);
            o.put("code", b.code);
            o.put("name", b.name);
            o.put("logo", state.fileUrl(b.logo));
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("bank", list);
        return ok(d);
    }

    /** WITHDRAW_SEND_MESSAGE: mobile (must be the account's), type "15" → a code kept in state. */
    JSONObject sendCode(Req r) {
        Account a = AccountApi.who(state, r);
        String mobile = AccountApi.checkMobile(r.p("mobile"));
        if (!mobile.equals(a.mobile)) throw refuse(BAD_PARAM, "手机号与当前账号绑定的手机号不一致");
        String type = r.p("type").isEmpty() ? SmsCode.WITHDRAW : r.p("type");
        AccountApi.issueCode(state, mobile, type);
        JSONObject d = new JSONObject(true);
        d.put("mobile", mobile);
        d.put("expire", 300);
        return ok(d);
    }

    /**
     * WITHDRAW: method_type, amount, bank_id (card id), [mobile, sms_str, mobile_type] → checks the code (when the shop
     * requires one), the card, min money and balance; lowers the balance and records the withdrawal (status "0").
     */
    JSONObject withdraw(Req r) {
        Account a = AccountApi.who(state, r);
        String m = method(r);
        Card c = ownCard(a, r.p("bank_id"));
        if (!c.methodType.equals(m)) throw refuse(BAD_PARAM, "该银行卡不支持此提现方式");
        if (c.incomplete()) throw refuse(REFUSED, "银行卡信息不完善，请先完善银行卡信息");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.required("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw refuse(BAD_PARAM, "提现金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw refuse(BAD_PARAM, "提现金额格式不正确");
        if (amount.compareTo(state.getShop().minMoney) < 0) {
            throw refuse(REFUSED, "最低提现金额为" + state.getShop().getMinMoney() + "元");
        }
        if (amount.compareTo(a.balance) > 0) throw refuse(REFUSED, "余额不足");
        if (state.getShop().withdrawSmsRequired) {
            String type = r.p("mobile_type").isEmpty() ? SmsCode.WITHDRAW : r.p("mobile_type");
            AccountApi.useCode(state, a.mobile, type, r.p("sms_str"));
        }
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = percent(amount, state.getShop().feeRate(m));
        BigDecimal tax = percent(amount, state.getShop().taxRate(m));
        String id = state.newId();
        Withdrawal w = new Withdrawal(id, "TX" + State.today() + id, amount, fee, tax, c.id, m);
        a.withdrawals.add(w);
        a.balance = a.balance.subtract(amount);
        a.balanceLogs.add(new BalanceLog(amount.negate(), "提现到" + c.displayInfo(), "3"));
        JSONObject d = new JSONObject(true);
        d.put("id", w.id);
        d.put("order_sn", w.orderSn);
        d.put("amount", w.getAmount());
        d.put("balance", a.getBalance());
        return ok(d);
    }

    private static BigDecimal percent(BigDecimal amount, BigDecimal rate) {
        return amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** GET_WITHDRAW_RECORD_LIST: offset, limit → data.data[] newest first, data._count. */
    JSONObject records(Req r) {
        Account a = AccountApi.who(state, r);
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        List<Withdrawal> all = a.withdrawals;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            Withdrawal w = all.get(all.size() - 1 - i);
            JSONObject o = new JSONObject(true);
            o.put("id", w.id);
            o.put("order_sn", w.orderSn);
            o.put("created_at", w.createdAt);
            o.put("amount", w.getAmount());
            o.put("formalities_amount", w.fee.signum() == 0 ? "" : w.getFee());
            o.put("tax_amount", w.tax.signum() == 0 ? "" : w.getTax());
            o.put("status", w.status);
            o.put("status_name", w.statusName());
            o.put("status_faild_msg", w.failMsg);
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("_count", all.size());
        return ok(d);
    }

    /**
     * GET_WITHDRAW_METHOD → data[] {type bank|wechat, method_type, name, withdraw_fee, withdraw_tax}: the shop's enabled
     * withdraw methods, each with the fee and tax percent of its method type ("" when none).
     */
    JSONObject methods(Req r) {
        AccountApi.who(state, r);
        JSONArray list = new JSONArray();
        for (JSONObject m : state.settings().withdrawMethods) {
            if (!"1".equals(m.getString("enabled"))) continue;
            String type = m.getString("method_type") == null ? "" : m.getString("method_type");
            JSONObject o = new JSONObject(true);
            o.put("type", m.getString("type"));
            o.put("method_type", type);
            o.put("name", m.getString("name"));
            o.put("withdraw_fee", rate(state.getShop().feeRate(type)));
            o.put("withdraw_tax", rate(state.getShop().taxRate(type)));
            list.add(o);
        }
        if (list.isEmpty()) throw refuse(REFUSED, "暂无可用的提现方式");
        return ok(list);
    }

    /** GET_HEMO_AGREEMENT → data.data = URL of the agreement PDF (served under /files/). */
    JSONObject agreement(Req r) {
        AccountApi.who(state, r);
        String path = state.getShop().hemoAgreement;
        if (path.isEmpty() || !new File(state.dataDir(), "files/" + path).isFile()) {
            throw refuse(NOT_FOUND, "暂无提现协议");
        }
        JSONObject d = new JSONObject(true);
        d.put("data", state.fileUrl(path));
        return ok(d);
    }

    /**
     * QI_NIU_TOKEN → data.token: a Qiniu-format upload token ("ak:sign:base64(policy)", the SDK checks the policy's
     * scope and deadline) that the upload at "/" accepts until its deadline.
     */
    JSONObject uploadToken(Req r) {
        Account a = AccountApi.who(state, r);
        long deadline = System.currentTimeMillis() / 1000 + UPLOAD_TOKEN_SECONDS;
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "rrd-shop-" + state.getShop().id);
        policy.put("deadline", deadline);
        // The sign part here is 20 random bytes, where a real Qiniu upload token carries a
        // URL-safe Base64 HMAC-SHA1 of the encoded policy under the account's secret key; the
        // access key is also a fixed string. So the token matches the real format only in shape
        // and length, and can't be checked against any key.
        byte[] sign = new byte[20];
        RANDOM.nextBytes(sign);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String token = "rrd-shop-ak:" + b64.encodeToString(sign) + ":"
                + b64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        state.uploadTokens().put(token, a.mobile);
        JSONObject d = new JSONObject(true);
        d.put("token", token);
        d.put("deadline", deadline);
        d.put("domain", state.host() + "/files/");
        return ok(d);
    }

    /**
     * GET_REGION_LIST: {parent_id} → data.data = the region tree below it: [{area_id, parent_id, name, cities:[{...,
     * counties:[{...}]}]}] (provinces carry "cities", cities carry "counties").
     */
    JSONObject regions(Req r) {
        String parent = r.varOrParam("parent_id");
        if (parent.isEmpty()) parent = "1";
        if (state.getRegion(parent) == null) throw refuse(NOT_FOUND, "地区不存在");
        JSONObject d = new JSONObject(true);
        d.put("data", children(parent, depth(parent) + 1));
        return ok(d);
    }

    /** depth in the tree: country 0, province 1, city 2, county 3 */
    private int depth(String areaId) {
        int n = 0;
        Region r = state.getRegion(areaId);
        while (r != null && !"0".equals(r.parentId)) {
            r = state.getRegion(r.parentId);
            n++;
        }
        return n;
    }

    private JSONArray children(String parentId, int depth) {
        JSONArray list = new JSONArray();
        for (Region reg : state.getRegions()) {
            if (!reg.parentId.equals(parentId)) continue;
            JSONObject o = new JSONObject(true);
            o.put("area_id", reg.areaId);
            o.put("parent_id", reg.parentId);
            o.put("name", reg.name);
            if (depth == 1) o.put("cities", children(reg.areaId, 2));
            else if (depth == 2) o.put("counties", children(reg.areaId, 3));
            list.add(o);
        }
        return list;
    }
}
