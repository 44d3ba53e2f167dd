// Stand-in replacement of the app's backend server: HTTP, request parsing, routing, files and the OSS-style object store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Answers every path the app calls on 127.0.0.1. API paths take GET or POST with params from the query, an
 * x-www-form-urlencoded, multipart or JSON body, and the token from header "Authorization: Bearer t", header
 * "token" or a param "Authorization"/"token". Replies are {status_code, message, data} with HTTP 200.
 * Other paths: /media/cover/NAME.png (generated image), /media/video/ID.mp4, /download/NAME (update file),
 * /share/..., /discover/*.html, and an object store answering PUT/GET/HEAD/DELETE at /BUCKET/KEY (also GET /KEY).
 */
public final class Server {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: becomes {status_code: code, message}, with data when it has one. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Object data;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-envelope reply. */
    static final class Raw {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method, path, base, ip, token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body;
        Headers headers;
        Store.User user;

        /** The param, or null when missing, "" or "null". */
        String param(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String key) {
            String v = param(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + key);
            return v;
        }

        int intParam(String key, int def) {
            String v = param(key);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + key + " 不是整数");
            }
        }

        int needInt(String key) {
            need(key);
            return intParam(key, 0);
        }

        Store.User login() {
            if (user == null) {
                Fail f = new Fail(10012, token == null ? "请先登录" : "登录已失效，请重新登录");
                // An ended token gets the list of what is invalid as data, which maps onto no bean.
                if (token != null) f.data = java.util.Collections.singletonList("token");
                throw f;
            }
            return user;
        }

        int viewer() {
            return user == null ? 0 : user.id;
        }

        int page() {
            return Math.max(1, intParam("page", 1));
        }

        int size() {
            return Math.min(50, Math.max(1, intParam("size", 10)));
        }
    }

    private static Server running;

    final Store st = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    HttpServer http;

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns the bound port; later calls return the running one. */
    public static synchronized int start(int port) {
        if (running != null) return running.http.getAddress().getPort();
        try {
            Server s = new Server();
            AccountApi.register(s);
            ContentApi.register(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::exchange);
            s.http.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(s.http::start);
            starter.setDaemon(true); // the dispatcher thread inherits it, so an in-process server does not keep a JVM alive
            starter.start();
            starter.join();
            running = s;
            return s.http.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** The 4-digit code last sent to this mobile, for in-process tests. */
    public static synchronized String verifyCode(String mobile) {
        if (running == null) return null;
        synchronized (running.st) {
            return running.st.peekCode(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("backend listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) {
        try {
            Req r = parse(ex);
            Object reply;
            try {
                reply = dispatch(r);
            } catch (Fail f) {
                reply = envelope(f.code, f.getMessage(), f.data);
            } catch (Exception e) {
                e.printStackTrace();
                reply = envelope(500, "服务器错误：" + e, null);
            }
            if (reply instanceof JSONObject) {
                reply = new Raw(200, "application/json; charset=utf-8",
                        JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            }
            send(ex, (Raw) reply);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        String path = r.path.replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean api = r.method.equals("GET") || r.method.equals("POST");
        Handler h = routes.get(path);
        if (h != null && api) {
            synchronized (st) {
                if (r.token != null) {
                    Integer uid = st.tokens.get(r.token);
                    r.user = uid == null ? null : st.users.get(uid);
                }
                return h.handle(r);
            }
        }
        if (path.startsWith("/discover/") && path.endsWith(".html")) {
            synchronized (st) {
                return ContentApi.page(this, r, path);
            }
        }
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            Raw file = file(r, path);
            if (file != null) return file;
        }
        synchronized (st) {
            Raw stored = objects(r);
            if (stored != null) return stored;
        }
        System.out.println("[backend] unknown path: " + r.method + " " + r.path);
        return envelope(404, "接口不存在：" + r.path, null);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String host = r.headers.getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host);
        form(r.params, ex.getRequestURI().getRawQuery());
        r.body = Store.readAll(ex.getRequestBody());
        String type = String.valueOf(r.headers.getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        boolean apiMethod = r.method.equals("GET") || r.method.equals("POST");
        if (apiMethod && r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/form-data")) {
                multipart(r, type);
            } else if (type.contains("json") || (!type.contains("form") && text.trim().startsWith("{"))) {
                try {
                    JSONObject j = JSON.parseObject(text);
                    for (String k : j.keySet()) r.params.put(k, j.get(k) == null ? null : String.valueOf(j.get(k)));
                } catch (RuntimeException ignored) {
                    // not JSON after all: leave the params as they are
                }
            } else if (type.contains("x-www-form-urlencoded") || (type.equals("null") && text.contains("="))) {
                form(r.params, text);
            }
        }
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("OSS ")) auth = null;
        String[] candidates = {auth, r.headers.getFirst("token"), r.params.get("Authorization"), r.params.get("token")};
        for (String c : candidates) {
            if (c == null) continue;
            c = c.trim();
            if (c.regionMatches(true, 0, "Bearer ", 0, 7)) c = c.substring(7).trim();
            if (!c.isEmpty() && !c.equals("null")) {
                r.token = c;
                break;
            }
        }
        return r;
    }

    static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts become params, file parts go to r.files. */
    private static void multipart(Req r, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name.group(1), bytes);
            else r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (raw.type != null) h.set("Content-Type", raw.type);
        for (Map.Entry<String, String> e : raw.headers.entrySet()) h.set(e.getKey(), e.getValue());
        boolean noBody = ex.getRequestMethod().equalsIgnoreCase("HEAD") || raw.status == 204 || raw.body == null || raw.body.length == 0;
        if (noBody && raw.body != null) h.set("Content-Length", String.valueOf(raw.body.length));
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    static JSONObject envelope(int code, String message, Object data) {
        JSONObject j = Store.o("status_code", code, "message", message);
        if (data != null) j.put("data", data);
        return j;
    }

    static JSONObject ok(String message, Object data) {
        return envelope(200, message, data);
    }

    static Raw html(String body) {
        return new Raw(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- files

    private final Map<String, byte[]> images = new HashMap<>();

    private Raw file(Req r, String path) throws IOException {
        if (path.startsWith("/media/cover/") && path.endsWith(".png")) {
            String name = path.substring(13, path.length() - 4);
            byte[] png;
            synchronized (images) {
                png = images.get(name);
                if (png == null) images.put(name, png = image(name));
            }
            Raw raw = new Raw(200, "image/png", png);
            raw.headers.put("Cache-Control", "max-age=86400");
            return raw;
        }
        if (path.startsWith("/media/video/")) {
            synchronized (st) {
                Store.Video v = st.videos.get(parseId(path.substring(13).replace(".mp4", "")));
                Store.Obj o = v == null ? null : st.objects.get(v.playUrl.substring(1));
                if (o == null) {
                    return new Raw(404, "application/json; charset=utf-8", JSON.toJSONString(
                            envelope(404, "该视频没有文件", null)).getBytes(StandardCharsets.UTF_8));
                }
                return ranged(r, o);
            }
        }
        if (path.startsWith("/download/")) {
            synchronized (st) {
                JSONObject ver = st.version;
                if (!path.substring(10).equals(ver.getString("package_name"))) return null;
                Raw raw = new Raw(200, "application/vnd.android.package-archive", updateFile(ver));
                raw.headers.put("Content-Disposition", "attachment; filename=\"" + ver.getString("package_name") + "\"");
                return raw;
            }
        }
        if (path.startsWith("/share/")) {
            synchronized (st) {
                return ContentApi.sharePage(this, r, path);
            }
        }
        return null;
    }

    static int parseId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The update package this server hands out: generated bytes (no app binary ships here), described by /version/check. */
    static byte[] updateFile(JSONObject ver) {
        String text = "update package " + ver.getString("version_name") + " (" + ver.getString("version_id")
                + ") of the stand-in backend; no application binary is part of this repository.\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A solid-colour PNG whose colour comes from the name; the name's prefix picks the shape. */
    static byte[] image(String name) throws IOException {
        int w = 360, h = 640;
        if (name.startsWith("avatar") || name.startsWith("icon")) w = h = 160;
        else if (name.startsWith("banner") || name.startsWith("bg")) { w = 720; h = 320; }
        else if (name.endsWith("-h")) { w = 640; h = 360; }
        int hash = name.hashCode();
        Color c = Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.fillOval(w / 4, h / 2 - w / 4, w / 2, w / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- object store (OSS-style)

    /**
     * PUT /BUCKET/KEY (path style, as the SDK forms it for an IP endpoint) or PUT /KEY (host style) stores the body;
     * GET/HEAD serve it at the same path and at /KEY without the bucket; DELETE removes it. Replies carry ETag and
     * x-oss-request-id. A POST to /vod-upload/... is taken as a PUT (the upload address of /index/create_upload_video).
     */
    private Raw objects(Req r) {
        String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (key.isEmpty()) return null;
        boolean vod = key.startsWith("vod-upload/");
        // This stub never checks the Authorization header, so it accepts any PUT, GET, HEAD or
        // DELETE. The OSS service instead rejects a request whose signature does not match, with
        // HTTP 403 and the error code SignatureDoesNotMatch.
        if (r.method.equals("PUT") || (r.method.equals("POST") && vod)) {
            byte[] data = r.body;
            if (!r.files.isEmpty()) data = r.files.values().iterator().next();
            else if (String.valueOf(r.headers.getFirst("Content-Type")).startsWith("multipart/")) {
                multipart(r, r.headers.getFirst("Content-Type"));
                if (!r.files.isEmpty()) data = r.files.values().iterator().next();
            }
            Store.Obj o = new Store.Obj();
            o.data = data;
            String type = r.headers.getFirst("Content-Type");
            o.type = type == null || type.startsWith("multipart/") || type.contains("form-urlencoded") ? guessType(key) : type;
            o.etag = Store.digest("MD5", data).toUpperCase(Locale.ROOT);
            o.modified = System.currentTimeMillis();
            st.objects.put(key, o);
            Raw raw = new Raw(200, null, new byte[0]);
            if (vod) {
                raw = new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(ok("上传成功",
                        Store.o("key", key, "size", data.length, "etag", o.etag))).getBytes(StandardCharsets.UTF_8));
            }
            ossHeaders(raw, o);
            raw.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
            return raw;
        }
        String found = st.objects.containsKey(key) ? key : null;
        for (String b : st.buckets) if (found == null && st.objects.containsKey(b + "/" + key)) found = b + "/" + key;
        if (r.method.equals("DELETE")) {
            if (found != null) st.objects.remove(found);
            Raw raw = new Raw(204, null, null);
            ossHeaders(raw, null);
            return raw;
        }
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) return null;
        if (found == null) {
            if (!String.valueOf(r.headers.getFirst("Authorization")).startsWith("OSS ")) return null;
            Raw raw = new Raw(404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + esc(key) + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            ossHeaders(raw, null);
            return raw;
        }
        return ranged(r, st.objects.get(found));
    }

    private static Raw ranged(Req r, Store.Obj o) {
        String range = r.headers.getFirst("Range");
        Raw raw;
        int len = o.data.length;
        if (range != null && range.startsWith("bytes=") && len > 0) {
            String[] ab = range.substring(6).split(",")[0].split("-", -1);
            int a, b;
            if (ab[0].isEmpty()) { a = Math.max(0, len - Integer.parseInt(ab[1])); b = len - 1; }
            else { a = Integer.parseInt(ab[0]); b = ab[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(ab[1])); }
            if (a >= len || a > b) {
                raw = new Raw(416, null, new byte[0]);
                raw.headers.put("Content-Range", "bytes */" + len);
                return raw;
            }
            raw = new Raw(206, o.type, java.util.Arrays.copyOfRange(o.data, a, b + 1));
            raw.headers.put("Content-Range", "bytes " + a + "-" + b + "/" + len);
        } else {
            raw = new Raw(200, o.type, o.data);
        }
        raw.headers.put("Accept-Ranges", "bytes");
        ossHeaders(raw, o);
        return raw;
    }

    private static void ossHeaders(Raw raw, Store.Obj o) {
        raw.headers.put("x-oss-request-id", Store.hex(12).toUpperCase(Locale.ROOT));
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        raw.headers.put("Date", f.format(new Date()));
        if (o != null) {
            raw.headers.put("ETag", "\"" + o.etag + "\"");
            raw.headers.put("Last-Modified", f.format(new Date(o.modified)));
        }
    }

    static String guessType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".mov")) return "video/quicktime";
        return "application/octet-stream";
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum the object store reports. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
