// Replacement for the shop's server (not available): one discount activity of the shop (满减 / 满件), part of State, loaded from shop-data.json "discounts".
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * type "0" 满减: goods of the activity worth threshold yuan or more take reduce yuan off;
 * type "1" 满件: threshold pieces or more of its goods cost rate of their price (0.90 = 九折).
 */
public final class Discount {

    final String id, type, title, description, url;
    final BigDecimal threshold, reduce, rate;
    final List<String> goodsIds;

    Discount(JSONObject o) {
        id = State.s(o, "id");
        type = State.s(o, "type");
        title = State.s(o, "title");
        description = State.s(o, "description");
        url = State.s(o, "url");
        threshold = State.money(o.getString("threshold"));
        reduce = State.money(o.getString("reduce"));
        rate = o.containsKey("rate") ? new BigDecimal(o.getString("rate")) : BigDecimal.ONE;
        goodsIds = o.getJSONArray("goods").toJavaList(String.class);
    }

    private boolean byCount() {
        return "1".equals(type);
    }

    /** what is still missing for the activity (yuan, or pieces for 满件) given the sum and pieces of its goods; 0 when reached */
    BigDecimal difference(BigDecimal sum, int pieces) {
        BigDecimal d = threshold.subtract(byCount() ? BigDecimal.valueOf(pieces) : sum);
        return d.signum() > 0 ? d : BigDecimal.ZERO.setScale(2);
    }

    /** what the activity takes off these goods (worth sum, pieces of them) */
    BigDecimal reduction(BigDecimal sum, int pieces) {
        if (difference(sum, pieces).signum() > 0 || sum.signum() == 0) return BigDecimal.ZERO.setScale(2);
        if (byCount()) return sum.subtract(sum.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
        return reduce.min(sum);
    }

    /** e.g. "满199减20，还差71.00元" / "两件九折，还差1件" / "满199减20，已减20.00元" */
    String progress(BigDecimal sum, int pieces) {
        BigDecimal d = difference(sum, pieces);
        if (d.signum() > 0) {
            return title + "，还差" + (byCount() ? d.setScale(0, RoundingMode.UP).toPlainString() + "件" : State.str(d) + "元");
        }
        return title + "，已减" + State.str(reduction(sum, pieces)) + "元";
    }

    /** the activity's H5 page (a path on this server, or a full URL) */
    String url(String host) {
        return url.startsWith("/") ? host + url : url;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
}
