/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers the app's API paths from an in-memory store seeded from
 * seed.json, serves seed and uploaded images, and pushes message counts over socket.io
 * (MessagePush). Replies are {"resultCode":0,"errorMsg":"","result":...}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** Answers one path: returns a JSON value (a JsonElement, or an object Gson can write) or a Reply. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** One request: the path without the leading slash, the query and urlencoded form merged. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;

        Request(String method, String path, Map<String, String> params, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        /** The parameter, or "" when it was not sent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user's uid (GHelper.getBaseParams puts it in every request), or "". */
        public String uid() {
            String uid = get("uid");
            return uid.equals("0") ? "" : uid;
        }
    }

    /** A reply that is not JSON (HTML pages, files). */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new Gson();
    /** Seed images on the file system, relative to the working dir (the project's basedir). */
    static final Path FILES_DIR = Paths.get("stubs/server/backend/files");

    public final Store store;
    public final MessagePush push;
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private BackendServer(int port, int socketPort) throws IOException {
        store = Store.load();
        push = new MessagePush(store, socketPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AppApi.register(this);
        ProductApi.register(this);
        CommentApi.register(this);
        UserApi.register(this);
        AddressApi.register(this);
        ArticleApi.register(this);
        MeApi.register(this);
        UploadApi.register(this);
        LiveApi.register(this);
        SearchApi.register(this);
        HomeApi.register(this);
        EventApi.register(this);
        ExperienceApi.register(this);
        OldApi.register(this);
        OldSearchApi.register(this);
        OldUserApi.register(this);
        OrderApi.register(this);
        OldProductApi.register(this);
        OldArticleApi.register(this);
    }

    /** Starts the server on the port (0 = a free port) and the message pushes on a free port. */
    public static BackendServer start(int port) {
        return start(port, 0);
    }

    public static BackendServer start(int port, int socketPort) {
        try {
            BackendServer s = new BackendServer(port, socketPort);
            s.push.start();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return push.url();
    }

    public void stop() {
        http.stop(0);
        push.stop();
    }

    /**
     * Adds a route; path as the app asks for it under the root, e.g. "api2/article/getstartpic".
     * A path ending in "/" is a prefix: it answers every path under it that has no route of its own.
     * Returns the route it replaces, if any.
     */
    public Handler route(String path, Handler h) {
        return routes.put(path, h);
    }

    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("errorMsg", "");
        o.add("result", GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    /** Stores a message for the user and pushes the user's unread count. */
    public JsonObject message(String uid, JsonObject msg) {
        msg.addProperty("uid", uid);
        msg.addProperty("read", 0);
        msg.addProperty("time", System.currentTimeMillis() / 1000);
        store.insert("messages", msg);
        push.push(uid, "news", push.unread(uid), 0);
        return msg;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        System.out.println("backend: " + method + " /" + path + " " + params);
        Object out;
        Handler h = routes.get(path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            // a route ending in "/" answers every path under it (uploads: upload/<fileId>)
            if (h == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                h = e.getValue();
            }
        }
        try {
            if (h != null) {
                out = h.handle(new Request(method, path, params, body, type));
            } else {
                byte[] file = method.equals("GET") ? file(path) : null;
                out = file != null ? new Reply(200, contentType(path), file)
                        : new Reply(404, "application/json; charset=utf-8",
                                fail(404, "not found: /" + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, "application/json; charset=utf-8",
                    fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!(out instanceof Reply)) {
            out = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
            versioned((JsonElement) out);
        }
        Reply r = out instanceof Reply ? (Reply) out : new Reply(200, "application/json; charset=utf-8",
                out.toString().getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.bytes);
        }
    }

    /** Replies carry the newest app version the store names (table "app"), so old apps ask to update. */
    private void versioned(JsonElement reply) {
        List<JsonObject> app = store.rows("app");
        if (reply.isJsonObject() && !app.isEmpty() && !Store.str(app.get(0), "version").isEmpty()) {
            reply.getAsJsonObject().addProperty("version", Store.str(app.get(0), "version"));
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded file from the store, else a seed file from FILES_DIR, else from the class path. */
    byte[] file(String path) throws IOException {
        // Images are asked for with a size suffix ("a.png/640?...", "a.png/160x160"): the image itself.
        path = path.replaceFirst("(?i)(\\.(png|jpe?g|gif))/.*$", "$1");
        // thumbnails of uploads (no extension) as "<path>/<width>x<height>" or "<path>/<width>": the picture itself
        path = path.replaceFirst("/\\d+(x\\d+)?$", "");
        byte[] stored = store.file(path);
        if (stored != null || path.isEmpty() || path.contains("..")) {
            return stored;
        }
        Path p = FILES_DIR.resolve(path);
        if (Files.isRegularFile(p)) {
            return Files.readAllBytes(p);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/files/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        BackendServer s = start(port, socketPort);
        System.out.println("backend: " + s.url() + " (socket.io " + s.socketUrl() + ")");
        Thread.currentThread().join();
    }
}
