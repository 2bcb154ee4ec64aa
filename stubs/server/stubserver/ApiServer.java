/*
 * Stand-in for the app's REST back end (its code is not in this project), written from the app's
 * callers: the Retrofit interfaces in api/*.kt, the models they decode (Gson snake_case, JSend
 * envelope status/data.payload/data.meta), the auth headers of AuthHeaderInterceptor, plus the
 * push-convert client and the road-address (Juso) API. Answers are computed from state held in
 * memory and seeded from stubs/server/data.json. Payment is not taken: orders stay unpaid unless a
 * test calls markOrderPaid. Start: ApiServer.start() (tests) or main (see README).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Http.*;

public final class ApiServer {
    interface H { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern path, int auth, H h) {}
    static final int OPEN = 0, ANY = 1, MEMBER = 2;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>(), smsMessages = new HashMap<>(), socialEmails = new HashMap<>();
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    final Set<Long> reviewSummariesLeftOut = new LinkedHashSet<>();
    private final Random random = new Random();
    private int seq = 1000;
    long privateSaleCoupon = 1;
    private byte[] png;

    private ApiServer(int port, JsonObject seed) throws IOException {
        db = seed;
        Shop.init(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        Routes.register(this);
    }

    public static ApiServer start() { return start(0); }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port, JsonParser.parseString(Files.readString(dataFile())).getAsJsonObject());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    static Path dataFile() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return Path.of(p);
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return Path.of(base, "stubs", "server", "data.json");
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    // ---- test hooks ----

    /** Marks an order paid, as the payment service would after a real payment. */
    public synchronized void markOrderPaid(String orderNum) {
        JsonObject order = Shop.order(this, orderNum);
        if (order == null) throw new IllegalArgumentException("no order " + orderNum);
        order.addProperty("paid_at", now());
        for (JsonObject item : objs(arr(order, "items")))
            if ("pay_wait".equals(s(item, "status"))) {
                item.addProperty("status", "pay_success");
                JsonObject opt = Shop.option(this, l(item, "option_id"));
                opt.addProperty("stock_count", Math.max(0, n(opt, "stock_count") - n(item, "count")));
            }
    }

    /** Puts the service into maintenance with this message (/config.json says so), or out of it with null. */
    public synchronized void setMaintenance(String description) {
        JsonObject server = db.getAsJsonObject("config").getAsJsonObject("server");
        server.addProperty("is_maintenance", description != null);
        server.addProperty("description", description);
    }

    /** The coupon the members' private sale offers from now on (coupon 1 until a test names another). */
    public synchronized void setPrivateSaleCoupon(long couponId) { privateSaleCoupon = couponId; }

    /** What a sign-in provider would tell the server about one of its access tokens: the user shares this e-mail. */
    public synchronized void setSocialEmail(String provider, String accessToken, String email) { socialEmails.put(provider + ":" + accessToken, email); }

    /** Leaves a product's review summary out of the review summaries answer (the server has none for it yet), or puts it back. */
    public synchronized void leaveOutReviewSummary(long productId, boolean leftOut) {
        if (leftOut) reviewSummariesLeftOut.add(productId); else reviewSummariesLeftOut.remove(productId);
    }

    /** The last verification code sent to a phone number, or null. */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(digits(phone)); }

    /** The last SMS text sent to a phone number (with the app hash the app asked for), or null. */
    public synchronized String lastSmsMessage(String phone) { return smsMessages.get(digits(phone)); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080);
        ApiServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ----

    void route(String method, String path, int auth, H h) {
        String re = path.replace(".", "\\.").replace("{n}", "(\\d+)").replace("{s}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(re), auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            out = dispatch(r);
        } catch (Fail f) {
            out = new Resp(f.code, f.body, null);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Resp(500, o("status", "error", "data", null, "message", String.valueOf(e)), null);
        }
        Resp resp = out instanceof Resp ? (Resp) out : new Resp(200, out, null);
        byte[] bytes = resp.body instanceof byte[] ? (byte[]) resp.body
                : String.valueOf(resp.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.type != null ? resp.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(resp.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private synchronized Object dispatch(Req r) throws Exception {
        String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        boolean pathSeen = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(path);
            if (!m.matches()) continue;
            pathSeen = true;
            if (!rt.method.equals(r.method)) continue;
            r.m = m;
            if (rt.auth != OPEN) {
                authenticate(r);
                if (rt.auth == MEMBER && r.member == null) throw new Fail(403, "로그인이 필요합니다");
            }
            Object res = rt.h.handle(r);
            return res == null ? ok(o()) : res;
        }
        throw new Fail(pathSeen ? 405 : 404, (pathSeen ? "method not allowed: " : "not found: ") + r.method + " " + r.path);
    }

    /** The Authorization header ("Token <t>") names a member (login token) or a user; else 401. */
    private void authenticate(Req r) {
        String h = r.header("Authorization");
        String t = h != null && h.startsWith("Token ") ? h.substring(6).trim() : "";
        r.member = find("members", m -> t.equals(s(m, "login_token")));
        if (r.member == null) r.user = find("users", u -> t.equals(s(u, "token")));
        if (r.member == null && r.user == null) throw new Fail(401, "인증 정보가 올바르지 않습니다");
    }

    // ---- state helpers ----

    JsonArray all(String coll) { return arr(db, coll); }

    JsonObject find(String coll, Predicate<JsonObject> p) {
        for (JsonElement e : all(coll)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject byId(String coll, long id) { return find(coll, x -> l(x, "id") == id); }

    JsonObject need(String coll, long id) {
        JsonObject x = byId(coll, id);
        if (x == null) throw new Fail(404, coll.replaceAll("s$", "") + " " + id + " not found");
        return x;
    }

    List<JsonObject> list(String coll, Predicate<JsonObject> p) {
        return objs(all(coll)).stream().filter(p).collect(Collectors.toList());
    }

    int nextId(String coll) {
        int max = 0;
        for (JsonElement e : all(coll)) max = Math.max(max, n(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    int seq() { return ++seq; }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    String code4() { return String.format("%04d", random.nextInt(10000)); }

    /** The state of whoever asks (member or anonymous user): pins, favourite stores, likes, ... */
    JsonObject userable(Req r) {
        String key = r.member != null ? "m" + l(r.member, "id") : "u" + l(r.user, "id");
        JsonObject all = db.has("userables") ? db.getAsJsonObject("userables") : new JsonObject();
        db.add("userables", all);
        if (!all.has(key)) all.add(key, new JsonObject());
        return all.getAsJsonObject(key);
    }

    String img(String name) { return baseUrl() + "img/" + name + ".png"; }

    synchronized byte[] png() {
        if (png == null) {
            BufferedImage bi = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 60; x++) for (int y = 0; y < 60; y++) bi.setRGB(x, y, 0xDDDDDD);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try { ImageIO.write(bi, "png", bos); } catch (IOException e) { throw new IllegalStateException(e); }
            png = bos.toByteArray();
        }
        return png;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()); }

    static String plusDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            return f.format(new Date(f.parse(date).getTime() + days * 86_400_000L));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    static String digits(String s) { return s == null ? null : s.replaceAll("\\D", ""); }

    static <T> Comparator<T> desc(Comparator<T> c) { return c.reversed(); }
}
