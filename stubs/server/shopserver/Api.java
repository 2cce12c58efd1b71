// Replacement for the shop's server (not available): request parsing, routing and the {errcode, errmsg, data} envelope shared by the handlers.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {

    static final int NOT_LOGGED_IN = 40001;
    static final int NOT_FOUND = 40004;
    static final int BAD_PARAM = 40022;
    /** the request is well formed but the state refuses it (stock, balance, duplicate card ...) */
    static final int REFUSED = 40030;

    private Api() {
    }

    /** One endpoint: gets the request, returns the whole envelope (see ok()) or throws a Refusal. */
    interface Handler {
        JSONObject handle(Req r);
    }

    /** A refusal the app shows: non-zero errcode and a Chinese errmsg. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refusal refuse(int code, String msg) {
        return new Refusal(code, msg);
    }

    static JSONObject ok(Object data) {
        return envelope(0, "ok", data);
    }

    static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errmsg", msg);
        o.put("data", data);
        return o;
    }

    static byte[] toBytes(JSONObject envelope) {
        return JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A parsed request: query string and form (or JSON) body merged into params, plus the path variables. */
    static final class Req {
        final String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        JSONObject json;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** trimmed parameter, "" when absent */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String var(String key) {
            String v = vars.get(key);
            return v == null ? "" : v;
        }

        /** path variable, else the parameter of the same name */
        String varOrParam(String key) {
            String v = var(key);
            return v.isEmpty() ? p(key) : v;
        }

        int intParam(String key, int dflt) {
            String v = p(key);
            if (v.isEmpty()) return dflt;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw refuse(BAD_PARAM, "参数" + key + "格式不正确");
            }
        }

        String required(String key, String msg) {
            String v = p(key);
            if (v.isEmpty()) throw refuse(BAD_PARAM, msg);
            return v;
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static void parseJson(String s, Req r) {
        if (s == null || s.trim().isEmpty()) return;
        r.json = JSON.parseObject(s);
        for (Map.Entry<String, Object> e : r.json.entrySet()) {
            Object v = e.getValue();
            r.params.put(e.getKey(), v == null ? "" : (v instanceof String ? (String) v : JSON.toJSONString(v)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Path templates like "/api/goods/{id}.json" (the app's URL constants without the host) mapped to handlers. */
    static final class Router {
        private static final class Route {
            final String method, name, template;
            final Pattern pattern;
            final List<String> varNames = new ArrayList<>();
            final Handler handler;

            Route(String method, String name, String template, Handler handler) {
                this.method = method;
                this.name = name;
                this.template = template;
                this.handler = handler;
                StringBuilder re = new StringBuilder("^");
                Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
                int last = 0;
                while (m.find()) {
                    re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+?)");
                    varNames.add(m.group(1));
                    last = m.end();
                }
                re.append(Pattern.quote(template.substring(last))).append('$');
                pattern = Pattern.compile(re.toString());
            }

            boolean literal() {
                return varNames.isEmpty();
            }
        }

        private final List<Route> routes = new ArrayList<>();

        /** name = the app's URL constant this path is built from (for reading and logs) */
        void add(String method, String name, String template, Handler handler) {
            routes.add(new Route(method, name, template, handler));
        }

        static final class Match {
            final Handler handler;
            final boolean methodAllowed;
            final String name;

            Match(Handler handler, boolean methodAllowed, String name) {
                this.handler = handler;
                this.methodAllowed = methodAllowed;
                this.name = name;
            }
        }

        /** Finds the route for a path (literal paths before templated ones) and fills r.vars; null if none. */
        Match match(Req r) {
            Match wrongMethod = null;
            for (int pass = 0; pass < 2; pass++) {
                for (Route route : routes) {
                    if (route.literal() != (pass == 0)) continue;
                    Matcher m = route.pattern.matcher(r.path);
                    if (!m.matches()) continue;
                    if (!route.method.equals(r.method)) {
                        if (wrongMethod == null) wrongMethod = new Match(null, false, route.name);
                        continue;
                    }
                    for (int i = 0; i < route.varNames.size(); i++) r.vars.put(route.varNames.get(i), m.group(i + 1));
                    return new Match(route.handler, true, route.name);
                }
            }
            return wrongMethod;
        }
    }
}
