/*
 * Cart, order, payment, claim, coupon and review-writing routes of the stand-in REST back end
 * (see ApiServer). Orders are created unpaid; the payment page only says so (no payment is taken).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ApiServer.ANY;
import static stubserver.ApiServer.MEMBER;
import static stubserver.ApiServer.OPEN;
import static stubserver.Http.*;

final class Orders {
    private Orders() {}

    static void register(ApiServer s) {
        // ---- cart ----
        s.route("GET", "/api/v1/members/carts", MEMBER, r -> {
            List<JsonObject> items = objs(arr(r.member, "carts"));
            java.util.Collections.reverse(items);
            return paged(items.stream().map(c -> o("id", l(c, "id"), "product", Shop.partnerProduct(s, r, Shop.productOfOption(s, l(c, "option_id"))),
                    "option", Shop.optionData(Shop.option(s, l(c, "option_id")), n(c, "count")))).collect(Collectors.toList()), r);
        });
        s.route("POST", "/members/carts", MEMBER, r -> {
            JsonArray ids = r.arr("option_ids");
            if (ids.size() == 0) throw new Fail(422, "option_ids is missing");
            JsonArray cart = arr(r.member, "carts");
            for (JsonElement id : ids) {
                JsonObject opt = Shop.option(s, id.getAsLong());
                if (n(opt, "stock_count") <= 0) throw new Fail(422, "품절된 옵션입니다");
                JsonObject c = objs(cart).stream().filter(x -> l(x, "option_id") == id.getAsLong()).findFirst().orElse(null);
                if (c != null) c.addProperty("count", n(c, "count") + 1);
                else cart.add(o("id", s.seq(), "option_id", id.getAsLong(), "count", 1));
            }
            return ok(o());
        });
        s.route("DELETE", "/members/carts/{n}", MEMBER, r -> {
            JsonArray cart = arr(r.member, "carts");
            JsonObject c = objs(cart).stream().filter(x -> l(x, "id") == r.id(1)).findFirst().orElseThrow(() -> new Fail(404, "cart item not found"));
            cart.remove(c);
            return ok(o());
        });

        // ---- order & payment ----
        s.route("POST", "/members/orders/prepare", MEMBER, r -> {
            List<Long> ids = longs(r.arr("option_ids"));
            if (ids.isEmpty()) throw new Fail(422, "option_ids is missing");
            JsonArray out = new JsonArray();
            for (JsonObject ic : usable(r)) {
                List<Long> fit = ids.stream().filter(id -> applies(s, ic, id)).collect(Collectors.toList());
                if (!fit.isEmpty() && discount(s, ic, fit) > 0) { out.add(o("issued_discount_coupon_id", l(ic, "id"), "option_ids", fit)); break; }
            }
            return payload(out);
        });
        s.route("POST", "/api/v1/members/orders", MEMBER, r -> {
            List<Long> ids = longs(r.arr("option_ids"));
            if (ids.isEmpty()) throw new Fail(422, "option_ids is missing");
            JsonArray infos = arr(r.member, "shipping_infos");
            long infoId = r.body.has("shipping_info_id") && !r.body.get("shipping_info_id").isJsonNull() ? r.body.get("shipping_info_id").getAsLong()
                    : infos.size() > 0 ? l(infos.get(infos.size() - 1).getAsJsonObject(), "id") : -1;
            JsonObject info = objs(infos).stream().filter(x -> l(x, "id") == infoId).findFirst()
                    .orElseThrow(() -> new Fail(422, "shipping_info_id is missing"));
            int point = r.body.has("consumed_point") && !r.body.get("consumed_point").isJsonNull() ? r.body.get("consumed_point").getAsInt() : 0;
            if (point < 0 || point > n(r.member, "point")) throw new Fail(422, "포인트가 부족합니다");
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (long id : ids) {
                if (n(Shop.option(s, id), "stock_count") <= 0) throw new Fail(422, "품절된 옵션입니다 (" + id + ")");
                counts.merge(id, 1, Integer::sum);
            }
            String num = ApiServer.now().substring(0, 10).replace("-", "") + "-" + String.format("%04d", s.seq());
            JsonArray items = new JsonArray();
            int i = 1;
            for (Map.Entry<Long, Integer> e : counts.entrySet())
                items.add(o("num", num + "-" + i++, "option_id", e.getKey(), "count", e.getValue(), "status", "pay_wait"));
            int couponTotal = 0;
            for (JsonObject use : objs(r.arr("issued_discount_coupons"))) {
                JsonObject ic = usable(r).stream().filter(x -> l(x, "id") == l(use, "id")).findFirst()
                        .orElseThrow(() -> new Fail(422, "사용할 수 없는 쿠폰입니다 (" + l(use, "id") + ")"));
                List<Long> fit = longs(arr(use, "option_ids"));
                int d = discount(s, ic, fit);
                couponTotal += d;
                ic.addProperty("is_used", true);
                for (JsonObject it : objs(items)) if (fit.contains(l(it, "option_id"))) { it.addProperty("discount_coupon_price", d); d = 0; }
            }
            JsonObject order = o("order_num", num, "member_id", l(r.member, "id"), "created_at", ApiServer.now(), "paid_at", null,
                    "pay_method", r.b("pay_method") == null ? "card" : r.b("pay_method"), "shipping_info", info.deepCopy(),
                    "consumed_point", point, "discount_coupon_price", couponTotal, "items", items);
            s.all("orders").add(order);
            r.member.addProperty("point", n(r.member, "point") - point);
            if (point > 0) arr(r.member, "points").add(o("id", s.seq(), "created_at", ApiServer.now(), "message", "주문 사용 (" + num + ")", "value", -point, "price", 0));
            JsonArray cart = arr(r.member, "carts");
            for (int k = cart.size() - 1; k >= 0; k--) if (counts.containsKey(l(cart.get(k).getAsJsonObject(), "option_id"))) cart.remove(k);
            return payload(o("url", s.baseUrl() + "pay/" + num));
        });
        s.route("GET", "/pay/{s}", OPEN, r -> {
            JsonObject order = Shop.order(s, r.v(1));
            if (order == null) throw new Fail(404, "order not found");
            boolean paid = !order.get("paid_at").isJsonNull();
            return html("주문 " + r.v(1), paid ? "결제가 완료된 주문입니다." : "결제되지 않은 주문입니다. 이 서버는 결제를 받지 않습니다.");
        });
        s.route("GET", "/members/orders/{s}", MEMBER, r -> Shop.fullOrder(s, r, myOrder(s, r)));
        s.route("GET", "/members/orders/{s}/detail", MEMBER, r -> {
            JsonObject order = myOrder(s, r);
            JsonObject sum = Shop.orderSummary(s, order);
            boolean paid = !order.get("paid_at").isJsonNull();
            JsonObject info = Shop.shippingInfo(s, order);
            JsonObject addr = info == null ? o() : info.getAsJsonObject("address");
            return ok(o("title", paid ? "결제가 완료되었습니다" : "결제가 완료되지 않았습니다", "is_success", paid,
                    "payment_info", List.of(a("주문번호", s(order, "order_num")), a("결제수단", Shop.payLabel(s, s(order, "pay_method"))), a("결제상태", paid ? "결제완료" : "미결제")),
                    "price_info", List.of(a("상품금액", won(n(sum, "total_price"))), a("쿠폰할인", won(-n(sum, "discount_coupon_price"))),
                            a("적립금사용", won(-n(sum, "consumed_point")))),
                    "user_info", List.of(a("받는분", info == null ? "" : s(info, "name")), a("주소", s(addr, "main") + " " + String.valueOf(s(addr, "detail")))),
                    "total_price", a("총 결제금액", won(n(sum, "paid_price"))), "original_price", won(n(sum, "total_prev_price"))));
        });
        s.route("GET", "/members/order_products/claim_prepare", MEMBER, r -> ok(o("meta", o("notice", null))));
        s.route("GET", "/api/v1/members/order_products/summary", MEMBER, r -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            String latest = null;
            for (JsonObject[] oi : myItems(s, r)) {
                String g = Shop.group(s(oi[1], "status"));
                c.merge(g, 1, Integer::sum);
                if (latest == null) latest = g;
            }
            return payload(o("pay", c.getOrDefault("pay", 0), "claim", c.getOrDefault("claim", 0), "ship_wait", c.getOrDefault("ship_wait", 0),
                    "ship_ing", c.getOrDefault("ship_ing", 0), "ship_done", c.getOrDefault("ship_done", 0), "latest_filter_group", latest));
        });
        s.route("GET", "/api/v1/members/order_products", MEMBER, r -> {
            String group = r.p("filter_group"), num = r.p("order_order_num"), gte = r.p("created_at[gte]"), lte = r.p("created_at[lte]");
            List<JsonObject[]> items = myItems(s, r).stream().filter(oi -> (group == null || group.equals(Shop.group(s(oi[1], "status"))))
                    && (num == null || num.equals(s(oi[0], "order_num")))
                    && (!"reviewable".equals(r.p("filter")) || List.of("ship_done", "confirm").contains(s(oi[1], "status")))
                    && (gte == null || s(oi[0], "created_at").compareTo(gte) >= 0)
                    && (lte == null || s(oi[0], "created_at").substring(0, 10).compareTo(lte) <= 0)).collect(Collectors.toList());
            if ("asc".equals(r.p("order")) || "oldest".equals(r.p("order"))) java.util.Collections.reverse(items);
            return paged(items.stream().map(oi -> Shop.orderProduct(s, r, oi[0], oi[1])).collect(Collectors.toList()), r);
        });
        s.route("GET", "/api/v1/members/order_products/{s}", MEMBER, r -> {
            JsonObject[] oi = Shop.item(s, r.v(1), r.member);
            return payload(Shop.orderProduct(s, r, oi[0], oi[1]));
        });
        s.route("PUT", "/members/order_products/{s}", MEMBER, r -> {
            JsonObject[] oi = Shop.item(s, r.v(1), r.member);
            String cur = s(oi[1], "status"), to = r.need("status");
            if (r.b("before_status") != null && !r.b("before_status").equals(cur)) throw new Fail(422, "주문 상태가 바뀌었습니다. 다시 불러와 주세요");
            if (!Shop.NEXT.getOrDefault(cur, List.of()).contains(to)) throw new Fail(422, Shop.STATUS_TEXT.getOrDefault(cur, cur) + "에서 " + Shop.STATUS_TEXT.getOrDefault(to, to) + "(으)로 바꿀 수 없습니다");
            if (to.endsWith("_wait") && r.b("reason") == null) throw new Fail(422, "사유를 선택해 주세요");
            if (to.endsWith("_wait")) oi[1].addProperty("status_before_claim", cur);
            oi[1].addProperty("status", to.endsWith("_cancel") ? s(oi[1], "status_before_claim") : to);
            oi[1].addProperty("status_id", n(oi[1], "status_id") + 1);
            oi[1].add("claim", o("reason", r.b("reason"), "message", r.b("message"), "refund_account", r.body.get("refund_account")));
            if (r.body.has("pick_up_address")) oi[1].add("pick_up_address", r.body.get("pick_up_address"));
            return ok(o());
        });

        // ---- order questions (contacts) ----
        s.route("GET", "/members/order_product_contacts/new", MEMBER, r -> o("typeof", a("배송문의", "취소문의", "교환문의", "반품문의", "기타문의")));
        s.route("POST", "/members/order_product_contacts", MEMBER, r -> {
            String num = r.need("order_product_order_num");
            Shop.item(s, num, r.member);
            s.all("order_questions").add(o("id", s.nextId("order_questions"), "member_id", l(r.member, "id"), "order_product_num", num,
                    "typeof", r.need("typeof"), "contents", r.need("contents"), "created_at", ApiServer.now()));
            return new Resp(200, "문의가 접수되었습니다.", "text/plain; charset=utf-8"); // the app shows this body as text
        });
        s.route("GET", "/api/v1/members/order_product_contacts", MEMBER, r -> {
            List<JsonObject> qs = s.list("order_questions", q -> l(q, "member_id") == l(r.member, "id"));
            qs.sort(Comparator.<JsonObject>comparingLong(q -> l(q, "id")).reversed());
            JsonObject out = paged(qs.stream().map(q -> {
                JsonObject[] oi = Shop.item(s, s(q, "order_product_num"), r.member);
                return o("id", l(q, "id"), "contents", s(q, "contents"), "created_at", s(q, "created_at"),
                        "order_product", Shop.orderProduct(s, r, oi[0], oi[1]), "is_response_opened", bool(q, "opened"),
                        "response", !q.has("response") ? null : o("id", l(q, "id"), "contents", s(q.getAsJsonObject("response"), "contents"),
                                "created_at", s(q.getAsJsonObject("response"), "created_at"),
                                "store", Shop.store(s, r, s.byId("stores", l(Shop.productOfOption(s, l(oi[1], "option_id")), "store_id")))));
            }).collect(Collectors.toList()), r);
            qs.forEach(q -> { if (q.has("response")) q.addProperty("opened", true); });
            return out;
        });
        s.route("GET", "/members/badges/order_product_contacts", MEMBER, r ->
                o("unread_count", s.list("order_questions", q -> l(q, "member_id") == l(r.member, "id") && q.has("response") && !bool(q, "opened")).size()));

        // ---- reviews written by members ----
        s.route("POST", "/api/v1/members/order_products/{s}/order_product_reviews", MEMBER, r -> {
            JsonObject[] oi = Shop.item(s, r.v(1), r.member);
            if (s.find("reviews", x -> r.v(1).equals(s(x, "order_product_num"))) != null) throw new Fail(422, "이미 리뷰를 작성한 주문입니다");
            if (!List.of("ship_done", "confirm").contains(s(oi[1], "status"))) throw new Fail(422, "배송 완료 후 리뷰를 작성할 수 있습니다");
            JsonObject rv = o("id", s.nextId("reviews"), "product_id", Shop.productOfOption(s, l(oi[1], "option_id")).get("id"),
                    "member_id", l(r.member, "id"), "order_product_num", r.v(1), "like_count", 0, "created_at", ApiServer.now(), "photos", 0);
            fillReview(s, r, rv);
            s.all("reviews").add(rv);
            JsonObject pts = s.db.getAsJsonObject("config_vars").getAsJsonObject("review_point");
            int reward = (s(rv, "size") != null && s(rv, "color") != null && s(rv, "shipping") != null ? n(pts, "simple") : 0) // as the write dialog adds them
                    + (s(rv, "content") != null && s(rv, "content").length() >= 10 ? n(pts, "content") : 0) + (arr(rv, "photo_urls").size() > 0 ? n(pts, "photo") : 0);
            r.member.addProperty("point", n(r.member, "point") + reward);
            arr(r.member, "points").add(o("id", s.seq(), "created_at", ApiServer.now(), "message", "리뷰 작성 적립", "value", reward, "price", 0));
            return ok(reviewBody(rv));
        });
        s.route("PUT", "/api/v1/members/order_products/{s}/order_product_reviews/{n}", MEMBER, r -> {
            JsonObject rv = s.need("reviews", r.id(2));
            if (l(rv, "member_id") != l(r.member, "id") || !r.v(1).equals(s(rv, "order_product_num"))) throw new Fail(404, "review not found");
            fillReview(s, r, rv);
            rv.addProperty("updated_at", ApiServer.now());
            return ok(reviewBody(rv));
        });

        // ---- coupons ----
        s.route("GET", "/discount_coupons", ANY, r -> {
            Long pid = r.lng("product_id");
            List<JsonObject> cs = s.list("coupons", c -> (pid == null || arr(c, "product_ids").size() == 0 || hasLong(arr(c, "product_ids"), pid))
                    && (!r.flag("issuable") || (s(c, "code") == null && issuable(r, c))));
            return paged(cs.stream().map(c -> Shop.coupon(s, c)).collect(Collectors.toList()), r);
        });
        s.route("GET", "/discount_coupons/check_issuable", ANY, r -> {
            JsonObject out = new JsonObject();
            for (String id : r.ps("ids[]")) {
                JsonObject c = s.need("coupons", Long.parseLong(id));
                out.add(id, o("status", issuable(r, c) ? "issuable" : "issued"));
            }
            return payload(out);
        });
        s.route("POST", "/discount_coupons/issue", MEMBER, r -> {
            String id = r.b("id"), code = r.b("code");
            if (id == null && code == null) throw new Fail(422, "쿠폰 코드를 입력해 주세요");
            JsonObject c = id != null ? s.byId("coupons", Catalogue.parse(id, 0)) : s.find("coupons", x -> code.trim().equalsIgnoreCase(s(x, "code")));
            if (c == null) throw new Fail(422, "존재하지 않는 쿠폰 코드입니다");
            if (!issuable(r, c)) throw new Fail(422, "이미 발급받은 쿠폰입니다");
            JsonObject ic = o("id", s.seq(), "coupon_id", l(c, "id"), "created_at", ApiServer.now(), "is_used", false);
            arr(r.member, "issued_coupons").add(ic);
            return payload(Shop.myCoupon(s, ic));
        });
        s.route("GET", "/api/v1/discount_coupons/{n}/products", ANY, r -> couponProducts(s, r, Integer.MAX_VALUE));
        s.route("GET", "/api/v1/discount_coupons/{n}/md_pick", ANY, r -> couponProducts(s, r, 4));
        s.route("GET", "/members/issued_discount_coupons", MEMBER, r -> {
            List<JsonObject> ics = objs(arr(r.member, "issued_coupons"));
            ics.sort(Comparator.<JsonObject, Boolean>comparing(x -> bool(x, "is_used")).thenComparing(Shop.byStr("created_at").reversed()));
            return paged(ics.stream().map(x -> Shop.myCoupon(s, x)).collect(Collectors.toList()), r);
        });
        s.route("GET", "/members/issued_discount_coupons/possible_coupons", MEMBER, r -> {
            JsonArray out = new JsonArray();
            for (long id : Routes.distinct(longs((JsonArray) j(r.ps("product_option_ids[]")))))
                out.add(o("product_option_id", id, "issued_discount_coupon_ids", usable(r).stream().filter(ic -> applies(s, ic, id))
                        .map(ic -> l(ic, "id")).collect(Collectors.toList())));
            return payload(out);
        });
        s.route("GET", "/members/issued_discount_coupons/{n}/calculate_discount_price", MEMBER, r -> {
            JsonObject ic = usable(r).stream().filter(x -> l(x, "id") == r.id(1)).findFirst().orElseThrow(() -> new Fail(422, "사용할 수 없는 쿠폰입니다"));
            List<Long> ids = longs((JsonArray) j(r.ps("product_option_ids[]")));
            List<Long> fit = ids.stream().filter(id -> applies(s, ic, id)).collect(Collectors.toList());
            int d = discount(s, ic, fit);
            if (d <= 0) throw new Fail(422, "쿠폰 사용 조건에 맞지 않는 주문입니다", o("issued_discount_coupon_id", l(ic, "id")));
            JsonArray out = new JsonArray();
            List<Long> distinct = Routes.distinct(fit);
            int left = d; // the last option takes what the rounding left, so the shares add up to the discount
            for (long id : distinct) {
                int share = id == distinct.get(distinct.size() - 1) ? left : d * n(Shop.productOfOption(s, id), "price") * (int) fit.stream().filter(x -> x == id).count() / total(s, fit);
                left -= share;
                out.add(o("product_option_id", id, "value", share));
            }
            return ok(o("payload", out, "issued_discount_coupon_id", l(ic, "id")));
        });
    }

    static String won(int v) { return NumberFormat.getIntegerInstance(Locale.KOREA).format(v) + "원"; }

    static List<Long> longs(JsonArray a) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : a) out.add(Long.parseLong(e.getAsString()));
        return out;
    }

    static JsonObject myOrder(ApiServer s, Req r) {
        JsonObject order = Shop.order(s, r.v(1));
        if (order == null || l(order, "member_id") != l(r.member, "id")) throw new Fail(404, "order " + r.v(1) + " not found");
        return order;
    }

    /** [order, item] of the asking member, newest first. */
    static List<JsonObject[]> myItems(ApiServer s, Req r) {
        List<JsonObject> orders = s.list("orders", x -> l(x, "member_id") == l(r.member, "id"));
        orders.sort(Shop.byStr("created_at").reversed());
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject order : orders) for (JsonObject it : objs(arr(order, "items"))) out.add(new JsonObject[]{order, it});
        return out;
    }

    static boolean issuable(Req r, JsonObject c) {
        if (r.member == null) return true;
        long had = objs(arr(r.member, "issued_coupons")).stream().filter(x -> l(x, "coupon_id") == l(c, "id")).count();
        return had < Math.max(1, n(c, "issue_limit_per_member"));
    }

    static List<JsonObject> usable(Req r) {
        return objs(arr(r.member, "issued_coupons")).stream().filter(x -> !bool(x, "is_used")).collect(Collectors.toList());
    }

    static boolean applies(ApiServer s, JsonObject issued, long optionId) {
        JsonArray only = arr(s.byId("coupons", l(issued, "coupon_id")), "product_ids");
        return only.size() == 0 || hasLong(only, optionId / 10);
    }

    static int total(ApiServer s, List<Long> optionIds) {
        return optionIds.stream().mapToInt(id -> n(Shop.productOfOption(s, id), "price")).sum();
    }

    /** The coupon's discount on these options (0 when its minimum price is not met). */
    static int discount(ApiServer s, JsonObject issued, List<Long> optionIds) {
        JsonObject c = s.byId("coupons", l(issued, "coupon_id"));
        int sum = total(s, optionIds);
        if (sum == 0 || sum < n(c, "usable_price_limit_gte")) return 0;
        int d = "rate".equals(s(c, "discount_type")) ? (int) (sum * c.get("discount_value").getAsDouble()) : n(c, "discount_value");
        if (c.has("discount_price_limit_lte") && !c.get("discount_price_limit_lte").isJsonNull()) d = Math.min(d, n(c, "discount_price_limit_lte"));
        return Math.min(d, sum);
    }

    static JsonObject couponProducts(ApiServer s, Req r, int limit) {
        JsonObject c = s.need("coupons", r.id(1));
        List<JsonObject> ps = Routes.products(s, r, p -> arr(c, "product_ids").size() == 0 || hasLong(arr(c, "product_ids"), l(p, "id")), "recommending");
        return Catalogue.withPriceMeta(r, ps.subList(0, Math.min(limit, ps.size())), s);
    }

    /** The fast review's answer codes (models/CreateOrderProductReviewsBody) and the words the app shows for them. */
    static final Map<String, Map<String, String>> ANSWER_WORDS = Map.of(
            "size", Map.of("small", "작네요", "fine", "좋아요", "big", "크네요"),
            "color", Map.of("fine", "비슷해요", "same", "똑같아요", "different", "다르네요"),
            "shipping", Map.of("fine", "괜찮네요", "slow", "느리네요", "fast", "빠르네요"));

    static void fillReview(ApiServer s, Req r, JsonObject rv) {
        JsonElement sat = r.body.get("satisfaction");
        if (sat == null || sat.isJsonNull() || sat.getAsDouble() < 1 || sat.getAsDouble() > 5)
            throw new Fail(422, "별점을 1~5점으로 선택해 주세요", o("order_product_reviews", o("satisfaction", a("별점을 1~5점으로 선택해 주세요"))));
        rv.add("satisfaction", sat);
        for (String k : new String[]{"size", "color", "shipping", "content", "userable_info"}) rv.add(k, j(r.body.get(k)));
        for (String k : ANSWER_WORDS.keySet()) // the app sends the answer's code and reads back its word (models/OrderProductReviews)
            if (s(rv, k) != null && ANSWER_WORDS.get(k).containsKey(s(rv, k))) rv.addProperty(k, ANSWER_WORDS.get(k).get(s(rv, k)));
        rv.add("photo_urls", r.arr("photo_urls"));
        JsonElement ui = r.body.get("userable_info"); // the body sizes given with a review are the member's too (the edit form reads /userable_info)
        if (ui != null && ui.isJsonObject()) for (String k : new String[]{"height", "weight"})
            if (ui.getAsJsonObject().has(k) && !ui.getAsJsonObject().get(k).isJsonNull()) Routes.userableInfo(s, r).add(k, ui.getAsJsonObject().get(k));
    }

    static JsonObject reviewBody(JsonObject rv) {
        return o("satisfaction", rv.get("satisfaction"), "size", rv.get("size"), "color", rv.get("color"), "shipping", rv.get("shipping"),
                "content", rv.get("content"), "photo_urls", arr(rv, "photo_urls"), "images_count", arr(rv, "photo_urls").size() + n(rv, "photos"),
                "userable_info", rv.get("userable_info"));
    }
}
