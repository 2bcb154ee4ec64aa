/*
 * Views of the stand-in REST back end (see ApiServer): turns the seed/state records into the JSON
 * shapes the app's models decode (Product, PartnerProduct, Store, Coordi, reviews, orders, ...).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Http.*;

final class Shop {
    private Shop() {}

    static final String COLOR = "#F4F1EC";

    /** Gives each seed product its options (colour x size), stock and status. */
    static void init(ApiServer s) {
        for (JsonObject p : objs(s.all("products"))) {
            if (p.has("options")) continue;
            JsonArray opts = new JsonArray();
            int i = 0;
            for (JsonElement c : arr(p, "colors"))
                for (JsonElement z : arr(p, "sizes"))
                    opts.add(o("id", l(p, "id") * 10 + i++, "positions", a(c.getAsString(), z.getAsString()),
                            "stock_count", "sold_out".equals(s(p, "status")) ? 0 : 10, "option_price", 0));
            p.add("options", opts);
            if (!p.has("status")) p.addProperty("status", "sale");
        }
    }

    // ---- lookups ----

    static JsonObject option(ApiServer s, long optionId) {
        JsonObject p = s.byId("products", optionId / 10);
        if (p != null) for (JsonObject opt : objs(arr(p, "options"))) if (l(opt, "id") == optionId) return opt;
        throw new Fail(422, "option " + optionId + " not found");
    }

    static JsonObject productOfOption(ApiServer s, long optionId) { return s.byId("products", optionId / 10); }

    static JsonObject order(ApiServer s, String num) { return s.find("orders", x -> num.equals(s(x, "order_num"))); }

    /** [order, item] for an order-product number. */
    static JsonObject[] item(ApiServer s, String num, JsonObject member) {
        for (JsonObject order : objs(s.all("orders")))
            if (member == null || l(order, "member_id") == l(member, "id"))
                for (JsonObject it : objs(arr(order, "items")))
                    if (num.equals(s(it, "num"))) return new JsonObject[]{order, it};
        throw new Fail(404, "order product " + num + " not found");
    }

    static int pins(ApiServer s, long productId) {
        int n = 0;
        if (s.db.has("userables"))
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("userables").entrySet())
                if (hasLong(arr(e.getValue().getAsJsonObject(), "pins"), productId)) n++;
        return n;
    }

    static String discountRate(JsonObject p) {
        int price = n(p, "price"), prev = n(p, "prev_price");
        return prev > price ? (100 * (prev - price) / prev) + "%" : null;
    }

    static List<JsonObject> reviewsOf(ApiServer s, long productId) {
        return s.list("reviews", x -> l(x, "product_id") == productId);
    }

    static List<JsonObject> externalReviewsOf(ApiServer s, long productId) {
        return s.list("external_reviews", x -> l(x, "product_id") == productId);
    }

    static double avgSatisfaction(List<JsonObject> rs) {
        return rs.stream().mapToDouble(x -> x.get("satisfaction").getAsDouble()).average().orElse(0);
    }

    // ---- views ----

    static JsonObject store(ApiServer s, Req r, JsonObject st) {
        long id = l(st, "id");
        JsonArray tags = new JsonArray();
        int i = 1;
        for (JsonElement t : arr(st, "tags")) tags.add(o("id", (int) id * 10 + i++, "name", t.getAsString(), "category", 1, "store_id", id));
        List<JsonObject> prods = s.list("products", p -> l(p, "store_id") == id);
        int likes = 0;
        if (s.db.has("userables"))
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("userables").entrySet())
                if (hasLong(arr(e.getValue().getAsJsonObject(), "stores"), id)) likes++;
        List<String> tagNames = new ArrayList<>();
        arr(st, "tags").forEach(t -> tagNames.add(t.getAsString()));
        return o("id", id, "name", s(st, "name"), "photo_url", s.img("store" + id), "images", o("main_list", a(s.img("store" + id + "_1"), s.img("store" + id + "_2"))),
                "url", "https://www.app.example/stores/" + id, "rank", n(st, "rank"), "prev_rank", n(st, "prev_rank"), "tags", tags,
                "users_liked_cnt", 100 + likes, "serialized_tags", String.join(",", tagNames), "group", s(st, "group"),
                "categories", prods.stream().map(p -> s(p, "category")).distinct().collect(Collectors.toList()),
                "new_products_cnt", Math.min(prods.size(), 2), "message", st.get("message"),
                "refund_info", o("address", "서울 마포구 양화로 " + id, "zipcode", "0400" + id, "phone_number", "02-000-000" + id, "bank", "KB",
                        "account", "000-00-00000" + id, "name", s(st, "name"), "collect_delivery_cost", "2500", "prepaid_delivery_cost", "2500"),
                "extra_info", o("company_name", s(st, "name") + " Co.", "ceo", "Lee", "email", "store" + id + "@example.com", "business_hours", "10:00-18:00",
                        "mail_order_number", "2026-Seoul-" + id, "company_registration_number", "000-00-0000" + id),
                "use_auto_pick_up", false, "gender_id", s(st, "gender_id"), "is_new", bool(st, "is_new"),
                "is_selected", false); // the app keeps it as the favourite list's delete selection
    }

    static JsonObject imagesOf(ApiServer s, long id) {
        return o("main", a(s.img("p" + id + "_1"), s.img("p" + id + "_2")), "detail", a(s.img("p" + id + "_d1")));
    }

    static JsonObject extraInfo(JsonObject p) {
        return o("notice", "2일 이내 출고됩니다.", "info", List.of(a("소재", "면"), a("카테고리", s(p, "category") + " / " + s(p, "sub"))));
    }

    /** models/Product (lists). */
    static JsonObject product(ApiServer s, Req r, JsonObject p) {
        long id = l(p, "id");
        List<JsonObject> rs = reviewsOf(s, id);
        int stock = 0;
        for (JsonObject opt : objs(arr(p, "options"))) stock += n(opt, "stock_count");
        JsonObject summary = o("total_count", rs.size(), "avg_satisfaction", avgSatisfaction(rs));
        return o("id", id, "name", s(p, "name"), "photo_url", s.img("p" + id + "_1"), "url", "https://www.app.example/products/" + id,
                "discount_rate", discountRate(p), "price", n(p, "price"), "store_id", l(p, "store_id"), "prev_price", n(p, "prev_price"),
                "gender_id", s(p, "gender_id"), "created_at", s(p, "created_at"), "updated_at", s(p, "created_at"),
                "store", store(s, r, s.byId("stores", l(p, "store_id"))), "status", s(p, "status"), "shipping_speed", s(p, "shipping_speed"),
                "order_product_reviews_summary_data", reviewSummary(s, id), "is_selected", false,
                "info", o("id", id, "extra_info", extraInfo(p), "images", imagesOf(s, id), "category", o("id", catId(s, p), "gender_id", s(p, "gender_id"))),
                "discount_price_using_coupon", 0 /* the coupon discount, which the app takes off price */, "total_stock_count", stock, "tags", p.get("tags"),
                "review_summaries", summary, "is_my_pin_edit_mode", false);
    }

    static int catId(ApiServer s, JsonObject p) {
        int i = 1;
        for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("categories").entrySet())
            for (JsonElement sub : e.getValue().getAsJsonArray()) {
                if (e.getKey().equals(s(p, "category")) && sub.getAsString().equals(s(p, "sub"))) return i;
                i++;
            }
        return 0;
    }

    static JsonObject optionData(JsonObject opt, int count) {
        return o("id", l(opt, "id"), "positions", opt.get("positions"),
                "data", o("stock_count", n(opt, "stock_count"), "option_price", n(opt, "option_price")), "selected_count", count);
    }

    /** models/PartnerProduct (detail, cart, orders). */
    static JsonObject partnerProduct(ApiServer s, Req r, JsonObject p) {
        long id = l(p, "id");
        JsonArray data = new JsonArray();
        for (JsonObject opt : objs(arr(p, "options"))) data.add(optionData(opt, 0));
        JsonObject images = imagesOf(s, id);
        JsonObject basic = s.db.getAsJsonObject("basic_configs"), byModelAndSize = o(); // keyed "<model body>-<size>", as the app builds the key
        for (JsonElement m : arr(basic, "model_body")) for (JsonElement z : arr(basic.getAsJsonObject("short_sleeve"), "size"))
            byModelAndSize.add(m.getAsString() + "-" + z.getAsString().toLowerCase(), a(s.img("p" + id + "_1"), s.img("p" + id + "_2")));
        images.add("default", byModelAndSize);
        images.add("fit", o());
        images.add("video", o());
        JsonObject options = o("type", "multiple", "names", a("색상", "사이즈"), "contents", a(arr(p, "colors"), arr(p, "sizes")), "data", data);
        return o("id", id, "name", s(p, "name"), "price", n(p, "price"), "prev_price", n(p, "prev_price"), "discount_rate", discountRate(p),
                "status", s(p, "status"), "store", store(s, r, s.byId("stores", l(p, "store_id"))),
                "info", o("id", id, "images", images, "options", options, "extra_info", extraInfo(p),
                        "html", "<p>" + s(p, "name") + "</p>"),
                "gender_id", s(p, "gender_id"), "shipping_speed", s(p, "shipping_speed"), "images", images,
                "is_on_event_sale", bool(p, "special"));
    }

    static JsonObject coordi(ApiServer s, Req r, JsonObject c) {
        long id = l(c, "id");
        JsonArray tags = new JsonArray(), prods = new JsonArray();
        for (JsonElement k : arr(c, "keywords")) tags.add(o("title", k.getAsString(), "background_color", COLOR, "category", 1));
        for (JsonElement pid : arr(c, "products")) prods.add(product(s, r, s.byId("products", pid.getAsLong())));
        return o("id", id, "description", s(c, "description"), "photo_url", s.img("coordi" + id), "title", s(c, "title"),
                "like_counts", coordiLikes(s, c), "tags", tags, "products", prods, "gender_id", s(c, "gender_id"),
                "store", store(s, r, s.byId("stores", l(c, "store_id"))), "is_selected", false); // the app keeps it as the liked list's delete selection
    }

    static int coordiLikes(ApiServer s, JsonObject c) {
        int n = n(c, "like_counts");
        if (s.db.has("userables"))
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("userables").entrySet())
                if (hasLong(arr(e.getValue().getAsJsonObject(), "coordi"), l(c, "id"))) n++;
        return n;
    }

    static String masked(String email) {
        if (email == null) return "";
        int at = email.indexOf('@');
        return (at > 2 ? email.substring(0, 2) : "") + "***" + (at >= 0 ? email.substring(at) : "");
    }

    static JsonObject review(ApiServer s, Req r, JsonObject rv) {
        long id = l(rv, "id");
        JsonObject p = s.byId("products", l(rv, "product_id"));
        JsonObject m = s.byId("members", l(rv, "member_id"));
        int photos = n(rv, "photos");
        JsonArray urls = new JsonArray(), resized = new JsonArray();
        for (int i = 1; i <= photos; i++) {
            String u = s.img("review" + id + "_" + i);
            urls.add(u);
            resized.add(o("300", u, "450", u, "900", u));
        }
        JsonElement extra = rv.get("photo_urls");
        if (extra != null && extra.isJsonArray()) for (JsonElement u : extra.getAsJsonArray()) {
            urls.add(u);
            resized.add(o("300", u, "450", u, "900", u));
        }
        String num = s(rv, "order_product_num");
        JsonObject opt = num != null ? option(s, l(item(s, num, null)[1], "option_id")) : p != null && arr(p, "options").size() > 0 ? arr(p, "options").get(0).getAsJsonObject() : o();
        return o("id", id, "satisfaction", rv.get("satisfaction"), "size", rv.get("size"), "color", rv.get("color"),
                "shipping", rv.get("shipping"), "content", rv.get("content"), "like_count", n(rv, "like_count"),
                "created_at", s(rv, "created_at"), "updated_at", rv.has("updated_at") ? s(rv, "updated_at") : s(rv, "created_at"),
                "product", p == null ? null : product(s, r, p),
                "order_product", o("order_num", num, "old_product_options", o("id", opt.get("id"),
                        "data", o("stock_count", n(opt, "stock_count"), "option_price", 0), "is_show", true,
                        "positions", opt.get("positions"), "created_at", s(rv, "created_at"), "updated_at", s(rv, "created_at"),
                        "selected_count", 1, "partner_product_info_id", rv.get("product_id"))),
                "member", m == null ? null : o("id", l(m, "id"), "email_masked", masked(s(m, "email")), "level", n(m, "level")),
                "userable_info", rv.get("userable_info"), "photo_urls", urls, "images", o("resized", resized),
                "images_count", urls.size(), "type", reviewType(rv, urls.size()));
    }

    /** A review the product got on an outside review service, as the app's crema review. */
    static JsonObject externalReview(JsonObject x) {
        return o("id", l(x, "id"), "id_by_crema", l(x, "external_id"), "user_name", s(x, "user_name"), "message", s(x, "message"),
                "score", x.get("score"), "likes_count", n(x, "likes_count"), "plus_likes_count", 0,
                "created_at_by_crema", s(x, "created_at"), "updated_at_by_crema", s(x, "created_at"));
    }

    static JsonObject reviewType(JsonObject rv, int photos) {
        return o("simple", true, "content", s(rv, "content") != null, "photo", photos > 0);
    }

    static JsonObject reviewSummary(ApiServer s, long productId) {
        List<JsonObject> rs = reviewsOf(s, productId), ext = externalReviewsOf(s, productId);
        return o("order_product_reviews_summary", o("total_count", rs.size(), "satisfaction", avgSatisfaction(rs),
                        "size", shares(rs, "size"), "color", shares(rs, "color"), "shipping", shares(rs, "shipping")),
                "crema_product_reviews_summary", o("total_count", ext.size(), "score", ext.stream().mapToDouble(x -> x.get("score").getAsDouble()).average().orElse(0)));
    }

    /** [[answer, share as a fraction], ...] for one review question (the reviews tab shows it times 100). */
    static JsonArray shares(List<JsonObject> rs, String key) {
        Map<String, Long> counts = rs.stream().filter(x -> s(x, key) != null)
                .collect(Collectors.groupingBy(x -> s(x, key), java.util.LinkedHashMap::new, Collectors.counting()));
        JsonArray out = new JsonArray();
        counts.forEach((k, v) -> out.add(a(k, String.valueOf((double) v / rs.size()))));
        return out;
    }

    static JsonObject question(ApiServer s, Req r, JsonObject q) {
        JsonObject p = s.byId("products", l(q, "product_id"));
        JsonObject m = s.byId("members", l(q, "member_id"));
        boolean mine = r.member != null && l(r.member, "id") == l(q, "member_id");
        boolean hidden = bool(q, "hidden");
        String answer = s(q, "answer");
        return o("answer", answer == null ? null : o("id", l(q, "id"), "contents", hidden && !mine ? null : answer, "updated_at", s(q, "created_at")),
                "contents", hidden && !mine ? null : s(q, "contents"), "created_at", s(q, "created_at"), "hidden", hidden,
                "id", l(q, "id"), "is_mine", mine, "is_unread", mine && bool(q, "unread"),
                "member", m == null ? null : o("id", l(m, "id"), "email", masked(s(m, "email")), "level", n(m, "level")),
                "store", p == null ? null : store(s, r, s.byId("stores", l(p, "store_id"))),
                "product", p == null ? null : product(s, r, p), "typeof", s(q, "typeof"), "is_selected", false);
    }

    static JsonObject coupon(ApiServer s, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("code");
        v.remove("product_ids");
        v.addProperty("image_url", s.img("coupon" + l(c, "id")));
        v.add("redirect_info", o("text", "상품 보기", "url", "shopapp://www.shop.example/coupons/" + l(c, "id") + "/products"));
        return v;
    }

    static JsonObject myCoupon(ApiServer s, JsonObject issued) {
        JsonObject c = s.byId("coupons", l(issued, "coupon_id"));
        return o("id", l(issued, "id"), "old_discount_coupon", coupon(s, c),
                "usable_at_limit_lte", ApiServer.plusDays(s(issued, "created_at"), n(c, "usable_days_from_issue")),
                "created_at", s(issued, "created_at"), "is_used", bool(issued, "is_used"));
    }

    static JsonObject member(ApiServer s, JsonObject m) {
        return o("id", l(m, "id"), "email", s(m, "email"), "phone_number", s(m, "phone_number"), "token", s(m, "login_token"),
                "shipping_infos", arr(m, "shipping_infos"), "status", "normal", "gender_id", s(m, "gender_id"),
                "has_password", s(m, "password") != null, "connected_social_accounts", arr(m, "social_accounts"),
                "confirm_marketing_sms_at", m.get("confirm_marketing_sms_at"));
    }

    // ---- orders ----

    static final Map<String, String> STATUS_TEXT = Map.ofEntries(
            Map.entry("pay_wait", "결제대기"), Map.entry("pay_success", "결제완료"), Map.entry("ship_wait", "배송준비중"),
            Map.entry("ship_ing", "배송중"), Map.entry("ship_done", "배송완료"), Map.entry("confirm", "구매확정"),
            Map.entry("cancel_wait", "취소접수"), Map.entry("cancel_done", "취소완료"), Map.entry("change_wait", "교환접수"),
            Map.entry("refund_wait", "반품접수"), Map.entry("cancel_cancel", "취소철회"), Map.entry("change_cancel", "교환철회"),
            Map.entry("refund_cancel", "반품철회"));

    /** A next status -> the action its button names (the member's step, not the state it leads to). */
    static final Map<String, String> BTN_TEXT = Map.of(
            "cancel_done", "주문취소", "cancel_wait", "취소신청", "change_wait", "교환신청", "refund_wait", "반품신청");
    /** A claim's kind, which the claim screens title as "%s 신청". */
    static final Map<String, String> CLAIM_KIND = Map.of("cancel", "취소", "change", "교환", "refund", "반품");

    /** status -> the statuses a member may move it to (claims, confirm). */
    static final Map<String, List<String>> NEXT = Map.of(
            "pay_wait", List.of("cancel_done"), "pay_success", List.of("cancel_wait"), "ship_wait", List.of("cancel_wait"),
            "ship_done", List.of("confirm", "change_wait", "refund_wait"), "cancel_wait", List.of("cancel_cancel"),
            "change_wait", List.of("change_cancel"), "refund_wait", List.of("refund_cancel"));

    static String group(String status) {
        switch (status) {
            case "pay_wait": case "pay_success": return "pay";
            case "ship_wait": return "ship_wait";
            case "ship_ing": return "ship_ing";
            case "ship_done": case "confirm": case "cancel_cancel": case "change_cancel": case "refund_cancel": return "ship_done";
            default: return "claim";
        }
    }

    static int itemPrice(ApiServer s, JsonObject it) {
        return n(productOfOption(s, l(it, "option_id")), "price") * n(it, "count");
    }

    static int itemPrevPrice(ApiServer s, JsonObject it) {
        return n(productOfOption(s, l(it, "option_id")), "prev_price") * n(it, "count");
    }

    static JsonObject shippingInfo(ApiServer s, JsonObject order) {
        JsonObject m = s.byId("members", l(order, "member_id"));
        if (order.has("shipping_info")) return order.getAsJsonObject("shipping_info");
        return m == null ? null : objs(arr(m, "shipping_infos")).stream().filter(x -> l(x, "id") == l(order, "shipping_info_id")).findFirst().orElse(null);
    }

    static JsonObject orderSummary(ApiServer s, JsonObject order) {
        int total = 0, prev = 0;
        for (JsonObject it : objs(arr(order, "items"))) { total += itemPrice(s, it); prev += itemPrevPrice(s, it); }
        int coupon = n(order, "discount_coupon_price"), point = n(order, "consumed_point");
        boolean paid = order.has("paid_at") && !order.get("paid_at").isJsonNull();
        return o("vbank_info", "vbank".equals(s(order, "pay_method")) ? o("name", "KB", "num", "123401-01-234567", "amount", total - coupon - point, "holder", "Norvovia", "date", s(order, "created_at")) : null, "order_num", s(order, "order_num"), "total_prev_price", prev, "total_price", total,
                "consumed_point", point, "discount_coupon_price", coupon, "paid_price", total - coupon - point,
                "created_at", s(order, "created_at"), "paid_at", order.get("paid_at"), "pay_status", STATUS_TEXT.get(paid ? "pay_success" : "pay_wait"),
                "pay_method_detail", payLabel(s, s(order, "pay_method"))); // both printed as they come (OrderInfoItemView)
    }

    /** The label that pay_methods ([label, code] pairs, shown at checkout) gives the code. */
    static String payLabel(ApiServer s, String code) {
        for (JsonElement m : arr(s.db, "pay_methods")) if (m.getAsJsonArray().get(1).getAsString().equals(code)) return m.getAsJsonArray().get(0).getAsString();
        return code;
    }

    static JsonObject orderProduct(ApiServer s, Req r, JsonObject order, JsonObject it) {
        JsonObject opt = option(s, l(it, "option_id"));
        JsonObject p = productOfOption(s, l(it, "option_id"));
        String status = s(it, "status");
        JsonArray next = new JsonArray();
        for (String st : NEXT.getOrDefault(status, List.of()))
            next.add(o("extra_info", st.equals("confirm") ? null : claimInfo(s, st), "action_type", st.endsWith("_wait") ? "form" : "dialog",
                    "btn_text", BTN_TEXT.getOrDefault(st, STATUS_TEXT.getOrDefault(st, st)), "color", "#222222", "text", STATUS_TEXT.getOrDefault(st, st),
                    "status", st, "available_form", st.equals("confirm") ? a() // a return or an exchange takes back a delivered product: its form asks how
                            : st.equals("change_wait") || st.equals("refund_wait") ? a("reason", "message", "pick_up_address") : a("reason", "message")));
        int price = itemPrice(s, it), coupon = n(it, "discount_coupon_price");
        JsonObject rv = s.find("reviews", x -> s(it, "num").equals(s(x, "order_product_num")));
        List<String> positions = new ArrayList<>();
        arr(opt, "positions").forEach(x -> positions.add(x.getAsString()));
        return o("auto_pick_up", false, "option", optionData(opt, n(it, "count")), "order", orderSummary(s, order),
                "process_group", group(status).equals("claim") ? status.substring(0, status.indexOf('_')) : "base", "process", status, "total_prev_price", itemPrevPrice(s, it), "total_price", price,
                "consumed_point", 0, "discount_coupon_price", coupon, "paid_price", price - coupon,
                "shipping_info_from_partner", status.startsWith("ship_i") || status.equals("ship_done") || status.equals("confirm")
                        ? o("delivery_num", "6000" + s(order, "order_num").replaceAll("\\D", ""), "delivery_company", "CJ", "tracking_url", s.baseUrl() + "tracking/" + s(it, "num")) : null,
                "order_num", s(it, "num"), "product", partnerProduct(s, r, p),
                "current_status", o("id", n(it, "status_id") + 1, "text", STATUS_TEXT.getOrDefault(status, status), "status", status,
                        "extra_info", null, "next_statuses", next, "created_at", s(order, "created_at")),
                "select_option", o("id", l(opt, "id"), "cart_id_list", a(), "selected_count", n(it, "count"),
                        "data", o("stock_count", n(opt, "stock_count"), "option_price", 0), "type", "multiple", "option_name", String.join(" / ", positions)),
                "refund_price_message", group(status).equals("claim") ? o("price", price - coupon, "order_point", 0) : null,
                "shipping_info", shippingInfo(s, order),
                "is_review_creatable", rv == null && status.equals("confirm"),
                "review", rv == null ? null : o("id", l(rv, "id"), "type", reviewType(rv, n(rv, "photos") + arr(rv, "photo_urls").size())),
                "pick_up_address", it.get("pick_up_address"));
    }

    /** message: a claim form (a *_wait step) hints its reason field with it; a dialog step (주문취소, …철회) asks it as its question. */
    static JsonObject claimInfo(ApiServer s, String st) {
        String kind = CLAIM_KIND.getOrDefault(st.split("_")[0], st);
        String message = st.endsWith("_wait") ? "판매처에 사유를 알려주세요." : st.equals("cancel_done") ? "주문을 취소하시겠습니까?" : kind + " 신청을 철회하시겠습니까?";
        return o("title", kind, "reasons", a("단순 변심", "사이즈가 맞지 않아요", "상품이 파손되었어요"),
                "policy_photo_url", null, "message", message, "refund_account", o("banks", arr(s.db, "banks")),
                "policy_photo_urls", o("android", null));
    }

    static JsonObject fullOrder(ApiServer s, Req r, JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonObject it : objs(arr(order, "items"))) items.add(orderProduct(s, r, order, it));
        return o("order_num", s(order, "order_num"), "created_at", s(order, "created_at"), "shipping_info", shippingInfo(s, order), "order_products", items);
    }

    static Comparator<JsonObject> byStr(String k) { return Comparator.comparing(x -> String.valueOf(s(x, k))); }
}
