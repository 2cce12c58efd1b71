// Replacement for the customer service host (快商通, not available): what it has received from the app (part of State, empty at each load).
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The chats opened (each with the visitor and goods of its ecInfo) and the orders reported (by order number). */
public final class KefuData {

    final List<JSONObject> chats = new ArrayList<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final List<String> reports = new ArrayList<>();

    /** ecInfo of each chat opened, oldest first: {ecv: visitor, ecg: goods viewed} */
    public List<JSONObject> getChats() { return Collections.unmodifiableList(chats); }

    /** the order as last reported (eco: orderNo, status, totalPrice, recName, goods ...), null when never reported */
    public JSONObject getOrder(String orderNo) { return orders.get(orderNo); }

    /** "new E..." / "update E..." in the order received */
    public List<String> getReports() { return Collections.unmodifiableList(reports); }
}
