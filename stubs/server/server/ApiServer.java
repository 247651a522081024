// Stand-in for the app's HTTP API (ApiUrls paths), its images and H5 pages, on 127.0.0.1.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class ApiServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler h;
        final boolean auth;

        Route(Handler h, boolean auth) {
            this.h = h;
            this.auth = auth;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    Store store;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Back to the seeded data: what a fresh install of the service would hold. */
    public synchronized void reset() throws IOException {
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        routes.clear();
        Account.register(this);
        Catalog.register(this);
        Shop.register(this);
        Mine.register(this);
        Live.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API host the app's settings take, e.g. http://127.0.0.1:8360/ */
    public String baseUrl() {
        return store.base;
    }

    /** The H5 host the app's settings take. */
    public String h5Url() {
        return store.base + "h5/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last check code issued to this mobile (what the SMS would bring), or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    /** What a payment service would report after a completed payment: the order becomes paid. */
    public boolean markPaid(String orderCode) {
        synchronized (store) {
            return store.pay(orderCode, 1);
        }
    }

    /** What the teacher's console sets for a class's live room: the mode the room joins in (1, 2, 3, 4, 5, 6 or 9). */
    public void setLiveMode(long classId, int mode) {
        synchronized (store) {
            store.classes.get(classId).addProperty("liveMode", mode);
        }
    }

    /** What the release console publishes: the newest version, how it is pushed (1 optional, 2 forced) and its log. */
    public void publishVersion(String versionCode, int updateType, String updateLog) {
        synchronized (store) {
            JsonObject v = store.data.getAsJsonObject("version");
            v.addProperty("versionCode", versionCode);
            v.addProperty("updateType", updateType);
            v.addProperty("updateLog", updateLog);
        }
    }

    /** The oldest version the release console still supports: with update type 2 an older app must update. */
    public void publishMiniVersion(String miniVersion) {
        synchronized (store) {
            store.data.getAsJsonObject("version").addProperty("miniVersion", miniVersion);
        }
    }

    /** The store-review flag the release console sets (1 = under review). */
    public void setAuditStatus(int auditStatus) {
        synchronized (store) {
            store.data.getAsJsonObject("version").addProperty("auditStatus", auditStatus);
        }
    }

    /** What the teacher's console does at the end of a lesson: its live room reports the class over. */
    public void endLesson(long lessonId) {
        synchronized (store) {
            store.endedLessons.add(lessonId);
        }
    }

    /** Public (no login needed) route. */
    void on(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    /** Login-gated route: answers 9008 without a valid token. */
    void user(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("img/")) {
                byte[] b = store.image(path.substring(4));
                send(ex, b == null ? 404 : 200, "image/png", b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("h5/") || path.equals("h5")) {
                send(ex, 200, "text/html; charset=utf-8", store.page(path, ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("media/")) {
                // streams and recordings: the player stand-ins decode nothing, so an empty file does
                send(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4", new byte[0]);
                return;
            }
            if (path.endsWith("pyconfig.json")) {
                JsonObject host = J.o("apiHost", store.base, "h5Host", store.base + "h5/",
                        "agoraAppId", store.str(store.data.getAsJsonObject("host"), "agoraAppId"),
                        "rongkey", store.str(store.data.getAsJsonObject("host"), "rongkey"), "restartApp", false);
                send(ex, 200, "application/json; charset=utf-8", host.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                route = routes.get(path.replaceAll("/\\d+/", "/*/"));
            }
            Object answer;
            int status = 200;
            synchronized (store) {
                Req r = new Req(ex, path, readAll(ex.getRequestBody()), store);
                if (route == null) {
                    status = 404;
                    answer = J.fail(404, "接口不存在: " + path);
                } else if (route.auth && r.user == null) {
                    answer = J.fail(9008, "登录已失效，请重新登录");
                } else {
                    answer = route.h.handle(r);
                }
            }
            String text = answer instanceof JsonElement ? answer.toString() : String.valueOf(answer);
            send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    J.fail(500, "服务器错误: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        ApiServer s = start(port);
        System.out.println("API server at " + s.baseUrl() + " (H5 pages at " + s.h5Url() + ")");
    }
}
