// Replacement for the shop's server (not available): discover materials — feed, my materials and collections, add/edit/delete, share and download counters, QR codes; and the goods list a material's goods is picked from.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import shopserver.Api.Req;
import shopserver.State.Account;
import shopserver.State.Goods;
import shopserver.State.Material;
import shopserver.State.Upload;

import static shopserver.Api.BAD_PARAM;
import static shopserver.Api.NOT_FOUND;
import static shopserver.Api.REFUSED;
import static shopserver.Api.ok;
import static shopserver.Api.refuse;

final class DiscoverApi {

    static final String PUBLISHED = "40";
    /** most pictures a material takes (the app's PicAdapter.MAX) */
    static final int MAX_IMGS = 9;

    private final State state;

    private DiscoverApi(State state) {
        this.state = state;
    }

    static void register(Api.Router router, State state) {
        DiscoverApi d = new DiscoverApi(state);
        router.add("GET", "GET_DISCOVER_LIST", "/api/discover.json", d::list);
        router.add("GET", "MY_COLLECTION", "/api/discover/collection.json", d::collection);
        router.add("POST", "ADD_MATERIAL", "/api/discover/add.json", d::add);
        router.add("GET", "DELETE_MATERIAL", "/api/discover/{id}/delete.json", d::delete);
        router.add("GET", "DOWNLOAD_MATERIAL / SHARE_MATERIAL", "/api/discover/{id}/count.json", d::count);
        router.add("GET", "COLLECT_MATERIAL", "/api/discover/{id}/collect.json", d::collect);
        router.add("GET", "SHARE_QRCODE", "/api/discover/{id}/qrcode/{type}.json", d::qrCode);
        router.add("GET", "GOODS_LIST", "/api/goods.json", d::goodsList);
    }

    private Material material(String id) {
        Material m = id.isEmpty() ? null : state.getMaterial(id);
        if (m == null) throw refuse(NOT_FOUND, "素材不存在或已删除");
        return m;
    }

    private Material ownMaterial(Account a, String id) {
        Material m = material(id);
        if (!m.mobile.equals(a.mobile)) throw refuse(REFUSED, "只能操作自己发布的素材");
        return m;
    }

