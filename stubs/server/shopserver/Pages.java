// Replacement for the shop's server (not available): the H5 pages under /h5 — a plain HTML page per goods and per published discover material, built from its state.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.State.Comment;
import shopserver.State.Goods;
import shopserver.State.Material;
import shopserver.State.Sku;
import shopserver.Uploads.Answer;

final class Pages {

    /** URLConstant.GOODS_DETAILS_URL + id and BaseURLConstant.GOODS_DETAILS_URL ({shop_id}) + id */
    private static final Pattern GOODS = Pattern.compile("^/h5/goods/([^/]+)$");
    private static final Pattern SHOP_GOODS = Pattern.compile("^/h5/shop/([^/]+)/goods/([^/]+)$");
    /** a discover material's discover_url (what its article QR code holds) */
    private static final Pattern DISCOVER = Pattern.compile("^/h5/discover/([^/]+)$");

    private Pages() {
    }

    static Answer serve(State state, String path) {
        Matcher m = GOODS.matcher(path);
        if (m.matches()) return goodsPage(state, m.group(1));
        m = SHOP_GOODS.matcher(path);
        if (m.matches() && m.group(1).equals(state.getShop().id)) return goodsPage(state, m.group(2));
        m = DISCOVER.matcher(path);
        if (m.matches()) return materialPage(state, m.group(1));
        return notFound(path);
    }

    static Answer notFound(String path) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>页面不存在</title></head>"
                + "<body><h1>页面不存在</h1><p>" + esc(path) + "</p></body></html>";
        return new Answer(404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer goodsPage(State state, String id) {
        Goods g = state.getGoods(id);
        if (g == null) return notFound("/h5/goods/" + id);
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(esc(g.title)).append("</title></head><body>");
        h.append("<div class=\"shop\">").append(esc(state.getShop().name)).append("</div>");
        for (String img : g.imgs) h.append("<img class=\"banner\" src=\"").append(esc(state.fileUrl(img))).append("\">");
        h.append("<h1 id=\"title\">").append(esc(g.title)).append("</h1>");
        h.append("<p id=\"price\">¥").append(esc(g.getPrice())).append("</p>");
        if (!g.originalPrice.isEmpty()) h.append("<p id=\"original-price\"><s>原价¥").append(esc(g.originalPrice)).append("</s></p>");
        h.append("<p id=\"stock\">库存").append(g.totalStock()).append("</p>");
        h.append("<p id=\"sales\">销量").append(g.totalCsale).append("</p>");
        h.append("<p id=\"postage\">运费¥").append(esc(State.str(g.postage))).append("</p>");
        if (!g.intro.isEmpty()) h.append("<p id=\"intro\">").append(esc(g.intro)).append("</p>");
        if (g.hasSku()) {
            h.append("<ul id=\"skus\">");
            for (Sku p : g.products) {
                h.append("<li>").append(esc(p.propsStr())).append(" ¥").append(esc(State.str(p.price)))
                        .append(p.stock > 0 ? " 库存" + p.stock : " 已售罄").append("</li>");
            }
            h.append("</ul>");
        }
        h.append("<div id=\"description\">").append(esc(g.description)).append("</div>");
        if (!g.componentData.isEmpty()) h.append("<div id=\"detail\">").append(g.componentData).append("</div>");
        h.append("<h2>商品评价(").append(g.comments.size()).append(")</h2>");
        for (int i = 0; i < g.comments.size() && i < 3; i++) {
            Comment c = g.comments.get(i);
            h.append("<div class=\"comment\"><b>").append(esc(c.nickname)).append("</b> ").append(esc(c.createdAt))
                    .append("<p>").append(esc(c.content)).append("</p></div>");
        }
        h.append("</body></html>");
        return new Answer(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A published material: its text, pictures and goods (linked to the goods page). */
    private static Answer materialPage(State state, String id) {
        Material mat = state.getMaterial(id);
        if (mat == null || !DiscoverApi.PUBLISHED.equals(mat.status)) return notFound("/h5/discover/" + id);
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(esc(state.getShop().name)).append("</title></head><body>");
        h.append("<p id=\"description\">").append(esc(mat.description)).append("</p>");
        for (String img : mat.imgs) h.append("<img class=\"pic\" src=\"").append(esc(state.fileUrl(img))).append("\">");
        Goods g = mat.goodsId.isEmpty() ? null : state.getGoods(mat.goodsId);
        if (g != null) {
            h.append("<a id=\"goods\" href=\"/h5/shop/").append(esc(state.getShop().id)).append("/goods/").append(esc(g.id))
                    .append("\">").append(esc(g.title)).append(" ¥").append(esc(g.getPrice())).append("</a>");
        }
        h.append("</body></html>");
        return new Answer(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
