// Replacement for the shop's server (not available): everything the server holds (loaded from stubs/server/shop-data.json), with plain getters for tests.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's state. Handlers change it only while holding its lock (ShopServer synchronizes on it);
 * tests read it through the getters below.
 */
public final class State {

    private final File dataFile;
    private final String host;

    private Shop shop;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    /** the shop's discount activities (满减 / 满件) the cart groups its items by */
    private final List<Discount> discounts = new ArrayList<>();
    private final List<Material> materials = new ArrayList<>();
    private final List<Bank> banks = new ArrayList<>();
    private final List<Region> regions = new ArrayList<>();
    /** token → mobile */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    /** Qiniu upload token → mobile of the account it was issued to */
    private final Map<String, String> uploadTokens = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<AppVersion> appVersions = new ArrayList<>();
    /** WeChat auth codes the WeChat stand-in handed out (ShopServer.wechatCode) → openid; WX_LOGIN takes each once */
    private final Map<String, String> wechatCodes = new LinkedHashMap<>();
    /** openid → mobile of the account it is bound to */
    private final Map<String, String> wechatAccounts = new LinkedHashMap<>();
    /** key WX_LOGIN answered for an openid no account has → openid; PHONE_LOGIN with the key binds it */
    private final Map<String, String> wechatKeys = new LinkedHashMap<>();
    /** device_id → the Getui client id BIND_GT_CLIENT_ID bound for that device (PushApi) */
    private final Map<String, PushDevice> pushDevices = new LinkedHashMap<>();
    private MineData mine;
    private KefuData kefu;
    private long nextId;
    /** home page, remote config and messages (MainApi) */
    private MainData main;
    /** the shop's withdraw methods, balance and integral types, integral rules and goods (SettingsApi, BalanceApi) */
    private SettingsData settings;
    /** team bonus rates, coupons, VIP cards, auctions, group buys, guesses, stair buys, sign-ins (TeamApi, PromotionApi) */
    private PromotionData promotion;
    /** tweeters: threshold switch, levels, commissions, tweets and their shares (TweeterApi) */
    private TweeterData tweeter;

    State(File dataFile, String host) {
        this.dataFile = dataFile;
        this.host = host;
    }

    /** (Re)loads everything from the data file and forgets issued codes, tokens and uploads. */
    synchronized void load() {
        JSONObject root;
        try {
            root = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile.getAbsolutePath(), e);
        }
        accounts.clear();
        goods.clear();
        orders.clear();
        discounts.clear();
        materials.clear();
        banks.clear();
        regions.clear();
        tokens.clear();
        smsCodes.clear();
        uploadTokens.clear();
        uploads.clear();
        appVersions.clear();
        wechatCodes.clear();
        wechatAccounts.clear();
        wechatKeys.clear();
        pushDevices.clear();
        nextId = 100000;