    private String goodsUrl(String goodsId) {
        return state.host() + "/h5/shop/" + state.getShop().id + "/goods/" + goodsId;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", else the date */
    static String ago(String createdAt) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minutes;
        try {
            minutes = (System.currentTimeMillis() - f.parse(createdAt).getTime()) / 60000;
        } catch (ParseException e) {
            return createdAt;
        }
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 7 * 24 * 60) return minutes / (24 * 60) + "天前";
        return createdAt.substring(0, 10);
    }

    private JSONObject materialJson(Material m, Account viewer) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("type", m.type);
        if ("1".equals(m.type)) {
            JSONObject shop = new JSONObject(true);
            shop.put("name", state.getShop().name);
            shop.put("share_img", state.fileUrl(state.getShop().logo));
            o.put("shop_info", shop);
        } else {
            Account author = state.getAccount(m.mobile);
            o.put("nickname", author == null ? "" : author.name);
            o.put("avatar", author == null ? "" : state.fileUrl(author.avatar));
        }
        o.put("created_at_now", ago(m.createdAt));
        o.put("description", m.description);
        o.put("share_num", String.valueOf(m.shareNum));
        o.put("status", m.status);
        o.put("is_favorite", m.collectors.contains(viewer.mobile) ? "1" : "0");
        o.put("goods_id", m.goodsId);
        Goods g = m.goodsId.isEmpty() ? null : state.getGoods(m.goodsId);
        if (g != null) {
            JSONObject gi = new JSONObject(true);
            gi.put("title", g.title);
            gi.put("img", state.fileUrl(g.img));
            gi.put("price", g.getPrice());
            gi.put("detail_url", goodsUrl(g.id));
            gi.put("description", g.intro);
            o.put("goods_info", gi);
        }
        JSONArray imgs = new JSONArray();
        for (String img : m.imgs) {
            JSONObject i = new JSONObject(true);
            i.put("img", img);
            imgs.add(i);
        }
        o.put("discover_img", imgs);
        o.put("discover_url", state.host() + "/h5/discover/" + m.id);
        return o;
    }

    /** newest first, the page offset/limit of it: data.data[], data._count */
    private JSONObject page(Req r, List<Material> all, Account viewer) {
        all.sort(Comparator.comparing((Material m) -> m.createdAt).thenComparing(m -> Long.parseLong(m.id)).reversed());
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) list.add(materialJson(all.get(i), viewer));
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("_count", all.size());
        return ok(d);
    }

    // ------------------------------------------------------------------ handlers

    /** GET_DISCOVER_LIST: the published materials; is_self=1 → the account's own, whatever their status. */
    JSONObject list(Req r) {
        Account a = AccountApi.who(state, r);
        boolean self = "1".equals(r.p("is_self"));
        List<Material> all = new ArrayList<>();
        for (Material m : state.materials()) {
            if (self ? m.mobile.equals(a.mobile) : PUBLISHED.equals(m.status)) all.add(m);
        }
        return page(r, all, a);
    }

    /** MY_COLLECTION: the materials the account collected that are still published. */
    JSONObject collection(Req r) {
        Account a = AccountApi.who(state, r);
        List<Material> all = new ArrayList<>();
        for (Material m : state.materials()) {
            if (m.collectors.contains(a.mobile) && PUBLISHED.equals(m.status)) all.add(m);
        }
        return page(r, all, a);
    }

    /**
     * ADD_MATERIAL (JSON): [id], description, goods_id, imgs[{url}] → a new material of the account (a tweeter's), or
     * the edit of its own one (not while in review); published at once (status "40").
     */
    JSONObject add(Req r) {
        Account a = AccountApi.who(state, r);
        if (!"true".equals(a.isGuider) || "1".equals(a.isGuiderDisable)) throw refuse(REFUSED, "只有推客才能发布素材");
        String desc = r.p("description");
        List<String> imgs = new ArrayList<>();
        JSONArray arr = r.json == null ? null : r.json.getJSONArray("imgs");
        for (int i = 0; arr != null && i < arr.size(); i++) {
            String url = arr.getJSONObject(i).getString("url");
            String path = url == null ? "" : url.trim();
            String prefix = state.host() + "/files/";
            if (path.startsWith(prefix)) path = path.substring(prefix.length());
            if (!fileExists(state, path)) throw refuse(BAD_PARAM, "第" + (i + 1) + "张图片不存在，请重新上传");
            imgs.add(path);
        }
        if (desc.isEmpty() && imgs.isEmpty()) throw refuse(BAD_PARAM, "请填写素材文案或添加图片");
        if (imgs.size() > MAX_IMGS) throw refuse(BAD_PARAM, "最多上传" + MAX_IMGS + "张图片");
        String goodsId = r.p("goods_id");
        if (!goodsId.isEmpty() && state.getGoods(goodsId) == null) throw refuse(NOT_FOUND, "商品不存在或已下架");
        Material m;
        if (r.p("id").isEmpty()) {
            m = new Material(state.newId(), a.mobile);
            state.materials().add(m);
        } else {
            m = ownMaterial(a, r.p("id"));
            if ("10".equals(m.status) || "20".equals(m.status)) throw refuse(REFUSED, "素材正在审核中,无法进行编辑");
        }
        m.description = desc;
        m.goodsId = goodsId;
        m.imgs.clear();
        m.imgs.addAll(imgs);
        m.status = PUBLISHED;
        JSONObject d = new JSONObject(true);
        d.put("id", m.id);
        return ok(d);
    }

    /** a path under /files/ that this server serves: an upload or a data file */
    static boolean fileExists(State state, String path) {
        if (path.isEmpty() || path.contains("..")) return false;
        if (path.startsWith("uploads/")) return state.getUpload(path.substring("uploads/".length())) != null;
        return new File(state.dataDir(), "files/" + path).isFile();
    }

    /** DELETE_MATERIAL: {id} of the account's own material. */
    JSONObject delete(Req r) {
        Account a = AccountApi.who(state, r);
        Material m = ownMaterial(a, r.varOrParam("id"));
        state.materials().remove(m);
        return ok(null);
    }

    /** DOWNLOAD_MATERIAL / SHARE_MATERIAL: {id}, type download|share → the counter + 1. */
    JSONObject count(Req r) {
        AccountApi.who(state, r);
        Material m = material(r.varOrParam("id"));
        String type = r.p("type");
        if ("download".equals(type)) m.downloadNum++;
        else if ("share".equals(type)) m.shareNum++;
        else throw refuse(BAD_PARAM, "参数type不正确");
        JSONObject d = new JSONObject(true);
        d.put("share_num", String.valueOf(m.shareNum));
        d.put("download_num", String.valueOf(m.downloadNum));
        return ok(d);
    }

    /** COLLECT_MATERIAL: {id}, favorite_cancel "1" collects (the app's collectMaterial), "0" cancels. */
    JSONObject collect(Req r) {
        Account a = AccountApi.who(state, r);
        Material m = material(r.varOrParam("id"));
        String f = r.p("favorite_cancel");
        if ("1".equals(f)) {
            if (!PUBLISHED.equals(m.status)) throw refuse(REFUSED, "该素材暂不能收藏");
            if (!m.collectors.add(a.mobile)) throw refuse(REFUSED, "已经收藏过该素材");
        } else if ("0".equals(f)) {
            if (!m.collectors.remove(a.mobile)) throw refuse(REFUSED, "尚未收藏该素材");
        } else {
            throw refuse(BAD_PARAM, "参数favorite_cancel不正确");
        }
        JSONObject d = new JSONObject(true);
        d.put("is_favorite", m.collectors.contains(a.mobile) ? "1" : "0");
        return ok(d);
    }

    /**
     * SHARE_QRCODE: {id}, {type} goods (the material's goods page) | article (the material's page) → a QR code PNG of
     * that address, kept with the uploads: data.imgUrl (the files root) + data.url (its path).
     */
    JSONObject qrCode(Req r) {
        Account a = AccountApi.who(state, r);
        Material m = material(r.var("id"));
        String type = r.var("type"), content;
        if ("goods".equals(type)) {
            if (m.goodsId.isEmpty() || state.getGoods(m.goodsId) == null) throw refuse(NOT_FOUND, "该素材没有关联商品");
            content = goodsUrl(m.goodsId);
        } else if ("article".equals(type)) {
            content = state.host() + "/h5/discover/" + m.id;
        } else {
            throw refuse(BAD_PARAM, "二维码类型不正确");
        }
        String key = "qrcode-" + m.id + "-" + type + ".png";
        state.uploads().put(key, new Upload(key, key, "image/png", qrPng(content), a.mobile));
        JSONObject d = new JSONObject(true);
        d.put("imgUrl", state.host() + "/files/");
        d.put("url", "uploads/" + key);
        return ok(d);
    }

    static byte[] qrPng(String content) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders goods by the request's column (price | total_csale; else the shop's order) and direction (asc|desc). */
    static void sort(List<Goods> all, Req r) {
        String column = r.p("column");
        Comparator<Goods> order = null;
        if ("price".equals(column)) order = Comparator.comparing(Goods::lowestPrice);
        else if ("total_csale".equals(column)) order = Comparator.comparingInt(g -> g.totalCsale);
        if (order != null) all.sort("desc".equals(r.p("direction")) ? order.reversed() : order);
    }

    /**
     * GOODS_LIST: title (keyword, in the title), new ("1": only the new goods), column (price | total_csale |
     * goods_sort: the shop's order), direction asc|desc, offset, limit, threshold ("1": the threshold goods) → the goods
     * shown in the app: data.data[], data._count.
     */
    JSONObject goodsList(Req r) {
        String keyword = r.p("title");
        boolean onlyNew = "1".equals(r.p("new"));
        List<Goods> all = new ArrayList<>();
        // threshold=1: the tweeter-apply page lists the shop's threshold goods
        for (Goods g : "1".equals(r.p("threshold")) ? TweeterApi.thresholdGoods(state) : state.getGoods()) {
            if ("1".equals(g.appShow) && g.title.contains(keyword) && (!onlyNew || g.isNew)) all.add(g);
        }
        sort(all, r);
        int offset = Math.max(0, r.intParam("offset", 0));
        int limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            Goods g = all.get(i);
            JSONObject o = new JSONObject(true);
            o.put("id", g.id);
            o.put("title", g.title);
            o.put("price", g.getPrice());
            o.put("original_price", g.originalPrice);
            o.put("img", state.fileUrl(g.img));
            o.put("stock", String.valueOf(g.totalStock()));
            o.put("total_csale", String.valueOf(g.totalCsale));
            o.put("is_sku", g.hasSku() ? "1" : "0");
            o.put("link_url", goodsUrl(g.id));
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", list);
        d.put("_count", all.size());
        return ok(d);
    }
}
