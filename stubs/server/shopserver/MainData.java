// Replacement for the shop's server (not available): what the app's home page, remote config and messages come from (part of State, loaded from shop-data.json).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's home page settings ("index": is_open "1" = native home page, slides, recommend, showcase, the
 * micro pages "features"), its remote config ("config")
 * and each account's messages ("messages": mobile → reminds and ads, each with a read flag).
 */
public final class MainData {

    boolean nativeIndex;
    final List<JSONObject> slides = new ArrayList<>();
    /** the recommend module: title, icon and the ids of its goods ("" title: no module) */
    final String recommendTitle, recommendIcon;
    final List<String> recommendGoods = new ArrayList<>();
    /** the showcase module: three pictures (title, img, link_url) */
    final List<JSONObject> showcase = new ArrayList<>();
    /** micro pages (/h5/feature/{id}): id, title and the ids of their goods */
    final List<JSONObject> features = new ArrayList<>();
    final JSONObject config;
    private final Map<String, List<Message>> reminds = new LinkedHashMap<>();
    private final Map<String, List<Message>> ads = new LinkedHashMap<>();

    MainData(JSONObject root) {
        JSONObject index = root.getJSONObject("index") == null ? new JSONObject() : root.getJSONObject("index");
        nativeIndex = "1".equals(index.getString("is_open"));
        JSONArray s = index.getJSONArray("slides");
        if (s != null) for (int i = 0; i < s.size(); i++) slides.add(s.getJSONObject(i));
        JSONObject rec = index.getJSONObject("recommend") == null ? new JSONObject() : index.getJSONObject("recommend");
        recommendTitle = State.s(rec, "title");
        recommendIcon = State.s(rec, "icon");
        JSONArray ids = rec.getJSONArray("goods");
        if (ids != null) for (int i = 0; i < ids.size(); i++) recommendGoods.add(ids.getString(i));
        JSONArray sc = index.getJSONArray("showcase");
        if (sc != null) for (int i = 0; i < sc.size(); i++) showcase.add(sc.getJSONObject(i));
        JSONArray f = index.getJSONArray("features");
        if (f != null) for (int i = 0; i < f.size(); i++) features.add(f.getJSONObject(i));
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

    /** Reminds of an account, newest first, for tests to read. */
    public List<Message> getReminds(String mobile) {
        return Collections.unmodifiableList(reminds(mobile));
    }

    /** Ads (shop messages) of an account, newest first. */
    List<Message> ads(String mobile) {
        return ads.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The shop switches its home page between the native modules (true) and its H5 page. */
    public void setNativeIndex(boolean nativeIndex) {
        this.nativeIndex = nativeIndex;
    }

    /** The shop sends the account a remind (what its push announces): the newest, not yet read. */
    public void addRemind(String mobile, String msgType, String title, String content, String url) {
        JSONObject o = new JSONObject(true);
        o.put("msg_type", msgType);
        o.put("title", title);
        o.put("content", content);
        o.put("description", "");
        o.put("img", "");
        o.put("url", url);
        o.put("created_at", State.now());
        reminds(mobile).add(0, new Message(o));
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
