// Replacement for the shop's server (not available): what the app's home page, remote config and messages come from (part of State, loaded from shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's home page settings ("index": is_open "1" = native home page, slides), its remote config ("config")
 * and each account's messages ("messages": mobile → reminds and ads, each with a read flag).
 */
public final class MainData {

    final boolean nativeIndex;
    final List<JSONObject> slides = new ArrayList<>();
    final JSONObject config;
    private final Map<String, List<Message>> reminds = new LinkedHashMap<>();
    private final Map<String, List<Message>> ads = new LinkedHashMap<>();

    MainData(JSONObject root) {
        JSONObject index = root.getJSONObject("index") == null ? new JSONObject() : root.getJSONObject("index");
        nativeIndex = "1".equals(index.getString("is_open"));
        JSONArray s = index.getJSONArray("slides");
        if (s != null) for (int i = 0; i < s.size(); i++) slides.add(s.getJSONObject(i));
        config = root.getJSONObject("config") == null ? new JSONObject() : root.getJSONObject("config");
        JSONObject messages = root.getJSONObject("messages");
        if (messages != null) {
            for (String mobile : messages.keySet()) {
                JSONObject m = messages.getJSONObject(mobile);
                reminds.put(mobile, list(m.getJSONArray("reminds")));
                ads.put(mobile, list(m.getJSONArray("ads")));
            }
        }
    }

    private static List<Message> list(JSONArray a) {
        List<Message> list = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) list.add(new Message(a.getJSONObject(i)));
        return list;
    }

    /** MODIFY_PHONE (State.changeMobile): the account's messages follow its new mobile. */
    void changeMobile(String old, String mobile) {
        if (reminds.containsKey(old)) reminds.put(mobile, reminds.remove(old));
        if (ads.containsKey(old)) ads.put(mobile, ads.remove(old));
    }

    /** Reminds of an account, newest first (empty for an account without messages). */
    List<Message> reminds(String mobile) {
        return reminds.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** Ads (shop messages) of an account, newest first. */
    List<Message> ads(String mobile) {
        return ads.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** Whether the account has a message it hasn't listed yet (the red dot). */
    public boolean hasUnread(String mobile) {
        for (Message m : reminds(mobile)) if (!m.read) return true;
        for (Message m : ads(mobile)) if (!m.read) return true;
        return false;
    }

    /** A remind or an ad; "fields" are the keys the app reads (title, content, img, url, created_at ...). */
    public static final class Message {
        final JSONObject fields;
        boolean read;

        Message(JSONObject o) {
            fields = new JSONObject(true);
            fields.putAll(o);
            read = "1".equals(fields.remove("read"));
        }
    }
}
