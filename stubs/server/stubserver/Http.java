/*
 * Plumbing of the stand-in REST back end (see ApiServer): request parsing, JSON building helpers
 * and the JSend envelope the app's Retrofit interfaces decode. Own code, JDK + Gson only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Http {
    private Http() {}

    /** An answer other than a plain 200 JSON body. */
    static final class Resp {
        final int code; final Object body; final String type;
        Resp(int code, Object body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    /** Thrown by handlers to answer with a JSend fail/error body. */
    static final class Fail extends RuntimeException {
        final int code; final JsonObject body;
        Fail(int code, String message) { this(code, message, JsonNull.INSTANCE); }
        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            // Plain JSend puts a message only on error bodies; here fail bodies carry one too, and
            // a 401 goes out as error like a 5xx.
            body = o("status", code >= 500 || code == 401 ? "error" : "fail", "data", data, "message", message);
        }
        Fail with(String key, Object value) { body.add(key, j(value)); return this; }
    }

    /** One parsed request. */
    static final class Req {
        final HttpExchange ex; final String method, path, rawBody;
        final Map<String, List<String>> q = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Matcher m;
        JsonObject member, user;

        Req(HttpExchange ex) throws java.io.IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("x-www-form-urlencoded")) {
                Map<String, List<String>> f = new LinkedHashMap<>();
                parseForm(rawBody, f);
                f.forEach((k, v) -> body.addProperty(k, v.get(0)));
            } else if (rawBody.trim().startsWith("{")) {
                body = JsonParser.parseString(rawBody).getAsJsonObject();
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String p(String k) { List<String> v = q.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> ps(String k) { return q.getOrDefault(k, List.of()); }
        int i(String k, int d) { try { return Integer.parseInt(p(k)); } catch (RuntimeException e) { return d; } }
        boolean flag(String k) { return "true".equals(p(k)); }
        /** A numeric query value, null when absent; a non-number answers fail. */
        Long lng(String k) {
            try { return p(k) == null || p(k).isEmpty() ? null : Long.valueOf(p(k).trim()); }
            catch (NumberFormatException e) { throw new Fail(422, k + " is not a number"); }
        }
        long needLng(String k) {
            Long v = lng(k);
            if (v == null) throw new Fail(422, k + " is missing");
            return v;
        }
        String v(int g) { return m.group(g); }
        long id(int g) { return Long.parseLong(m.group(g)); }
        /** A body string, or null when absent/blank. */
        String b(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
        }
        /** A required body string: a missing one answers fail. */
        String need(String k) {
            String s = b(k);
            if (s == null) throw new Fail(422, k + " is missing");
            return s;
        }
        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
        boolean isMember() { return member != null; }
    }

    static void parseForm(String raw, Map<String, List<String>> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = dec(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : dec(kv.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- JSON building ----

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        throw new IllegalArgumentException("no JSON for " + v.getClass());
    }

    /** An object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) { return (JsonArray) j(List.of(items)); }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
    static int n(JsonObject o, String k) { return (int) l(o, k); }
    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }
    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
    static boolean hasLong(JsonArray a, long v) {
        for (JsonElement e : a) if (e.getAsLong() == v) return true;
        return false;
    }
    static void removeLong(JsonArray a, long v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsLong() == v) a.remove(i);
    }

    // ---- JSend envelope ----

    /** {"status":"success","data":data,"message":null} */
    static JsonObject ok(JsonObject data) { return o("status", "success", "data", data, "message", null); }

    /** success with data.payload */
    static JsonObject payload(Object payload) { return ok(o("payload", payload)); }

    /** A page of items (page[number]/page[size], or page/per_page) and its meta. */
    static JsonObject page(List<?> all, Req r, int defSize) {
        int size = Math.max(1, r.i("page[size]", r.i("per_page", defSize)));
        int num = Math.max(1, r.i("page[number]", r.i("page", 1)));
        int total = all.size(), pages = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (num - 1) * size), to = Math.min(total, from + size);
        JsonObject meta = o("notice", null, "current_page", num, "next_page", num < pages ? num + 1 : 0,
                "prev_page", num > 1 ? num - 1 : 0, "total_pages", pages, "total_count", total);
        return o("items", all.subList(from, to), "meta", meta);
    }

    /** success with data.payload = one page and data.meta = its paging. */
    static JsonObject paged(List<?> all, Req r) { return pagedAs("payload", all, r); }

    static JsonObject pagedAs(String key, List<?> all, Req r) {
        JsonObject pg = page(all, r, 20);
        return ok(o(key, pg.get("items"), "meta", pg.get("meta")));
    }

    static Resp html(String title, String body) {
        return new Resp(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>", "text/html; charset=utf-8");
    }
}
