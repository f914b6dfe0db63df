// Stand-in for the app's server (in-memory, for local runs and tests): HTTP transport, routing and the JSON envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

public class FisherServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A refused request: answered with the given status and Chinese error text. */
    public static class Refused extends RuntimeException {
        final int status;
        public Refused(int status, String msg) { super(msg); this.status = status; }
        public Refused(String msg) { this(1, msg); }
    }

    /** One request: its parameters, token and uploaded file. */
    public class Req {
        public final Map<String, String> p = new HashMap<>();
        public String token, fileName; public byte[] file;
        public Store.User user() {
            Integer id = token == null ? null : store.tokens.get(token);
            Store.User u = id == null ? null : store.users.get(id);
            if (u == null) throw new Refused(101, "登录已失效，请重新登录");
            return u;
        }
        public String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        public String need(String k, String what) { if (s(k).isEmpty()) throw new Refused("请填写" + what); return s(k); }
        public int i(String k, int def) { try { return s(k).isEmpty() ? def : Integer.parseInt(s(k)); } catch (NumberFormatException e) { throw new Refused("参数格式错误：" + k); } }
        public double d(String k) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Refused("参数格式错误：" + k); } }
        /** currentPage is a 1-based row offset; pageSize rows from there, an empty list past the end. */
        public <T> List<T> page(List<T> all) {
            int from = Math.max(0, i("currentPage", 1) - 1), size = Math.max(1, i("pageSize", 20));
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private static FisherServer running;
    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;

    /**
     * Returns the server already running if there is one, ignoring the port passed this time. It
     * binds the loopback address only, so only this machine can reach it.
     */
    public static synchronized FisherServer start(int port) {
        if (running != null) return running;
        FisherServer s = new FisherServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) { throw new IllegalStateException("cannot bind port " + port, e); }
        UserApi.register(s); AuctionApi.register(s); SocialApi.register(s); GameApi.register(s);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "fisher-server"); t.setDaemon(true); return t; }));
        // HttpServer.start runs on a short-lived daemon thread that is joined at once, so start
        // returns only once the server is listening.
        Thread t = new Thread(s.http::start);   // started from a daemon thread, so its dispatcher won't keep a JVM alive
        t.setDaemon(true); t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return running = s;
    }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18093;
        start(port);
        System.out.println("Fisher server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Adds a handler for a path under /api/v1/. */
    public void route(String path, Handler h) { routes.put("/api/v1/" + path, h); }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A handler's result that is the whole envelope rather than its data. */
    public static class Envelope { final Map<String, Object> body; public Envelope(Map<String, Object> b) { body = b; } }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] f;
            synchronized (store) { f = store.files.get(path.substring(7)); }
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            send(ex, f == null ? 404 : 200, type, f == null ? new byte[0] : f);
            return;
        }
        Map<String, Object> out;
        Handler h = routes.get(path);
        try {
            if (h == null) throw new Refused("接口不存在：" + path);
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("App-Token");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            else if (ct.startsWith("multipart/form-data")) parseMultipart(ct, body, r);
            Object res;
            // Handlers run while holding the store's lock, so they run one at a time even though
            // the pool has four threads.
            synchronized (store) { res = h.handle(r); }
            // Every answer goes out as HTTP 200 with a JSON envelope. Status 0 carries the
            // handler's result as data, 101 means the login has expired, and 1 covers any other
            // refusal or server error, with the text in error.
            out = res instanceof Envelope ? ((Envelope) res).body : m("status", 0, "error", null, "data", res);
        } catch (Refused e) {
            out = m("status", e.status, "error", e.getMessage(), "data", null);
        } catch (Exception e) {
            e.printStackTrace();
            out = m("status", 1, "error", "服务器错误：" + e, "data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads the parts of a multipart body: file1 becomes the request's file, other parts become parameters. */
    private static void parseMultipart(String ct, byte[] body, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String b = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + b).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null && "file1".equals(name)) { r.file = content; r.fileName = file; }
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }
}
