/*
 * Catalogue routes of the stand-in REST back end (see ApiServer): products, search, rankings,
 * categories, stores, coordi, reviews, questions, upload, banks and the road-address (Juso) API.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ApiServer.ANY;
import static stubserver.ApiServer.MEMBER;
import static stubserver.ApiServer.OPEN;
import static stubserver.Http.*;
import static stubserver.Routes.products;
import static stubserver.Routes.views;

final class Catalogue {
    private Catalogue() {}

    static void register(ApiServer s) {
        // ---- products ----
        s.route("GET", "/api/v1/products/search", ANY, r -> withPriceMeta(r, products(s, r, p -> Routes.matches(s, p, r.p("name")), "recommending"), s));
        s.route("GET", "/api/v1/products/today_new", ANY, r -> withPriceMeta(r, products(s, r, p -> Routes.matches(s, p, r.p("name")), "newest"), s));
        s.route("GET", "/api/v1/products/today_rising", ANY, r -> withPriceMeta(r, products(s, r, p -> Routes.matches(s, p, r.p("name")), "recommending"), s));
        s.route("GET", "/api/v1/products/today_pin", ANY, r -> withPriceMeta(r, products(s, r, p -> hasLong(arr(s.userable(r), "pins"), l(p, "id")), "trending"), s));
        s.route("GET", "/api/v1/products/today_special_price", ANY, r -> {
            JsonObject pg = page(views(s, r, products(s, r, p -> bool(p, "special"), "recommending")), r, 20);
            JsonObject meta = pg.getAsJsonObject("meta");
            String day = ApiServer.now().substring(0, 10);
            meta.addProperty("visible_time_gte", day + "T00:00:00.000");
            meta.addProperty("visible_time_lte", day + "T23:59:59.000");
            return ok(o("payload", pg.get("items"), "meta", meta));
        });
        s.route("GET", "/api/v1/products/sale_rank", ANY, r -> {
            List<JsonObject> ps = products(s, r, p -> n(p, "prev_price") > n(p, "price"), "sale");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < ps.size(); i++) // which of them sell at this price until today, the app asks /api/v1/products/ids
                rows.add(o("rank", i + 1, "change_rank", (int) (l(ps.get(i), "id") % 3) - 1, "product", Shop.product(s, r, ps.get(i))));
            JsonObject pg = page(rows, r, 20);
            JsonObject meta = pg.getAsJsonObject("meta");
            meta.addProperty("updated_at", ApiServer.now().substring(0, 10) + "T09:00:00.000");
            return ok(o("payload", pg.get("items"), "meta", meta));
        });
        s.route("GET", "/api/v1/products/ids", ANY, r -> payload(s.list("products", p -> bool(p, String.valueOf(r.p("type"))))
                .stream().map(p -> l(p, "id")).collect(Collectors.toList())));
        s.route("GET", "/api/v1/products/{n}", ANY, r -> {
            JsonObject p = s.need("products", r.id(1));
            JsonArray recent = arr(s.userable(r), "recent");
            removeLong(recent, r.id(1));
            recent.add(r.id(1));
            return payload(Shop.partnerProduct(s, r, p));
        });
        s.route("GET", "/products/{n}/matching_products", ANY, r -> {
            long id = r.id(1);
            JsonObject base = s.need("products", id);
            List<JsonObject> mates = new ArrayList<>();
            for (JsonObject c : objs(s.all("coordi")))
                if (hasLong(arr(c, "products"), id))
                    for (JsonElement x : arr(c, "products")) if (x.getAsLong() != id) mates.add(s.byId("products", x.getAsLong()));
            if (mates.isEmpty()) mates = s.list("products", p -> l(p, "id") != id && l(p, "store_id") == l(base, "store_id"));
            return pagedAs("products", views(s, r, Routes.distinct(mates)), r);
        });
        s.route("GET", "/products/{n}/search_similar", ANY, r -> {
            JsonObject base = s.need("products", r.id(1));
            List<JsonObject> ps = products(s, r, p -> l(p, "id") != l(base, "id") && s(p, "category").equals(s(base, "category")), "recommending");
            return j(views(s, r, ps.subList(0, Math.min(ps.size(), r.i("per_page", 6)))));
        });
        s.route("GET", "/product_main_categories", ANY, r -> {
            JsonArray out = a(o("name", "전체", "image_url", s.img("category_all"), "gender_id", r.p("gender_id")));
            for (String name : s.db.getAsJsonObject("categories").keySet())
                out.add(o("name", name, "image_url", s.img("category_" + name), "gender_id", r.p("gender_id")));
            return ok(o("product_main_categories", out));
        });
        s.route("GET", "/product_combination_categories", ANY, r -> {
            JsonArray out = new JsonArray();
            int id = 1;
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("categories").entrySet())
                for (JsonElement sub : e.getValue().getAsJsonArray()) {
                    if (e.getKey().equals(r.p("product_main_category_name")))
                        out.add(o("id", id, "product_main_category_name", e.getKey(), "name", sub.getAsString(), "gender_id", r.p("gender_id")));
                    id++;
                }
            return ok(o("product_combination_categories", out));
        });
        s.route("GET", "/api/v1/search/keywords", ANY, r -> {
            String type = r.p("keyword_type") == null ? "product" : r.p("keyword_type");
            JsonElement kw = s.db.getAsJsonObject("search_keywords").get(type);
            return payload(o("keyword_type", type, "gender_id", r.p("gender_id"), "keywords", kw == null ? a() : kw));
        });

        // ---- stores ----
        s.route("GET", "/stores/search", ANY, r -> {
            String q = r.p("query");
            List<String> tags = r.ps("store_tags[]");
            List<JsonObject> st = s.list("stores", x -> (q == null || s(x, "name").toLowerCase().contains(q.toLowerCase()))
                    && (r.p("is_new") == null || bool(x, "is_new") == r.flag("is_new"))
                    && (r.p("store_group") == null || r.p("store_group").equals(s(x, "group")))
                    && tags.stream().allMatch(t -> arr(x, "tags").contains(j(t))) && Routes.gender(r, s(x, "gender_id")));
            st.sort(Comparator.comparingInt(x -> n(x, "rank")));
            return page(st.stream().map(x -> Shop.store(s, r, x)).collect(Collectors.toList()), r, 20).get("items");
        });
        s.route("GET", "/stores/{n}", ANY, r -> Shop.store(s, r, s.need("stores", r.id(1))));
        s.route("GET", "/stores/{n}/categories", ANY, r -> {
            long id = s.need("stores", r.id(1)).get("id").getAsLong();
            Map<String, Long> counts = s.list("products", p -> l(p, "store_id") == id && Routes.gender(r, s(p, "gender_id"))).stream()
                    .collect(Collectors.groupingBy(p -> s(p, "category"), java.util.LinkedHashMap::new, Collectors.counting()));
            JsonArray out = new JsonArray();
            counts.forEach((k, v) -> out.add(o("name", k, "count", v)));
            return ok(o("categories", out));
        });
        s.route("GET", "/api/v1/stores/{n}/products", ANY, r -> {
            long id = s.need("stores", r.id(1)).get("id").getAsLong();
            String cat = r.p("name");
            // "name" carries the search text and/or the category name, words split by a space
            return withPriceMeta(r, products(s, r, p -> l(p, "store_id") == id && (cat == null || java.util.Arrays.stream(cat.trim().split(" +"))
                    .allMatch(w -> w.isEmpty() || w.equals("all") || w.equals(s(p, "category")) || w.equals(s(p, "sub"))
                            || s(p, "name").toLowerCase().contains(w.toLowerCase()))), "recommending"), s);
        });

        // ---- coordi ----
        s.route("GET", "/api/v1/coordi/search", ANY, r -> {
            List<String> kws = r.ps("search_keywords[]");
            boolean and = "and".equalsIgnoreCase(r.p("keywords_combine_option"));
            List<JsonObject> cs = s.list("coordi", c -> Routes.gender(r, s(c, "gender_id")) && (kws.isEmpty()
                    || (and ? kws.stream().allMatch(k -> coordiHas(c, k)) : kws.stream().anyMatch(k -> coordiHas(c, k)))));
            String order = String.valueOf(r.p("order"));
            cs.sort(order.equals("newest") || order.equals("created_at") ? Comparator.<JsonObject>comparingLong(c -> l(c, "id")).reversed()
                    : Comparator.<JsonObject>comparingInt(c -> Shop.coordiLikes(s, c)).reversed());
            return paged(cs.stream().map(c -> Shop.coordi(s, r, c)).collect(Collectors.toList()), r);
        });
        s.route("GET", "/api/v1/coordi/{n}", ANY, r -> payload(Shop.coordi(s, r, s.need("coordi", r.id(1)))));

        // ---- reviews ----
        s.route("GET", "/products/{s}/reviews_summaries", ANY, r -> { // the app asks for many products at once, ids comma-joined
            JsonArray out = new JsonArray();
            for (String id : r.v(1).split(",|%2C")) {
                long productId = s.need("products", Long.parseLong(id)).get("id").getAsLong();
                if (!s.reviewSummariesLeftOut.contains(productId)) out.add(Shop.reviewSummary(s, productId));
            }
            return ok(o("reviews_summaries", out));
        });
        s.route("GET", "/products/{n}/order_product_reviews", ANY, r -> Routes.reviewsPage(s, r, sortReviews(Shop.reviewsOf(s, s.need("products", r.id(1)).get("id").getAsLong()), r.p("sort"))));
        s.route("GET", "/products/{n}/crema_product_reviews", ANY, r -> {
            List<JsonObject> xs = Shop.externalReviewsOf(s, s.need("products", r.id(1)).get("id").getAsLong());
            xs.sort(Shop.byStr("created_at").reversed());
            JsonObject pg = page(xs, r, 20);
            JsonArray items = new JsonArray();
            for (JsonElement e : pg.getAsJsonArray("items")) items.add(Shop.externalReview(e.getAsJsonObject()));
            return ok(o("order_product_reviews", a(), "crema_product_reviews", items, "meta", pg.get("meta")));
        });
        s.route("GET", "/order_product_reviews/{n}", ANY, r -> ok(o("order_product_review", Shop.review(s, r, s.need("reviews", r.id(1))))));
        s.route("GET", "/base_photo_reviews/search", ANY, r -> {
            Long pid = r.lng("product_id");
            List<JsonObject> rs = sortReviews(s.list("reviews", x -> n(x, "photos") + arr(x, "photo_urls").size() > 0
                    && (pid == null || l(x, "product_id") == pid)
                    && (r.p("name") == null || Routes.matches(s, s.byId("products", l(x, "product_id")), r.p("name")))), r.p("sort"));
            JsonObject pg = page(rs, r, 30);
            JsonArray items = new JsonArray();
            for (JsonElement e : pg.getAsJsonArray("items")) items.add(o("type", "order_product_review", "data", Shop.review(s, r, e.getAsJsonObject())));
            JsonObject meta = pg.getAsJsonObject("meta");
            meta.addProperty("total_image_count", rs.stream().mapToInt(x -> n(x, "photos") + arr(x, "photo_urls").size()).sum());
            // The real API's times carry an offset (DateDeserializer drops it); the photo-review
            // screens read these items again with a plain Gson, which needs it.
            return ok(o("base_photo_reviews", withOffsets(items), "meta", meta));
        });
        s.route("GET", "/members/order_product_reviews", MEMBER, r -> Routes.reviewsPage(s, r, sortReviews(s.list("reviews", x -> l(x, "member_id") == l(r.member, "id")), null)));

        // ---- product questions ----
        s.route("GET", "/api/v1/product_questions", ANY, r -> {
            long pid = r.needLng("product_id");
            // visible=true: the product's Q&A leaves the secret questions out
            List<JsonObject> qs = s.list("questions", q -> l(q, "product_id") == pid && !(r.flag("visible") && bool(q, "hidden")));
            qs.sort(Comparator.<JsonObject>comparingLong(q -> l(q, "id")).reversed());
            return paged(qs.stream().map(q -> Shop.question(s, r, q)).collect(Collectors.toList()), r);
        });
        s.route("GET", "/api/v1/members/product_questions", MEMBER, r -> {
            List<JsonObject> qs = s.list("questions", q -> l(q, "member_id") == l(r.member, "id"));
            qs.sort(Comparator.<JsonObject>comparingLong(q -> l(q, "id")).reversed());
            return paged(qs.stream().map(q -> Shop.question(s, r, q)).collect(Collectors.toList()), r);
        });
        s.route("POST", "/api/v1/members/product_questions", MEMBER, r -> {
            long pid = Routes.need(r, "product_id");
            s.need("products", pid);
            JsonObject q = o("id", s.nextId("questions"), "product_id", pid, "member_id", l(r.member, "id"), "typeof", r.need("typeof"),
                    "contents", r.need("contents"), "hidden", bool(r.body, "hidden"), "created_at", ApiServer.now(), "answer", null, "unread", false);
            s.all("questions").add(q);
            return ok(o("payload", Shop.question(s, r, q)));
        });
        s.route("GET", "/api/v1/members/product_questions/badge", MEMBER, r ->
                payload(s.list("questions", q -> l(q, "member_id") == l(r.member, "id") && bool(q, "unread") && s(q, "answer") != null).size()));
        s.route("POST", "/api/v1/members/product_questions/{n}/read", MEMBER, r -> {
            JsonObject q = s.need("questions", r.id(1));
            if (l(q, "member_id") != l(r.member, "id")) throw new Fail(404, "question " + r.v(1) + " not found");
            q.addProperty("unread", false);
            return ok(o());
        });

        // ---- upload, banks, pay methods ----
        s.route("POST", "/common/upload", ANY, r -> {
            int n = Math.max(1, r.rawBody.split("name=\"images\\[\\]\"", -1).length - 1);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < n; i++) urls.add(s.img("upload" + s.seq()));
            return payload(o("images", urls));
        });
        s.route("GET", "/api/v1/pay/bank_names", ANY, r -> payload(o("iamport", s.db.get("banks"))));
        s.route("GET", "/api/v1/pay/methods", ANY, r -> payload(s.db.get("pay_methods")));
        s.route("POST", "/pay/validate_bank_account", MEMBER, r -> {
            String name = r.need("name"), bank = r.need("bank_name"), num = ApiServer.digits(r.need("account_num"));
            if (!arr(s.db, "banks").contains(j(bank))) throw new Fail(422, "지원하지 않는 은행입니다");
            if (num.length() < 10 || num.length() > 14) throw new Fail(422, "계좌번호가 올바르지 않습니다");
            return ok(o());
        });

        // ---- road-address search (stand-in for the Juso API, own small data) ----
        s.route("POST", "/addrlink/addrLinkApi.do", OPEN, r -> {
            // No confmKey is read or checked, so any request gets results. The real Juso API
            // rejects a request without a valid approval key and answers with an error code in
            // common.
            String kw = r.b("keyword");
            int pageNo = Math.max(1, parse(r.b("currentPage"), 1)), per = Math.max(1, parse(r.b("countPerPage"), 10));
            if (kw == null) return o("results", o("common", jusoCommon(0, pageNo, per, "E0005", "검색어가 입력되지 않았습니다."), "juso", a()));
            List<JsonObject> hits = s.list("juso", x -> (s(x, "roadAddr") + " " + s(x, "jibunAddr") + " " + s(x, "engAddr") + " " + s(x, "zipNo"))
                    .toLowerCase().contains(kw.toLowerCase().trim()));
            JsonArray out = new JsonArray();
            for (int i = (pageNo - 1) * per; i < Math.min(hits.size(), pageNo * per); i++) {
                JsonObject v = hits.get(i).deepCopy();
                v.addProperty("detBdNmList", "");
                // The road-name, administrative-area and building management numbers are fixed
                // digit strings with the hit's index appended. They are not the real codes the
                // Juso API returns for an address.
                v.addProperty("rnMgtSn", "1100000000" + i);
                v.addProperty("admCd", "1100000000");
                v.addProperty("bdMgtSn", "1100000000000000000000" + i);
                out.add(v);
            }
            return o("results", o("common", jusoCommon(hits.size(), pageNo, per, "0", "정상"), "juso", out));
        });
    }

    static int parse(String v, int d) { try { return Integer.parseInt(v); } catch (RuntimeException e) { return d; } }

    static JsonObject jusoCommon(int total, int page, int per, String code, String msg) {
        return o("totalCount", String.valueOf(total), "currentPage", String.valueOf(page), "countPerPage", String.valueOf(per),
                "errorCode", code, "errorMessage", msg);
    }

    static boolean coordiHas(JsonObject c, String k) {
        String kl = k.toLowerCase();
        return arr(c, "keywords").contains(j(kl)) || s(c, "title").toLowerCase().contains(kl);
    }

    static List<JsonObject> sortReviews(List<JsonObject> rs, String sort) {
        String srt = String.valueOf(sort);
        Comparator<JsonObject> c = srt.contains("like") ? Comparator.comparingInt(x -> n(x, "like_count"))
                : srt.contains("low") ? Comparator.<JsonObject>comparingDouble(x -> x.get("satisfaction").getAsDouble()).reversed()
                : srt.contains("high") || srt.contains("satisfaction") ? Comparator.comparingDouble(x -> x.get("satisfaction").getAsDouble())
                : Shop.byStr("created_at");
        List<JsonObject> out = new ArrayList<>(rs);
        out.sort(c.reversed());
        return out;
    }

    /** A page of products with ProductsWithMetaResponse.Meta (max_price, total_price) beside the paging. */
    static JsonObject withPriceMeta(Req r, List<JsonObject> ps, ApiServer s) {
        JsonObject pg = page(views(s, r, ps), r, 20);
        JsonObject meta = pg.getAsJsonObject("meta");
        meta.addProperty("max_price", ps.stream().mapToLong(p -> n(p, "price")).max().orElse(0));
        meta.addProperty("total_price", ps.stream().mapToInt(p -> n(p, "price")).sum());
        return ok(o("payload", pg.get("items"), "meta", meta));
    }

    static JsonElement withOffsets(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(withOffsets(x))); return a; }
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), withOffsets(x.getValue()))); return o; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("\\d{4}-\\d\\d-\\d\\dT[\\d:.]+")) return new JsonPrimitive(e.getAsString() + "+09:00");
        return e;
    }
}
