// Stand-in for the app's PHP backend, for local runs and tests.
// Serves index.php?r=default/<route> with JSON replies, and the generated files under /files/.
// Run: java -cp <classes>:<gson jar>:<dir holding backend/data.json> backend.BackendServer 9096
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The app's initial password; login replies md5(account + this) as pwd. */
    static final String INITIAL_PASSWORD = "123456";
    static final int PAGE_SIZE = 10;

    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** A refusal: replied as state 0 with this message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message, null, false, false); }
    }

    record Html(String text) { }

    record Part(String filename, String type, byte[] data) { }

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String get(String name) { return params.get(name); }
    }

    public BackendServer() {
        store.load();
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port). */
    public synchronized BackendServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Drops every change and reloads the seed data (tokens, collections, histories, uploads...). */
    public void reset() {
        synchronized (store) { store.load(); }
    }

    /** Sets the newest app version name that mehome/version replies. */
    public void setNewestVersion(String version) {
        synchronized (store) { store.newestVersion = version; }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9096;
        BackendServer s = new BackendServer().start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.getPort() + "/index.php");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + getPort() : host.trim());
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            if (!path.equals("/index.php")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = parse(ex);
            Object reply;
            synchronized (store) {
                try {
                    reply = route(q, base);
                } catch (Refused r) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("state", 0);
                    m.put("message", r.getMessage());
                    reply = m;
                }
            }
            if (reply instanceof Html h) {
                send(ex, 200, "text/html; charset=utf-8", h.text().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        "{\"state\":0,\"message\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), q.params);
        if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase().startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
                if (!m.find()) throw new Refused("缺少 multipart boundary");
                parseMultipart(body, m.group(1), q);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), q.params);
            }
        }
        return q;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)");

    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return;
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2;                       // skip the CRLF after the delimiter
            int end = indexOf(body, next, start);
            if (end < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = PART_TYPE.matcher(head);
                if (n.find()) {
                    if (f.find()) q.files.put(n.group(1), new Part(f.group(1), t.find() ? t.group(1).trim() : "", data));
                    else q.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files ----

    private static final Pattern CONTRACT_FILE = Pattern.compile("/files/contract/(\\d+)\\.(pdf|doc)");
    private static final Pattern ACTOR_FILE = Pattern.compile("/files/actor/(\\d+)/(logo|pic(\\d+))\\.png");
    private static final Pattern AVATAR_FILE = Pattern.compile("/files/avatar/(\\d+)\\.png");
    private static final Pattern APK_FILE = Pattern.compile("/files/apk/htgl-(.+)\\.apk");

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String type = null;
        byte[] data = null;
        Matcher m;
        synchronized (store) {
            if ((m = CONTRACT_FILE.matcher(path)).matches()) {
                Store.Contract c = store.contract(m.group(1));
                if (c != null && Store.contractPath(c).equals(path)) {
                    boolean pdf = "1".equals(c.sign);
                    type = pdf ? "application/pdf" : "application/msword";
                    data = pdf ? Media.pdf(c.name, "Contract No. " + c.id)
                            : Media.rtf(c.name, "Contract No. " + c.id, "合同编号：" + c.id);
                }
            } else if ((m = ACTOR_FILE.matcher(path)).matches()) {
                Store.Actor a = store.actor(m.group(1));
                if (a != null && (m.group(3) == null || between(m.group(3), 1, a.pics))) {
                    type = "image/png";
                    data = m.group(3) == null ? image("actor-" + a.id, 160, 160)
                            : image("actor-" + a.id + "-pic-" + m.group(3), 320, 240);
                }
            } else if ((m = AVATAR_FILE.matcher(path)).matches()) {
                if (store.userById(m.group(1)) != null) {
                    type = "image/png";
                    data = image("user-" + m.group(1), 160, 160);
                }
            } else if ((m = APK_FILE.matcher(path)).matches()) {
                if (m.group(1).equals(store.newestVersion)) {
                    type = "application/vnd.android.package-archive";
                    data = Media.apk(store.newestVersion);
                }
            } else if (store.uploads.containsKey(path)) {
                Store.Upload u = store.uploads.get(path);
                type = u.type;
                data = u.data;
            }
        }
        if (data == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private byte[] image(String key, int w, int h) {
        return images.computeIfAbsent(key, k -> Media.png(k, w, h));
    }

    private static boolean between(String n, int lo, int hi) {
        try {
            int v = Integer.parseInt(n);
            return v >= lo && v <= hi;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- routes ----

    private Object route(Req q, String base) {
        String r = q.get("r") == null ? "" : q.get("r").trim();
        if (r.startsWith("default/")) r = r.substring("default/".length());
        checkToken(q);
        Store.User me = store.userById(q.get("user_id"));
        switch (r) {
            case "login/doLogin": return Routes.login(store, q, base);
            case "login/updPassword": return Routes.updPassword(store, q);
            case "login/userAgreement": return Routes.agreement(store);
            case "homepage/ys_list": return Routes.topCategories(store, "ys");
            case "homepage/jj_list": return Routes.topCategories(store, "jj");
            case "homepage/mb_list": return Routes.topCategories(store, "mb");
            case "homepage/ys_list1": return Routes.subCategories(store, "ys", q);
            case "homepage/jj_list1": return Routes.subCategories(store, "jj", q);
            case "homepage/mb_list1": return Routes.subCategories(store, "mb", q);
            case "homepage/xq_list": return Routes.contractsOf(store, q, base);
            case "homepage/sousuoHt": return Routes.searchContracts(store, q, base);
            case "homepage/yr_list": return Routes.actors(store, me, base);
            case "homepage/sousuoYr": return Routes.filterActors(store, me, q, base);
            case "homepage/sousuoYrname": return Routes.searchActors(store, me, q, base);
            case "homepage/yr_pic": return Routes.actorPictures(store, q, base);
            case "homepage/yr_detail": return Routes.actorPage(store, q, 0);
            case "homepage/yr_detail1": return Routes.actorPage(store, q, 1);
            case "homepage/yr_detail2": return Routes.actorPage(store, q, 2);
            case "homepage/ht_zj": return Routes.history(store, q, true);
            case "homepage/yr_zj": return Routes.history(store, q, false);
            case "homepage/xz_zj": return Routes.download(store, q);
            case "homepage/sc_zj": return Routes.collect(store, q);
            case "mehome/info": return Routes.info(store, q, base);
            case "mehome/updateName": return Routes.updateName(store, q);
            case "mehome/updateGender": return Routes.updateGender(store, q);
            case "mehome/updateLogo": return Routes.updateLogo(store, q, base);
            case "mehome/yrCollection": return Routes.collection(store, q, base);
            case "mehome/delCollection": return Routes.uncollect(store, q, false);
            case "mehome/delCollectionall": return Routes.uncollect(store, q, true);
            case "mehome/zj_yr": return Routes.actorHistory(store, q, base);
            case "mehome/zj_ht": return Routes.contractHistory(store, q, base);
            case "mehome/del_yrzj": return Routes.clearHistory(store, q, false);
            case "mehome/del_htzj": return Routes.clearHistory(store, q, true);
            case "mehome/aboutMe": return Routes.ok("phone", store.servicePhone);
            case "mehome/feedback": return Routes.feedback(store, me, q);
            case "mehome/version": return Routes.version(store, base);
            case "mehome/message": return Routes.messages(store);
            default: throw new Refused(r.isEmpty() ? "缺少接口参数 r" : "接口不存在：" + r);
        }
    }

    /** A request carrying both user_id and token must carry that user's current token. */
    private void checkToken(Req q) {
        String id = q.get("user_id"), token = q.get("token");
        if (id == null || token == null) return;
        Store.User u = store.userById(id);
        if (u == null) throw new Refused("用户不存在");
        if (u.token == null || !u.token.equals(token)) throw new Refused("登录已过期，请重新登录");
    }
}
