// Replacement for the shop's server (not available): a small HTTP server on loopback (JDK com.sun.net.httpserver) answering the app's API, Qiniu uploads, files and H5 pages from its state.
package shopserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import shopserver.Uploads.Answer;

/**
 * One server per JVM, on 127.0.0.1 at the port of the API host setting (system property rrd.api.host, default
 * http://127.0.0.1:18765, the same setting BaseURLConstant.HOST reads). State comes from stubs/server/shop-data.json
 * (relative to the working directory: the project root).
 * <ul>
 * <li>/api/... : the app's endpoints (AccountApi, GoodsApi, WithdrawApi); HTTP 200 with {errcode, errmsg, data};
 * an unknown path is HTTP 404.</li>
 * <li>POST / : Qiniu form upload (Uploads); GET /files/... : uploads and data files (stubs/server/files).</li>
 * <li>GET /h5/... : H5 pages (Pages, H5Pages).</li>
 * <li>GET /kuaishang.cn/bs/... : the customer service host (KefuApi).</li>
 * </ul>
 */
public final class ShopServer {

    static final String DATA_FILE = "stubs/server/shop-data.json";

    private static ShopServer instance;

    private final String host;
    private final State state;
    private final Api.Router router = new Api.Router();
    private final HttpServer http;
    private final ExecutorService pool;

    /** Starts the server, or returns the one already running in this JVM. */
    public static synchronized ShopServer start() {
        if (instance == null) {
            try {
                instance = new ShopServer(System.getProperty("rrd.api.host", "http://127.0.0.1:18765"));
            } catch (IOException e) {
                throw new IllegalStateException("shop server cannot start: " + e, e);
            }
        }
        return instance;
    }

    private ShopServer(String host) throws IOException {
        this.host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        state = new State(new File(DATA_FILE), this.host);
        state.load();
        AccountApi.register(router, state);
        LoginApi.register(router, state);
        GoodsApi.register(router, state);
        WithdrawApi.register(router, state);
        MainApi.register(router, state);
        OrderApi.register(router, state);
        CommonApi.register(router, state);
        DiscoverApi.register(router, state);
        MineApi.register(router, state);
        PushApi.register(router, state);
        SettingsApi.register(router, state);
        BalanceApi.register(router, state);
        TeamApi.register(router, state);
        PromotionApi.register(router, state);
        TweeterApi.register(router, state);

        int port = URI.create(this.host).getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port < 0 ? 80 : port), 0);
        http.createContext("/", this::dispatch);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Reloads the state from the data file and forgets issued codes, tokens and uploads. */
    public void reset() {
        synchronized (state) {
            state.load();
        }
    }

    public void stop() {
        synchronized (ShopServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (instance == this) instance = null;
        }
    }

    /** What the server holds, for tests to read (read it while no request is running, or synchronize on it). */
    public State state() {
        return state;
    }

    /** Logs this mobile in exactly as LOGIN_SMS_CODE + PHONE_LOGIN do (a new mobile gets a new account); returns the token. */
    public String login(String mobile) {
        synchronized (state) {
            return AccountApi.loginWithIssuedCode(state, mobile);
        }
    }

    /** Stands in for WeChat: the auth code WeChat hands the app once this WeChat user (openid) agrees to log in. */
    public String wechatCode(String openid) {
        synchronized (state) {
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            state.wechatCodes().put(code, openid);
            return code;
        }
    }

    /** Stands in for WeChat Pay: its notice to the server that the user paid this prepay order; false when no unpaid order has it. */
    public boolean wechatPay(String prepayId) {
        synchronized (state) {
            return PromotionApi.wechatPaid(state, prepayId);
        }
    }

    /** Stands in for WeChat Pay: its notice to the server that the buyer paid this shop order; false when no unpaid order has it. */
    public boolean wechatPayOrder(String orderSn) {
        synchronized (state) {
            return OrderApi.wechatPaid(state, orderSn);
        }
    }

    /** e.g. http://127.0.0.1:18765 */
    public String host() {
        return host;
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start();
        System.out.println("shop server listening on " + s.host + " (data " + new File(DATA_FILE).getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void dispatch(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Answer a;
            if (path.startsWith("/api/")) {
                a = api(method, path, ex.getRequestURI().getRawQuery(), contentType, body);
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                synchronized (state) {
                    a = Uploads.serve(state, path.substring("/files/".length()));
                }
            } else if (H5Pages.serves(path) && method.equals("GET")) {
                synchronized (state) {
                    a = H5Pages.serve(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if (KefuApi.serves(path) && method.equals("GET")) {
                synchronized (state) {
                    a = KefuApi.serve(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if (SettingsPages.serves(path) && method.equals("GET")) {
                synchronized (state) {
                    a = SettingsPages.serve(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if (PromotionApi.servesPage(path) && method.equals("GET")) {
                synchronized (state) {
                    a = PromotionApi.h5(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if (TweeterPages.serves(path) && method.equals("GET")) {
                synchronized (state) {
                    a = TweeterPages.serve(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if (path.startsWith(MineApi.INVITE) && method.equals("GET")) {
                synchronized (state) {
                    a = MineApi.invitePage(state, path, ex.getRequestURI().getRawQuery());
                }
            } else if ((path.equals("/h5") || path.startsWith("/h5/")) && method.equals("GET")) {
                synchronized (state) {
                    a = Pages.serve(state, path);
                }
            } else if (path.equals("/") && method.equals("POST")) {
                synchronized (state) {
                    a = Uploads.upload(state, contentType, body);
                }
                ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
            } else {
                a = Answer.text(404, "not found: " + path);
            }
            send(ex, a);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, Answer.text(500, e.toString()));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private Answer api(String method, String path, String rawQuery, String contentType, byte[] body) {
        Api.Req r = new Api.Req(method, path);
        Api.Router.Match m = router.match(r);
        if (m == null) return Answer.text(404, "no such endpoint: " + path);
        if (!m.methodAllowed) return Answer.text(405, m.name + " does not take " + method);
        Api.parseForm(rawQuery, r.params);
        String text = new String(body, StandardCharsets.UTF_8);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.contains("json")) {
            Api.parseJson(text, r);
        } else if (ct.contains("x-www-form-urlencoded") || (!text.isEmpty() && !ct.startsWith("multipart/"))) {
            Api.parseForm(text, r.params);
        }
        JSONObject reply;
        synchronized (state) {
            try {
                reply = m.handler.handle(r);
            } catch (Api.Refusal refusal) {
                reply = Api.envelope(refusal.code, refusal.getMessage(), null);
            }
        }
        return new Answer(200, "application/json; charset=utf-8", Api.toBytes(reply));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, Answer a) throws IOException {
        ex.getResponseHeaders().set("Content-Type", a.contentType);
        ex.sendResponseHeaders(a.status, a.body.length == 0 ? -1 : a.body.length);
        if (a.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(a.body);
            }
        }
    }
}