        shop = new Shop(root.getJSONObject("shop"));
        for (JSONObject o : objects(root, "banks")) banks.add(new Bank(o));
        for (JSONObject o : objects(root, "regions")) regions.add(new Region(o));
        for (JSONObject o : objects(root, "accounts")) {
            Account a = new Account(o, this);
            accounts.put(a.mobile, a);
            // the WeChat user (openid) who already logged in with this account
            if (!s(o, "wechat_openid").isEmpty()) wechatAccounts.put(s(o, "wechat_openid"), a.mobile);
        }
        for (JSONObject o : objects(root, "goods")) {
            Goods g = new Goods(o);
            goods.put(g.id, g);
        }
        for (JSONObject o : objects(root, "orders")) orders.add(new Order(o, this));
        for (JSONObject o : objects(root, "discounts")) discounts.add(new Discount(o));
        main = new MainData(root);
        for (JSONObject o : objects(root, "app_versions")) appVersions.add(new AppVersion(o));
        for (JSONObject o : objects(root, "materials")) materials.add(new Material(o));
        mine = new MineData(root.getJSONObject("mine"));
        kefu = new KefuData();
        settings = new SettingsData(root);
        promotion = new PromotionData(root.getJSONObject("promotion"));
        tweeter = new TweeterData(root.getJSONObject("tweeter"));
    }

    // ------------------------------------------------------------------ getters for tests

    public Shop getShop() { return shop; }
    public Account getAccount(String mobile) { return accounts.get(mobile); }
    public List<Goods> getGoods() { return Collections.unmodifiableList(new ArrayList<>(goods.values())); }
    public Goods getGoods(String id) { return goods.get(id); }
    public Order getOrder(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }
    public List<Order> getOrdersOf(String mobile) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.mobile.equals(mobile)) list.add(o);
        return list;
    }
    public List<Discount> getDiscounts() { return Collections.unmodifiableList(discounts); }
    public Discount getDiscount(String id) {
        for (Discount d : discounts) if (d.id.equals(id)) return d;
        return null;
    }
    /** The discount activity a goods takes part in (the first that lists it), or null. */
    public Discount getDiscountOf(String goodsId) {
        for (Discount d : discounts) if (d.goodsIds.contains(goodsId)) return d;
        return null;
    }
    public List<Bank> getBanks() { return Collections.unmodifiableList(banks); }
    public Bank getBank(String code) {
        for (Bank b : banks) if (b.code.equals(code)) return b;
        return null;
    }
    public List<Region> getRegions() { return Collections.unmodifiableList(regions); }
    public Region getRegion(String areaId) {
        for (Region r : regions) if (r.areaId.equals(areaId)) return r;
        return null;
    }
    /** mobile of the account a token's session belongs to, or null when the token doesn't work (unknown, logged out) */
    public String getSession(String token) { return tokens.get(token); }
    /** token → mobile of every logged-in session */
    public List<SmsCode> getSmsCodes() { return Collections.unmodifiableList(smsCodes); }
    /** The last code issued to this mobile for this purpose (SmsCode.LOGIN or SmsCode.WITHDRAW), or null. */
    public String lastSmsCode(String mobile, String type) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode c = smsCodes.get(i);
            if (c.mobile.equals(mobile) && c.type.equals(type)) return c.code;
        }
        return null;
    }
    public Upload getUpload(String key) { return uploads.get(key); }
    public MainData main() { return main; }
    public SettingsData settings() { return settings; }
    public TweeterData getTweeter() { return tweeter; }
    /** The version published for a platform (GET_APP_VERSION's type, "1" Android), or null. */
    public AppVersion getAppVersion(String type) {
        for (AppVersion v : appVersions) if (v.type.equals(type)) return v;
        return null;
    }
    /** mobile of the account a WeChat openid is bound to, or null */
    public String getWechatAccount(String openid) { return wechatAccounts.get(openid); }
    /** The Getui client ids bound for the devices an account uses, in binding order. */
    public List<String> getPushClientIds(String mobile) {
        List<String> ids = new ArrayList<>();
        for (PushDevice d : pushDevices.values()) if (d.mobile.equals(mobile)) ids.add(d.clientId);
        return ids;
    }
    public List<Material> getMaterials() { return Collections.unmodifiableList(materials); }
    public Material getMaterial(String id) {
        for (Material m : materials) if (m.id.equals(id)) return m;
        return null;
    }
    public MineData getMine() { return mine; }
    /** what the customer service host (KefuApi) has received */
    public KefuData kefu() { return kefu; }
    public PromotionData promotion() { return promotion; }

    // ------------------------------------------------------------------ used by the handlers

    String host() { return host; }
    File dataDir() { return dataFile.getParentFile(); }
    Map<String, Account> accounts() { return accounts; }
    List<Order> orders() { return orders; }
    List<Material> materials() { return materials; }
    Map<String, String> tokens() { return tokens; }
    List<SmsCode> smsCodes() { return smsCodes; }
    Map<String, String> uploadTokens() { return uploadTokens; }
    Map<String, Upload> uploads() { return uploads; }
    Map<String, String> wechatCodes() { return wechatCodes; }
    Map<String, String> wechatAccounts() { return wechatAccounts; }
    Map<String, String> wechatKeys() { return wechatKeys; }
    Map<String, PushDevice> pushDevices() { return pushDevices; }

    String newId() { return String.valueOf(++nextId); }

    /** MODIFY_PHONE: the account, its sessions, orders and WeChat binding move to the new mobile. */
    void changeMobile(Account a, String mobile) {
        String old = a.mobile;
        Map<String, Account> copy = new LinkedHashMap<>(accounts);
        accounts.clear();
        for (Map.Entry<String, Account> e : copy.entrySet()) accounts.put(e.getKey().equals(old) ? mobile : e.getKey(), e.getValue());
        a.mobile = mobile;
        for (Map<String, String> m : Arrays.asList(tokens, uploadTokens, wechatAccounts)) m.replaceAll((k, v) -> v.equals(old) ? mobile : v);
        for (Order o : orders) if (o.mobile.equals(old)) o.mobile = mobile;
        for (PushDevice d : pushDevices.values()) if (d.mobile.equals(old)) d.mobile = mobile;
        for (Material m : materials) {
            if (m.mobile.equals(old)) m.mobile = mobile;
            if (m.collectors.remove(old)) m.collectors.add(mobile);
        }
        mine.changeMobile(old, mobile);
        main.changeMobile(old, mobile);
    }

    /** Absolute URL of a file path relative to /files/ (BaseURLConstant.getPicUrl()). */
    String fileUrl(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return host + "/files/" + path;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String today() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }

    static BigDecimal money(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO.setScale(2);
        return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    static String str(BigDecimal m) { return m.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static List<JSONObject> objects(JSONObject o, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static List<String> strings(JSONObject o, String key) {
        List<String> list = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) list.add(a.getString(i));
        return list;
    }

    static String s(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    // ================================================================== model

    public static final class Shop {
        final String id, name, logo, hemoAgreement;
        final BigDecimal minMoney;
        final boolean withdrawSmsRequired, requireReferee;
        final JSONObject feeRate, taxRate, kefu;

        Shop(JSONObject o) {
            id = s(o, "id");
            name = s(o, "name");
            logo = s(o, "logo");
            minMoney = money(o.getString("min_money"));
            withdrawSmsRequired = "1".equals(o.getString("withdraw_sms_required"));
            requireReferee = "1".equals(o.getString("require_referee"));
            hemoAgreement = s(o, "hemo_agreement");
            feeRate = o.getJSONObject("withdraw_fee_rate") == null ? new JSONObject() : o.getJSONObject("withdraw_fee_rate");
            taxRate = o.getJSONObject("withdraw_tax_rate") == null ? new JSONObject() : o.getJSONObject("withdraw_tax_rate");
            kefu = o.getJSONObject("kefu") == null ? new JSONObject() : o.getJSONObject("kefu");
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public String getMinMoney() { return str(minMoney); }
        public String getHemoAgreement() { return hemoAgreement; }

        /** percent rates per withdraw method ("0" bank, "1" yun, "2" hemo) */
        BigDecimal feeRate(String method) { return rate(feeRate, method); }
        BigDecimal taxRate(String method) { return rate(taxRate, method); }

        private static BigDecimal rate(JSONObject rates, String method) {
            String v = rates.getString(method);
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        }
    }

    /** A device that bound its Getui client id: the id pushes to it go to, and the account using it ("" none). */
    static final class PushDevice {
        final String deviceId;
        String clientId, deviceType, mobile;

        PushDevice(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public static final class Account {
        /** changes with MODIFY_PHONE (State.changeMobile) */
        String mobile;
        String name, avatar, gender, country, province, city, memberAccount, isNotify, isGuider, isGuiderDisable, isRecommend, referee;
        BigDecimal balance;
        final List<Card> cards = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<BalanceLog> balanceLogs = new ArrayList<>();
        final List<CartItem> cart = new ArrayList<>();
        /** integral records and delivery addresses (SettingsData) */
        final List<SettingsData.CreditLog> creditLogs = new ArrayList<>();
        final List<SettingsData.Address> addresses = new ArrayList<>();

        Account(JSONObject o, State st) {
            mobile = s(o, "mobile");
            name = s(o, "name");
            avatar = s(o, "avatar");
            gender = s(o, "gender");
            country = s(o, "country");
            province = s(o, "province");
            city = s(o, "city");
            memberAccount = s(o, "member_account");
            isNotify = s(o, "is_notify");
            isGuider = s(o, "is_guider");
            isGuiderDisable = s(o, "is_guider_disable");
            isRecommend = s(o, "is_recommend");
            referee = s(o, "referee");
            balance = money(o.getString("balance"));
            for (JSONObject c : objects(o, "cards")) cards.add(new Card(c, st));
            for (JSONObject w : objects(o, "withdrawals")) withdrawals.add(new Withdrawal(w));
            for (JSONObject b : objects(o, "balance_logs")) balanceLogs.add(new BalanceLog(b));
            for (JSONObject c : objects(o, "cart")) cart.add(new CartItem(c));
            for (JSONObject c : objects(o, "credit_logs")) creditLogs.add(new SettingsData.CreditLog(c));
            for (JSONObject ad : objects(o, "addresses")) addresses.add(new SettingsData.Address(ad));
        }

        /** A new account made by the first phone login of an unknown mobile. */
        Account(String mobile, String memberAccount) {
            this.mobile = mobile;
            name = "用户" + mobile.substring(mobile.length() - 4);
            avatar = "avatars/default.png";
            gender = "0";
            country = "";
            province = "";
            city = "";
            this.memberAccount = memberAccount;
            isNotify = "1";
            isGuider = "false";
            isGuiderDisable = "0";
            isRecommend = "0";
            referee = "";
            balance = BigDecimal.ZERO.setScale(2);
        }

        public String getMobile() { return mobile; }
        public String getName() { return name; }
        /** path under /files/ */
        public String getAvatar() { return avatar; }
        /** "country province city" as GET_USER_INFO answers them */
        public String getArea() { return country + " " + province + " " + city; }
        /** "1" push messages on, "0" off */
        public String getIsNotify() { return isNotify; }
        /** member number (or shop id) of the referee bound to the account, "" when none */
        public String getReferee() { return referee; }
        /** e.g. "1288.50" */
        public String getBalance() { return str(balance); }
        public List<Card> getCards() { return Collections.unmodifiableList(cards); }
        public Card getCard(String id) {
            for (Card c : cards) if (c.id.equals(id)) return c;
            return null;
        }
        /** newest last */
        public List<Withdrawal> getWithdrawals() { return Collections.unmodifiableList(withdrawals); }
        public List<CartItem> getCart() { return Collections.unmodifiableList(cart); }
        public CartItem getCartItem(String id) {
            for (CartItem c : cart) if (c.id.equals(id)) return c;
            return null;
        }
    }

    public static final class Card {
        final String id;
        String methodType, accountName, accountNo, bankCode, bankName, branchName, provinceCode, cityCode, districtCode,
                identity, frontfileUrl, backfileUrl, isDefault;

        Card(JSONObject o, State st) {
            id = s(o, "id");
            methodType = s(o, "method_type");
            accountName = s(o, "account_name");
            accountNo = s(o, "account_no");
            bankCode = s(o, "bank_code");
            Bank b = st.getBank(bankCode);
            bankName = o.containsKey("bank_name") ? s(o, "bank_name") : (b == null ? "" : b.name);
            branchName = s(o, "brabank_name");
            provinceCode = s(o, "province_code");
            cityCode = s(o, "city_code");
            districtCode = s(o, "district_code");
            identity = s(o, "identity");
            frontfileUrl = s(o, "frontfile_url");
            backfileUrl = s(o, "backfile_url");
            isDefault = s(o, "is_default");
        }

        Card(String id) {
            this.id = id;
        }

        /** The card lacks what its withdraw method needs (the app's is_perfect "1" asks the user to complete it). */
        boolean incomplete() {
            if (accountName.isEmpty() || accountNo.isEmpty() || bankCode.isEmpty()) return true;
            if ("2".equals(methodType)) {
                return identity.isEmpty() || frontfileUrl.isEmpty() || backfileUrl.isEmpty();
            }
            return false;
        }

        String displayInfo() {
            String tail = accountNo.length() > 4 ? accountNo.substring(accountNo.length() - 4) : accountNo;
            return bankName + "(尾号" + tail + ")";
        }

        public String getId() { return id; }
        public String getMethodType() { return methodType; }
        public String getAccountNo() { return accountNo; }
        public String getBankCode() { return bankCode; }
        public String getDistrictCode() { return districtCode; }
        public String getIdentity() { return identity; }
        public String getFrontfileUrl() { return frontfileUrl; }
        public boolean isComplete() { return !incomplete(); }
    }

    public static final class Withdrawal {
        final String id, orderSn, createdAt, cardId, methodType;
        final BigDecimal amount, fee, tax;
        String status, failMsg;

        Withdrawal(JSONObject o) {
            id = s(o, "id");
            orderSn = s(o, "order_sn");
            createdAt = s(o, "created_at");
            amount = money(o.getString("amount"));
            fee = money(o.getString("fee"));
            tax = money(o.getString("tax"));
            status = s(o, "status");
            failMsg = s(o, "fail_msg");
            cardId = s(o, "card_id");
            methodType = s(o, "method_type");
        }

        Withdrawal(String id, String orderSn, BigDecimal amount, BigDecimal fee, BigDecimal tax, String cardId, String methodType) {
            this.id = id;
            this.orderSn = orderSn;
            this.createdAt = now();
            this.amount = amount;
            this.fee = fee;
            this.tax = tax;
            this.status = "0";
            this.failMsg = "";
            this.cardId = cardId;
            this.methodType = methodType;
        }

        String statusName() {
            if ("1".equals(status)) return "提现成功";
            if ("2".equals(status)) return "提现失败";
            return "处理中";
        }

        public String getId() { return id; }
        public String getOrderSn() { return orderSn; }
        public String getCreatedAt() { return createdAt; }
        public String getAmount() { return str(amount); }
        public String getFee() { return str(fee); }
        public String getTax() { return str(tax); }
        /** "0" processing, "1" paid, "2" failed */
        public String getStatus() { return status; }
        public String getFailMsg() { return failMsg; }
        public String getCardId() { return cardId; }
        public String getMethodType() { return methodType; }
    }

    public static final class BalanceLog {
        final String createdAt, memo, type;
        final BigDecimal cash;

        BalanceLog(JSONObject o) {
            cash = money(o.getString("cash"));
            createdAt = s(o, "created_at");
            memo = s(o, "memo");
            type = s(o, "type");
        }

        BalanceLog(BigDecimal cash, String memo, String type) {
            this.cash = cash;
            this.createdAt = now();
            this.memo = memo;
            this.type = type;
        }

        public String getCreatedAt() { return createdAt; }
        public String getType() { return type; }
    }

    public static final class CartItem {
        final String id, goodsId, productId, createdAt;
        int quantity;

        CartItem(JSONObject o) {
            id = s(o, "id");
            goodsId = s(o, "goods_id");
            productId = s(o, "product_id");
            quantity = o.getIntValue("quantity");
            createdAt = s(o, "created_at");
        }

        CartItem(String id, String goodsId, String productId, int quantity) {
            this.id = id;
            this.goodsId = goodsId;
            this.productId = productId;
            this.quantity = quantity;
            this.createdAt = now();
        }

        public String getId() { return id; }
        public String getGoodsId() { return goodsId; }
        /** "" for goods without SKUs */
        public String getProductId() { return productId; }
        public int getQuantity() { return quantity; }
    }

    public static final class Goods {
        final String id, title, img, originalPrice, intro, description, appShow, vip, vipDiscount, repurchase, repurchasePrice, componentData;
        final BigDecimal price, postage;
        int stock, totalCsale;
        final List<String> imgs, discountInfo;
        final List<JSONObject> params, labels, feePostage;
        final List<Spec> specs = new ArrayList<>();
        final List<Sku> products = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        /** listed by GOODS_LIST new=1 (the app's 新品) */
        final boolean isNew;

        Goods(JSONObject o) {
            isNew = "1".equals(s(o, "is_new"));
            id = s(o, "id");
            title = s(o, "title");
            img = s(o, "img");
            imgs = strings(o, "imgs");
            price = money(o.getString("price"));
            originalPrice = s(o, "original_price");
            postage = money(o.getString("postage"));
            stock = o.getIntValue("stock");
            totalCsale = o.getIntValue("total_csale");
            intro = s(o, "intro");
            description = s(o, "description");
            appShow = s(o, "app_show");
            params = objects(o, "params");
            labels = objects(o, "labels");
            discountInfo = strings(o, "discount_info");
            feePostage = objects(o, "fee_postage");
            vip = s(o, "vip");
            vipDiscount = s(o, "vip_discount");
            repurchase = s(o, "repurchase");
            repurchasePrice = s(o, "repurchase_price");
            componentData = s(o, "component_data");
            for (JSONObject sp : objects(o, "specs")) specs.add(new Spec(sp));
            for (JSONObject p : objects(o, "products")) products.add(new Sku(p, this));
            for (JSONObject c : objects(o, "comments")) comments.add(new Comment(c));
            comments.sort((a, b) -> b.createdAt.compareTo(a.createdAt)); // newest first, whatever the file's order
        }

        boolean hasSku() { return !products.isEmpty(); }

        /** Stock of the goods: the sum over its SKUs, or its own stock when it has none. */
        int totalStock() {
            if (!hasSku()) return stock;
            int n = 0;
            for (Sku p : products) n += p.stock;
            return n;
        }

        BigDecimal lowestPrice() {
            if (!hasSku()) return price;
            BigDecimal min = null;
            for (Sku p : products) if (min == null || p.price.compareTo(min) < 0) min = p.price;
            return min;
        }

        Sku product(String id) {
            for (Sku p : products) if (p.id.equals(id)) return p;
            return null;
        }

        /** The SKU whose props ("specId:valueId;...") are the given ones, in any order. */
        Sku productByProps(String props) {
            Set<String> want = new HashSet<>(Arrays.asList(props.trim().split("\\s*;\\s*")));
            for (Sku p : products) {
                if (new HashSet<>(Arrays.asList(p.props.split(";"))).equals(want)) return p;
            }
            return null;
        }

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getPrice() { return str(lowestPrice()); }
        public int getStock() { return totalStock(); }
        public List<Comment> getComments() { return Collections.unmodifiableList(comments); }
    }

    public static final class Spec {
        final String id, name;
        final List<String[]> values = new ArrayList<>(); // {vid, value}

        Spec(JSONObject o) {
            id = s(o, "id");
            name = s(o, "name");
            for (JSONObject v : objects(o, "values")) values.add(new String[]{s(v, "vid"), s(v, "value")});
        }
    }

    public static final class Sku {
        final String id, props;
        final BigDecimal price;
        int stock;
        private final Goods goods;

        Sku(JSONObject o, Goods goods) {
            this.goods = goods;
            id = s(o, "id");
            props = s(o, "props");
            price = money(o.getString("price"));
            stock = o.getIntValue("stock");
        }

        /** e.g. "中度烘焙 500g" */
        String propsStr() {
            StringBuilder sb = new StringBuilder();
            for (String pair : props.split(";")) {
                String[] kv = pair.split(":");
                for (Spec sp : goods.specs) {
                    if (!sp.id.equals(kv[0])) continue;
                    for (String[] v : sp.values) {
                        if (kv.length > 1 && v[0].equals(kv[1])) {
                            if (sb.length() > 0) sb.append(' ');
                            sb.append(v[1]);
                        }
                    }
                }
            }
            return sb.toString();
        }

        public String getId() { return id; }
        public String getGoodsId() { return goods.id; }
        public String getPropsStr() { return propsStr(); }
        public String getPrice() { return str(price); }
        public int getStock() { return stock; }
    }

    public static final class Comment {
        final String nickname, portrait, content, createdAt;
        final List<String> imgs;

        Comment(JSONObject o) {
            nickname = s(o, "nickname");
            portrait = s(o, "portrait");
            content = s(o, "content");
            createdAt = s(o, "created_at");
            imgs = strings(o, "imgs");
        }

        public String getContent() { return content; }
        public String getCreatedAt() { return createdAt; }
    }

    public static final class Order {
        final String id, orderSn, createdAt;
        /** the buyer's; follows the account's phone (State.changeMobile) */
        String mobile;
        String status;
        final BigDecimal postage;
        final List<OrderItem> items = new ArrayList<>();
        Shipment shipment;
        /** consignee, mobile, city_name, district_name, address of the data file; null: the account's own */
        JSONObject receiver;
        String paymentName = "";
        /** what the cart's discount activities took off the goods */
        BigDecimal discount = BigDecimal.ZERO.setScale(2);
        /** "0" none, "1" refunding (售后中), "2" refunded */
        String refundStatus = "0";
        /** the buyer extended the receipt time (once per order) / reminded the shop to ship */
        boolean delayed, reminded;

        Order(JSONObject o, State st) {
            discount = money(o.getString("discount"));
            refundStatus = o.containsKey("refund_status") ? s(o, "refund_status") : "0";
            delayed = "1".equals(s(o, "delayed"));
            reminded = "1".equals(s(o, "reminded"));
            id = s(o, "id");
            orderSn = s(o, "order_sn");
            mobile = s(o, "mobile");
            status = s(o, "status");
            createdAt = s(o, "created_at");
            postage = money(o.getString("postage"));
            for (JSONObject i : objects(o, "items")) items.add(new OrderItem(i, st));
            JSONObject sh = o.getJSONObject("shipment");
            shipment = sh == null ? null : new Shipment(sh);
            receiver = o.getJSONObject("receiver");
            paymentName = s(o, "payment_name");
        }

        Order(String id, String mobile, BigDecimal postage, List<OrderItem> items) {
            this.id = id;
            this.orderSn = "E" + today() + id;
            this.mobile = mobile;
            this.status = "0";
            this.createdAt = now();
            this.postage = postage;
            this.items.addAll(items);
        }

        BigDecimal amount() {
            BigDecimal sum = postage.subtract(discount);
            for (OrderItem i : items) sum = sum.add(i.price.multiply(BigDecimal.valueOf(i.quantity)));
            return sum.setScale(2, RoundingMode.HALF_UP);
        }

        public String getId() { return id; }
        public String getOrderSn() { return orderSn; }
        public String getMobile() { return mobile; }
        /** "0" to pay, "1" paid / to ship, "2" shipped, "3" done */
        public String getStatus() { return status; }
        public String getCreatedAt() { return createdAt; }
        public String getAmount() { return str(amount()); }
        public List<OrderItem> getItems() { return Collections.unmodifiableList(items); }
        public String getDiscount() { return str(discount); }
        public boolean isDelayed() { return delayed; }
        public boolean isReminded() { return reminded; }
    }

    public static final class OrderItem {
        final String goodsId, productId, title, img, propsStr;
        final int quantity;
        final BigDecimal price;

        OrderItem(JSONObject o, State st) {
            goodsId = s(o, "goods_id");
            productId = s(o, "product_id");
            quantity = o.getIntValue("quantity");
            price = money(o.getString("price"));
            Goods g = st.getGoods(goodsId);
            Sku p = g == null ? null : g.product(productId);
            title = g == null ? "" : g.title;
            img = g == null ? "" : g.img;
            propsStr = p == null ? "" : p.propsStr();
        }

        OrderItem(Goods g, Sku p, int quantity) {
            goodsId = g.id;
            productId = p == null ? "" : p.id;
            title = g.title;
            img = g.img;
            propsStr = p == null ? "" : p.propsStr();
            price = p == null ? g.price : p.price;
            this.quantity = quantity;
        }

        public String getGoodsId() { return goodsId; }
        public String getProductId() { return productId; }
        public String getTitle() { return title; }
        public String getPropsStr() { return propsStr; }
        public String getPrice() { return str(price); }
        public int getQuantity() { return quantity; }
    }

    public static final class Shipment {
        final String logisName, logisNo;
        final List<String[]> traces = new ArrayList<>(); // {ftime, status}, oldest first

        Shipment(JSONObject o) {
            logisName = s(o, "logis_name");
            logisNo = s(o, "logis_no");
            for (JSONObject t : objects(o, "traces")) traces.add(new String[]{s(t, "ftime"), s(t, "status")});
        }

    }

    public static final class Bank {
        final String code, name, logo;

        Bank(JSONObject o) {
            code = s(o, "code");
            name = s(o, "name");
            logo = s(o, "logo");
        }

        public String getCode() { return code; }
        public String getName() { return name; }
    }

    public static final class Region {
        final String areaId, parentId, name;

        Region(JSONObject o) {
            areaId = s(o, "area_id");
            parentId = s(o, "parent_id");
            name = s(o, "name");
        }

        public String getName() { return name; }
    }

    public static final class SmsCode {
        public static final String LOGIN = "login";
        /** the app's mobile_type for a withdrawal code */
        public static final String WITHDRAW = "15";

        final String mobile, type, code, issuedAt;
        boolean used;

        SmsCode(String mobile, String type, String code) {
            this.mobile = mobile;
            this.type = type;
            this.code = code;
            this.issuedAt = now();
        }

        public String getMobile() { return mobile; }
        public String getType() { return type; }
        public String getCode() { return code; }
    }

    /** A discover material (图文素材): by a tweeter (type "0", mobile) or by the shop (type "1", mobile ""). */
    public static final class Material {
        final String id, type, createdAt;
        /** the author's; follows the account's phone (State.changeMobile) */
        String mobile;
        String description, goodsId, status;
        final List<String> imgs;
        int shareNum, downloadNum;
        /** mobiles of the accounts that collected it */
        final Set<String> collectors = new HashSet<>();

        Material(JSONObject o) {
            id = s(o, "id");
            mobile = s(o, "mobile");
            type = s(o, "type");
            description = s(o, "description");
            goodsId = s(o, "goods_id");
            imgs = strings(o, "imgs");
            status = s(o, "status");
            createdAt = s(o, "created_at");
            shareNum = o.getIntValue("share_num");
            downloadNum = o.getIntValue("download_num");
            collectors.addAll(strings(o, "collectors"));
        }

        Material(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.type = "0";
            this.createdAt = now();
            this.imgs = new ArrayList<>();
        }

        public String getId() { return id; }
        public String getDescription() { return description; }
        public String getGoodsId() { return goodsId; }
        /** "10"/"20" in review, "30" refused, "40" published */
        public String getStatus() { return status; }
        /** image paths relative to /files/ */
        public List<String> getImgs() { return Collections.unmodifiableList(imgs); }
        public int getShareNum() { return shareNum; }
        public int getDownloadNum() { return downloadNum; }
        public boolean isCollectedBy(String mobile) { return collectors.contains(mobile); }
    }

    public static final class Upload {
        final String key, name, contentType, mobile;
        final byte[] bytes;

        Upload(String key, String name, String contentType, byte[] bytes, String mobile) {
            this.key = key;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.mobile = mobile;
        }

        /** path relative to /files/ (what the upload answers as "url") */
        String path() { return "uploads/" + key; }

        public String getKey() { return key; }
        public String getName() { return name; }
        public byte[] getBytes() { return bytes.clone(); }
        /** the account the upload token was issued to */
        public String getMobile() { return mobile; }
    }

    public static final class AppVersion {
        final String type, versionName, content, downloadUrl, isForce;
        final int versionCode;

        AppVersion(JSONObject o) {
            type = s(o, "type");
            versionCode = o.getIntValue("version_code");
            versionName = s(o, "version_name");
            content = s(o, "content");
            downloadUrl = s(o, "download_url");
            isForce = s(o, "is_force");
        }

        public int getVersionCode() { return versionCode; }
        public String getContent() { return content; }
        /** path relative to /files/ */
        public String getDownloadUrl() { return downloadUrl; }
    }
}
