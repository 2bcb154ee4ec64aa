/*
 * Route table of the stand-in REST back end (see ApiServer): method + path pattern -> handler,
 * one line per endpoint of the app's api/*.kt interfaces ({n} = number, {s} = any segment).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.ApiServer.ANY;
import static stubserver.ApiServer.MEMBER;
import static stubserver.ApiServer.OPEN;
import static stubserver.Http.*;

final class Routes {
    private Routes() {}

    static void register(ApiServer s) {
        // ---- bootstrap / config ----
        s.route("GET", "/config.json", OPEN, r -> s.db.get("config"));
        s.route("GET", "/status/config_vars", OPEN, r -> s.db.get("config_vars"));
        s.route("GET", "/api/v1/norvovia_basic/configs", ANY, r -> {
            JsonObject c = s.db.getAsJsonObject("basic_configs").deepCopy();
            for (JsonObject p : objs(c.getAsJsonObject("images").getAsJsonArray("products"))) p.addProperty("url", s.baseUrl() + s(p, "url"));
            c.getAsJsonObject("images").addProperty("description", s.baseUrl() + s(c.getAsJsonObject("images"), "description"));
            return payload(c);
        });
        s.route("GET", "/api/v1/notice_for_userables", ANY, r -> paged(s.list("notices", x -> r.p("is_popup") == null
                || bool(x, "is_popup") == r.flag("is_popup")).stream().map(x -> notice(s, x)).collect(Collectors.toList()), r));
        s.route("GET", "/notices/{n}.html", OPEN, r -> html(s(s.need("notices", r.id(1)), "title"), "공지 " + r.v(1)));
        s.route("GET", "/event_banners", ANY, r -> paged(s.list("banners", b -> (r.p("position") == null || r.p("position").equals(s(b, "position")))
                && gender(r, s(b, "gender_id"))).stream().sorted(Comparator.comparingInt(b -> n(b, "ordering")))
                .map(b -> banner(s, b)).collect(Collectors.toList()), r));
        s.route("POST", "/v1/notifications/{s}/convert", OPEN, r -> { arr(s.db, "converted_notifications").add(r.v(1)); return o(); });
        s.route("GET", "/img/{s}", OPEN, r -> new Resp(200, s.png(), "image/png"));

        // ---- anonymous user & userable state ----
        s.route("POST", "/users/auth", OPEN, r -> {
            String device = r.need("device_token");
            JsonObject u = s.find("users", x -> device.equals(s(x, "device_token")));
            if (u == null) {
                u = o("id", s.nextId("users"), "token", s.token(), "device_token", device, "gender_id", null);
                s.all("users").add(u);
            }
            return j(s(u, "token"));
        });
        s.route("GET", "/user", ANY, r -> payloadUser(s, r));
        s.route("PATCH", "/user", ANY, r -> {
            JsonObject u = deviceUser(s, r);
            for (String k : r.body.keySet()) if (!k.equals("id") && !k.equals("token")) u.add(k, r.body.get(k));
            return ok(o("user", o("id", l(u, "id"), "gender_id", u.get("gender_id"))));
        });
        s.route("GET", "/userable_info", ANY, r -> ok(o("userable_info", userableInfo(s, r))));
        s.route("POST", "/userable_info", ANY, r -> {
            JsonObject info = userableInfo(s, r);
            for (String k : new String[]{"height", "weight", "age"}) {
                JsonElement v = r.body.get(k);
                if (v != null && !v.isJsonNull() && (v.getAsInt() <= 0 || v.getAsInt() > 300))
                    throw new Fail(422, ("height".equals(k) ? "키" : "weight".equals(k) ? "몸무게" : "나이") + " 값이 올바르지 않습니다", o("userable_info", o(k, a(("height".equals(k) ? "키" : "weight".equals(k) ? "몸무게" : "나이") + " 값이 올바르지 않습니다"))));
            }
            for (String k : r.body.keySet()) if (!k.equals("id")) info.add(k, r.body.get(k));
            return ok(o("userable_info", info));
        });
        s.route("POST", "/users/products", ANY, r -> {
            long id = r.body.has("product_id") ? r.body.get("product_id").getAsLong() : need(r, "product_id");
            s.need("products", id);
            JsonArray pins = arr(s.userable(r), "pins");
            removeLong(pins, id);
            pins.add(id);
            return o("status", "success");
        });
        s.route("DELETE", "/api/v1/userables/products/bulk_destroy", ANY, r -> {
            // type: "include" (or none) drops the ids, "exclude" keeps only them, "all" drops every pin
            JsonArray pins = arr(s.userable(r), "pins"), ids = r.arr("ids");
            String type = String.valueOf(r.b("type"));
            for (int i = pins.size() - 1; i >= 0; i--) {
                boolean listed = hasLong(ids, pins.get(i).getAsLong());
                if (type.equals("all") || (type.equals("exclude") ? !listed : listed)) pins.remove(i);
            }
            return o("status", "success");
        });
        s.route("GET", "/api/v1/userables/products/only_ids", ANY, r -> payload(arr(s.userable(r), "pins")));
        s.route("GET", "/api/v1/userables/stores/only_ids", ANY, r -> payload(arr(s.userable(r), "stores")));
        s.route("GET", "/api/v1/userables/coordi/only_ids", ANY, r -> payload(arr(s.userable(r), "coordi")));
        s.route("GET", "/api/v1/userables/products/only_categories", ANY, r -> payload(pinned(s, r).stream()
                .map(p -> s(p, "category")).distinct().collect(Collectors.toList())));
        s.route("GET", "/api/v1/userables/products", ANY, r -> Catalogue.withPriceMeta(r, pinned(s, r).stream()
                .filter(p -> r.p("status") == null || r.p("status").equals(s(p, "status")))
                .filter(p -> r.p("name") == null || r.p("name").equals(s(p, "category")) || matches(s, p, r.p("name")))
                .collect(Collectors.toList()), s));
        s.route("GET", "/api/v1/userables/stores", ANY, r -> paged(idsOf(s, r, "stores", "stores").stream()
                .map(x -> Shop.store(s, r, x)).collect(Collectors.toList()), r));
        s.route("POST", "/users/stores", ANY, r -> {
            long id = need(r, "store_id");
            s.need("stores", id);
            JsonArray a = arr(s.userable(r), "stores");
            if (!hasLong(a, id)) a.add(id);
            return o("status", "success");
        });
        s.route("DELETE", "/users/stores/{n}", ANY, r -> { removeLong(arr(s.userable(r), "stores"), r.id(1)); return o("status", "success"); });
        s.route("GET", "/users/coordi", ANY, r -> pagedAs("coordinations", idsOf(s, r, "coordi", "coordi").stream()
                .map(x -> Shop.coordi(s, r, x)).collect(Collectors.toList()), r));
        s.route("POST", "/users/coordi", ANY, r -> {
            long id = need(r, "coordination_id");
            s.need("coordi", id);
            JsonArray a = arr(s.userable(r), "coordi");
            if (!hasLong(a, id)) a.add(id);
            return o("status", "success");
        });
        s.route("DELETE", "/users/coordi/{n}", ANY, r -> { removeLong(arr(s.userable(r), "coordi"), r.id(1)); return o("status", "success"); });
        s.route("GET", "/userables/products/recent", ANY, r -> pagedAs("products", views(s, r, idsOf(s, r, "recent", "products")), r));
        s.route("GET", "/userables/products/recommend_ranking_view", ANY, r ->
                recommend(s, r, products(s, r, p -> true, "recommending"), "지금 인기 있는 상품"));
        s.route("GET", "/userables/products/recommend_click_together_view", ANY, r -> {
            JsonObject base = s.need("products", r.i("product_id", 0));
            return recommend(s, r, products(s, r, p -> l(p, "id") != l(base, "id") && s(p, "category").equals(s(base, "category")), "recommending"), "함께 본 상품");
        });
        s.route("GET", "/userables/products/recommend_purchase_together_view", ANY, r -> {
            Set<Long> ids = r.ps("product_ids[]").stream().map(Long::valueOf).collect(Collectors.toSet());
            Set<Long> stores = ids.stream().map(id -> s.byId("products", id)).filter(x -> x != null).map(x -> l(x, "store_id")).collect(Collectors.toSet());
            return recommend(s, r, products(s, r, p -> !ids.contains(l(p, "id")) && stores.contains(l(p, "store_id")), "recommending"), "함께 구매한 상품");
        });
        s.route("GET", "/userable_like/order_product_reviews", ANY, r -> reviewsPage(s, r, idsOf(s, r, "review_likes", "reviews")));
        s.route("POST", "/userable_like/order_product_reviews", ANY, r -> {
            JsonObject rv = s.need("reviews", need(r, "id"));
            JsonArray a = arr(s.userable(r), "review_likes");
            if (!hasLong(a, l(rv, "id"))) { a.add(l(rv, "id")); rv.addProperty("like_count", n(rv, "like_count") + 1); }
            return ok(o());
        });
        s.route("DELETE", "/userable_like/order_product_reviews/{n}", ANY, r -> {
            JsonObject rv = s.need("reviews", r.id(1));
            JsonArray a = arr(s.userable(r), "review_likes");
            if (hasLong(a, r.id(1))) { removeLong(a, r.id(1)); rv.addProperty("like_count", Math.max(0, n(rv, "like_count") - 1)); }
            return ok(o());
        });

        Members.register(s);
        Catalogue.register(s);
        Orders.register(s);
    }

    // ---- shared helpers ----

    static long need(Req r, String k) {
        try { return Long.parseLong(r.need(k)); } catch (NumberFormatException e) { throw new Fail(422, k + " is not a number"); }
    }

    /** A request's gender_id ("men"/"women"; "both" or none = all) admits a record's gender. */
    static boolean gender(Req r, String g) {
        String want = r.p("gender_id");
        return want == null || want.isEmpty() || "both".equals(want) || g == null || "both".equals(g) || want.equals(g);
    }

    static JsonObject notice(ApiServer s, JsonObject n) {
        return o("id", l(n, "id"), "title", s(n, "title"), "html_url", s.baseUrl() + "notices/" + l(n, "id") + ".html", "is_popup", bool(n, "is_popup"));
    }

    static JsonObject banner(ApiServer s, JsonObject b) {
        JsonObject v = b.deepCopy();
        v.addProperty("is_show", true);
        v.addProperty("image", s.img("banner" + l(b, "id")));
        return v;
    }

    static JsonObject deviceUser(ApiServer s, Req r) {
        if (r.user != null) return r.user;
        String device = r.header("Norvovia-Device-Uuid");
        JsonObject u = s.find("users", x -> device != null && device.equals(s(x, "device_token")));
        if (u == null) throw new Fail(404, "user not found");
        return u;
    }

    static JsonObject payloadUser(ApiServer s, Req r) {
        JsonObject u = deviceUser(s, r);
        return ok(o("user", o("id", l(u, "id"), "gender_id", u.get("gender_id"))));
    }

    static JsonObject userableInfo(ApiServer s, Req r) {
        JsonObject ua = s.userable(r);
        if (!ua.has("info")) ua.add("info", o("id", r.member != null ? l(r.member, "id") : l(r.user, "id"), "height", null, "weight", null,
                "age", null, "sizes", o(), "gender_id", r.p("gender_id"), "store_group_id", "default"));
        return ua.getAsJsonObject("info");
    }

    /** Records of coll whose ids are in the asker's list kind, newest first. */
    static List<JsonObject> idsOf(ApiServer s, Req r, String kind, String coll) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = arr(s.userable(r), kind);
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject x = s.byId(coll, ids.get(i).getAsLong());
            if (x != null) out.add(x);
        }
        return out;
    }

    static List<JsonObject> pinned(ApiServer s, Req r) { return idsOf(s, r, "pins", "products"); }

    static List<JsonObject> views(ApiServer s, Req r, List<JsonObject> ps) {
        return ps.stream().map(p -> Shop.product(s, r, p)).collect(Collectors.toList());
    }

    static JsonObject recommend(ApiServer s, Req r, List<JsonObject> ps, String title) {
        return ok(o("products", views(s, r, ps.subList(0, Math.min(10, ps.size()))), "meta", o("title", title, "header_value", title)));
    }

    static boolean matches(ApiServer s, JsonObject p, String kw) {
        if (kw == null || kw.isBlank()) return true;
        JsonObject st = s.byId("stores", l(p, "store_id"));
        String hay = (s(p, "name") + " " + s(p, "category") + " " + s(p, "sub") + " " + p.get("tags") + " " + p.get("colors") + " "
                + (st == null ? "" : s(st, "name"))).toLowerCase();
        for (String w : kw.toLowerCase().trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    /** Products filtered by the request's gender, name, price, shipping, store group and liked stores, sorted by order. */
    static List<JsonObject> products(ApiServer s, Req r, Predicate<JsonObject> extra, String defOrder) {
        int gte = r.i("price[gte]", 0), lte = r.i("price[lte]", Integer.MAX_VALUE);
        String group = r.p("store_group_id");
        JsonArray liked = r.flag("only_like_stores") ? arr(s.userable(r), "stores") : null;
        List<JsonObject> out = s.list("products", p -> extra.test(p) && gender(r, s(p, "gender_id")) && n(p, "price") >= gte && n(p, "price") <= lte
                && ("only_excellent".equals(r.p("shipping")) ? "fast".equals(s(p, "shipping_speed")) : true)
                && (group == null || group.equals("default") || group.equals(s(s.byId("stores", l(p, "store_id")), "group")))
                && (liked == null || hasLong(liked, l(p, "store_id"))));
        out.sort(order(s, r.p("order") != null ? r.p("order") : defOrder));
        return out;
    }

    static Comparator<JsonObject> order(ApiServer s, String order) {
        Comparator<JsonObject> c;
        switch (order) {
            case "newest": case "created_at": case "updated_at": case "new": c = Shop.byStr("created_at").reversed(); break;
            case "cheap": case "price_asc": c = Comparator.comparingInt(p -> n(p, "price")); break;
            case "expensive": case "price_desc": c = Comparator.<JsonObject>comparingInt(p -> n(p, "price")).reversed(); break;
            case "trending": case "pin": case "pins": c = Comparator.<JsonObject>comparingInt(p -> n(p, "pins") + Shop.pins(s, l(p, "id"))).reversed(); break;
            case "score": c = Comparator.<JsonObject>comparingDouble(p -> Shop.avgSatisfaction(Shop.reviewsOf(s, l(p, "id")))).reversed(); break;
            case "discount": case "sale": c = Comparator.<JsonObject>comparingInt(p -> n(p, "prev_price") == 0 ? 0 : 100 * (n(p, "prev_price") - n(p, "price")) / n(p, "prev_price")).reversed(); break;
            default: c = Comparator.<JsonObject>comparingInt(p -> n(p, "sold")).reversed();
        }
        return c.thenComparing(p -> l(p, "id"));
    }

    static JsonObject reviewsPage(ApiServer s, Req r, List<JsonObject> rs) {
        JsonObject pg = page(rs, r, 20);
        JsonArray items = new JsonArray();
        for (JsonElement e : pg.getAsJsonArray("items")) items.add(Shop.review(s, r, e.getAsJsonObject()));
        int images = rs.stream().mapToInt(x -> n(x, "photos") + arr(x, "photo_urls").size()).sum();
        JsonObject meta = pg.getAsJsonObject("meta");
        meta.addProperty("total_image_count", images);
        return ok(o("order_product_reviews", items, "crema_product_reviews", a(), "meta", meta));
    }

    static <T> List<T> distinct(List<T> l) { return new ArrayList<>(new LinkedHashSet<>(l)); }

    static Map<String, JsonElement> entries(JsonObject o) { return o.asMap(); }
}
