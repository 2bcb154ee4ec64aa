/*
 * Member routes of the stand-in REST back end (see ApiServer): sign-up/sign-in, account, SMS
 * verification, social accounts, shipping infos, refund account, special-price topics, points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.ApiServer.ANY;
import static stubserver.ApiServer.MEMBER;
import static stubserver.ApiServer.OPEN;
import static stubserver.Http.*;

final class Members {
    private Members() {}

    static void register(ApiServer s) {
        s.route("POST", "/members/auth/sign_in", ANY, r -> {
            String email = r.b("email"), pw = r.b("password");
            if (email == null || pw == null) throw new Fail(422, "이메일과 비밀번호를 입력해 주세요").with("errors", a("이메일과 비밀번호를 입력해 주세요"));
            JsonObject m = s.find("members", x -> email.equalsIgnoreCase(s(x, "email")));
            if (m == null || !pw.equals(s(m, "password")))
                throw new Fail(422, "이메일 또는 비밀번호가 올바르지 않습니다").with("errors", a("이메일 또는 비밀번호가 올바르지 않습니다"));
            return Shop.member(s, m);
        });
        s.route("POST", "/members/auth", ANY, r -> {
            String email = r.b("email"), pw = r.b("password"), pw2 = r.b("password_confirmation");
            JsonObject errors = o();
            if (email == null || !email.contains("@")) errors.add("email", a("올바른 이메일을 입력해 주세요"));
            else if (s.find("members", x -> email.equalsIgnoreCase(s(x, "email"))) != null) errors.add("email", a("이미 가입된 이메일입니다"));
            if (pw == null || pw.length() < 6) errors.add("password", a("비밀번호는 6자 이상이어야 합니다"));
            if (pw != null && !pw.equals(pw2)) errors.add("password_confirmation", a("비밀번호가 일치하지 않습니다"));
            if (errors.size() > 0) throw new Fail(422, "입력한 내용을 확인해 주세요").with("errors", errors);
            JsonObject m = o("id", s.nextId("members"), "email", email, "password", pw, "login_token", s.token(),
                    "phone_number", r.b("phone_number"), "gender_id", r.user == null ? null : r.user.get("gender_id"),
                    "created_at", ApiServer.now(), "level", 1, "point", 0,
                    "confirm_marketing_sms_at", Http.bool(r.body, "confirm_marketing_sms") ? ApiServer.now() : null);
            s.all("members").add(m);
            return Shop.member(s, m);
        });
        s.route("GET", "/member", MEMBER, r -> Shop.member(s, r.member));
        s.route("PATCH", "/member", MEMBER, r -> {
            if (r.b("gender_id") != null) r.member.addProperty("gender_id", r.b("gender_id"));
            if (r.b("phone_number") != null) r.member.addProperty("phone_number", ApiServer.digits(r.b("phone_number")));
            if (r.body.has("confirm_marketing_sms"))
                r.member.add("confirm_marketing_sms_at", j(Http.bool(r.body, "confirm_marketing_sms") ? ApiServer.now() : null));
            return payload(Shop.member(s, r.member));
        });
        s.route("PATCH", "/members/change_password", MEMBER, r -> {
            String cur = r.b("current_password"), pw = r.need("password");
            if (s(r.member, "password") != null && !s(r.member, "password").equals(cur)) throw new Fail(422, "현재 비밀번호가 올바르지 않습니다");
            if (pw.length() < 6) throw new Fail(422, "비밀번호는 6자 이상이어야 합니다");
            if (!pw.equals(r.b("password_confirmation"))) throw new Fail(422, "비밀번호가 일치하지 않습니다");
            r.member.addProperty("password", pw);
            return ok(o("member", Shop.member(s, r.member)));
        });
        s.route("POST", "/members/auth/password", ANY, r -> {
            String email = r.need("email");
            if (s.find("members", x -> email.equalsIgnoreCase(s(x, "email"))) == null) throw new Fail(422, "이 이메일로 가입된 계정이 없습니다");
            // The address is only recorded in password_mails for tests to read; no mail is sent,
            // though the answer tells the user a reset link went out.
            arr(s.db, "password_mails").add(email);
            // The app shows this body to the user as it comes (PasswordResetPresenter).
            return new Resp(200, email + "(으)로 비밀번호 재설정 링크를 보냈습니다", "text/plain; charset=utf-8");
        });
        s.route("POST", "/members/auth/withdraws", MEMBER, r -> {
            s.all("members").remove(r.member);
            return ok(o());
        });
        s.route("POST", "/members/social_accounts", MEMBER, r -> {
            JsonArray a = arr(r.member, "social_accounts");
            String provider = r.need("provider");
            if (!a.contains(j(provider))) a.add(provider);
            if (r.b("provider_token") != null) r.member.addProperty(provider + "_token", r.b("provider_token"));
            return ok(o("member", Shop.member(s, r.member)));
        });
        s.route("DELETE", "/members/social_accounts", MEMBER, r -> {
            arr(r.member, "social_accounts").remove(j(r.need("provider")));
            r.member.remove(r.need("provider") + "_token");
            return ok(o("member", Shop.member(s, r.member)));
        });
        s.route("POST", "/api/v1/social_accounts", ANY, r -> {
            // The token stands for one user of the provider; the e-mail that user shares is what the
            // provider says (a test tells the server through setSocialEmail), or the one typed in.
            String provider = r.need("provider"), token = r.need("provider_token"), phone = r.b("phone_number");
            JsonObject m = s.find("members", x -> token.equals(s(x, provider + "_token")));
            if (m != null) return ok(o("payload", Shop.member(s, m), "meta", o("is_already_registered", true)));
            String email = r.b("email") != null ? r.b("email") : s.socialEmails.get(provider + ":" + token);
            boolean taken = email != null && s.find("members", x -> email.equalsIgnoreCase(s(x, "email"))) != null;
            if (taken || email == null || phone == null)
                throw new Fail(422, taken ? "이미 가입된 이메일입니다" : "회원가입 후 계정을 연결해 주세요",
                        o("email", email, "verified_phone_number", false, "meta", o("is_already_registered", taken)));
            m = o("id", s.nextId("members"), "email", email, "password", null, "login_token", s.token(), "phone_number", ApiServer.digits(phone),
                    "gender_id", null, "created_at", ApiServer.now(), "level", 1, "point", 0, "social_accounts", a(provider), provider + "_token", token,
                    "confirm_marketing_sms_at", Http.bool(r.body, "confirm_marketing_sms") ? ApiServer.now() : null);
            s.all("members").add(m);
            return ok(o("payload", Shop.member(s, m), "meta", o("is_already_registered", false)));
        });

        // ---- SMS verification: one code per request, read by the test's SMS stand-in ----
        s.route("POST", "/api/v1/sms_auth", ANY, r -> {
            String phone = ApiServer.digits(r.need("phone_number"));
            if (phone.length() < 10) throw new Fail(422, "올바른 휴대폰 번호를 입력해 주세요");
            String code = s.code4();
            s.smsCodes.put(phone, code);
            s.smsMessages.put(phone, "<#> [Norvovia] Your verification code is [" + code + "]\n" + String.valueOf(r.b("app_hash")));
            return ok(o("meta", o("notice", null)));
        });
        s.route("POST", "/api/v1/sms_auth/verify", ANY, r -> {
            String phone = ApiServer.digits(r.need("phone_number"));
            checkCode(s, phone, r.need("verification_code"));
            s.verifiedPhones.add(phone);
            return ok(o("meta", o("notice", null)));
        });
        s.route("GET", "/api/v1/sms_auth/find_email", ANY, r -> {
            String phone = ApiServer.digits(r.p("phone_number"));
            if (phone == null || r.p("verification_code") == null) throw new Fail(422, "phone_number and verification_code are needed");
            checkCode(s, phone, r.p("verification_code"));
            JsonObject m = s.find("members", x -> phone.equals(ApiServer.digits(s(x, "phone_number"))));
            if (m == null) throw new Fail(422, "이 휴대폰 번호로 가입된 계정이 없습니다");
            return payload(o("email", s(m, "email"), "created_at", s(m, "created_at"),
                    "login_type", arr(m, "social_accounts").size() > 0 ? arr(m, "social_accounts").get(0).getAsString() : "email"));
        });

        // ---- refund account ----
        s.route("GET", "/members/refund_accounts", MEMBER, r -> {
            JsonElement ra = r.member.get("refund_account");
            return ok(o("refund_account", ra == null || ra.isJsonNull() ? o() : ra)); // none: an account with no field set (RefundAccount.isAllDataNull)
        });
        s.route("PUT", "/members/refund_accounts", MEMBER, r -> {
            r.member.add("refund_account", o("name", r.need("name"), "bank", r.need("bank"), "account", r.need("account")));
            return ok(o("refund_account", r.member.get("refund_account")));
        });
        s.route("DELETE", "/members/refund_accounts", MEMBER, r -> { r.member.remove("refund_account"); return ok(o()); });

        // ---- special price topics (asked at start, by user or member) ----
        s.route("GET", "/api/v1/members/today_special_price_notification_topics", ANY, r -> {
            JsonObject sub = subscription(s, r);
            JsonObject t = s.db.getAsJsonObject("special_price_topics");
            return payload(o("store_topics", topics(arr(t, "store_topics"), arr(sub, "store_topics")),
                    "category_topics", topics(arr(t, "category_topics"), arr(sub, "category_topics")),
                    "is_subscribed", arr(sub, "store_topics").size() > 0 && arr(sub, "category_topics").size() > 0)); // as the sheet counts it: both chosen
        });
        s.route("PUT", "/api/v1/members/today_special_price_notification_topics", ANY, r -> {
            JsonObject sub = subscription(s, r);
            sub.add("store_topics", r.arr("store_topics"));
            sub.add("category_topics", r.arr("category_topics"));
            sub.addProperty("gender_id", r.b("gender_id"));
            return ok(sub.deepCopy());
        });
        s.route("GET", "/api/v1/members/private_sales", MEMBER, r -> {
            JsonObject c = s.byId("coupons", s.privateSaleCoupon);
            boolean issued = objs(arr(r.member, "issued_coupons")).stream().anyMatch(x -> l(x, "coupon_id") == s.privateSaleCoupon);
            List<JsonObject> ps = Routes.products(s, r, p -> Http.bool(p, "special"), "recommending");
            String img = s.img("private_sale");
            return ok(o("payload", o("id", 1, "start_time", "2026-12-01T00:00:00.000", "end_time", "2027-01-31T23:59:59.000", "title", "회원 전용 세일",
                            "discount_coupon", Shop.coupon(s, c), "images", o("already_issued_discount_coupon_true", img, "already_issued_discount_coupon_false", img,
                                    "required_verify_phone_number_true", img, "is_purchased_true", img, "is_purchased_overlay", img),
                            "products", Routes.views(s, r, ps)),
                    "meta", o("required_verify_phone_number", s(r.member, "phone_number") == null, "already_issued_discount_coupon", issued,
                            "is_purchased", s.find("orders", x -> l(x, "member_id") == l(r.member, "id")) != null)));
        });

        // ---- shipping infos ----
        s.route("GET", "/api/v1/members/shipping_infos", MEMBER, r -> {
            List<JsonObject> all = objs(arr(r.member, "shipping_infos"));
            return payload(o("latests", all.stream().filter(x -> s(x, "info_alias") == null).collect(Collectors.toList()),
                    "aliases", all.stream().filter(x -> s(x, "info_alias") != null).collect(Collectors.toList())));
        });
        s.route("POST", "/api/v1/members/shipping_infos", MEMBER, r -> {
            JsonObject info = shippingInfo(s, r, null);
            arr(r.member, "shipping_infos").add(info);
            return payload(info);
        });
        s.route("POST", "/api/v1/members/shipping_infos/latest", MEMBER, r -> {
            JsonArray all = arr(r.member, "shipping_infos");
            JsonObject info = shippingInfo(s, r, null);
            info.add("info_alias", null);
            for (int i = all.size() - 1; i >= 0; i--) if (s(all.get(i).getAsJsonObject(), "info_alias") == null) all.remove(i);
            all.add(info);
            return payload(info);
        });
        s.route("PUT", "/api/v1/members/shipping_infos/{n}", MEMBER, r -> {
            JsonObject old = shipping(r);
            JsonObject info = shippingInfo(s, r, l(old, "id"));
            for (String k : info.keySet()) old.add(k, info.get(k));
            return payload(old);
        });
        s.route("DELETE", "/api/v1/members/shipping_infos/{n}", MEMBER, r -> { arr(r.member, "shipping_infos").remove(shipping(r)); return ok(o()); });

        // ---- points ----
        s.route("GET", "/members/order_points/detail", MEMBER, r -> {
            int level = n(r.member, "level"), point = n(r.member, "point");
            return o("level", level, "level_score", level * 100, "points_to_next_level", 100, "point", point,
                    "last_2_years_price", spent(s, r), "points_to_will_expire", 0);
        });
        s.route("GET", "/members/order_points/simple", MEMBER, r -> {
            int level = n(r.member, "level");
            JsonElement color = s.db.getAsJsonObject("config_vars").getAsJsonObject("level_color").get(String.valueOf(level));
            return o("point", n(r.member, "point"), "level", level, "color", color, "level_point_rate", rate(r.member), "next_level_percent", 40);
        });
        s.route("GET", "/members/order_points", MEMBER, r -> {
            List<JsonObject> h = objs(arr(r.member, "points"));
            java.util.Collections.reverse(h);
            return page(h, r, 20).get("items");
        });
        s.route("GET", "/members/order_points/valid", MEMBER, r -> {
            int want;
            try { want = Integer.parseInt(r.p("consumed_point").trim()); } catch (RuntimeException e) { throw new Fail(422, "consumed_point is not a number"); }
            int have = n(r.member, "point"), price = -r.i("discount_price", 0); // the coupon discount, off the options' price
            for (String id : r.ps("option_ids[]")) price += n(Shop.productOfOption(s, Long.parseLong(id)), "price");
            int max = Math.min(have, price);
            boolean okay = want >= 0 && want <= max;
            return o("status", okay ? "success" : "fail", "message", okay ? null : "최대 " + max + "P까지 사용할 수 있습니다",
                    "consumed_point", okay ? want : max, "is_max_point", want >= max);
        });
        s.route("GET", "/products/order_points/by_level", MEMBER, r -> {
            int paid = -r.i("discount_price", 0); // coupon and points, off every unit sent (one product_id per unit)
            for (String id : r.ps("product_ids[][product_id]")) paid += n(s.need("products", Long.parseLong(id)), "price");
            return o("point", Math.max(0, paid) * rate(r.member) / 100, "level", n(r.member, "level"));
        });
        s.route("GET", "/products/order_points/range", ANY, r -> {
            JsonObject p = s.need("products", Long.parseLong(r.p("product_ids[][product_id]")));
            return o("min_point", n(p, "price") / 100, "max_point", n(p, "price") * 5 / 100);
        });
    }

    /** The member's earn rate in percent (the points guide prints it with a %). */
    static int rate(JsonObject member) { return n(member, "level"); }

    static void checkCode(ApiServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null) throw new Fail(422, "인증번호를 먼저 요청해 주세요");
        if (!sent.equals(code.trim())) throw new Fail(422, "인증번호가 올바르지 않습니다");
    }

    static JsonObject subscription(ApiServer s, Req r) {
        JsonObject ua = s.userable(r);
        if (!ua.has("special_price")) ua.add("special_price", o("store_topics", a(), "category_topics", a()));
        return ua.getAsJsonObject("special_price");
    }

    static JsonArray topics(JsonArray all, JsonArray chosen) {
        JsonArray out = new JsonArray();
        for (JsonObject t : objs(all)) {
            JsonObject v = t.deepCopy();
            v.addProperty("is_selected", chosen.contains(t.get("value")));
            out.add(v);
        }
        return out;
    }

    static JsonObject shipping(Req r) {
        return objs(arr(r.member, "shipping_infos")).stream().filter(x -> l(x, "id") == r.id(1)).findFirst()
                .orElseThrow(() -> new Fail(404, "shipping info " + r.v(1) + " not found"));
    }

    static JsonObject shippingInfo(ApiServer s, Req r, Long id) {
        JsonElement addr = r.body.get("address");
        if (addr == null || !addr.isJsonObject() || s(addr.getAsJsonObject(), "main") == null) throw new Fail(422, "address is missing");
        int next = 1;
        for (JsonObject x : objs(arr(r.member, "shipping_infos"))) next = Math.max(next, n(x, "id") + 1);
        return o("id", id != null ? id : next, "name", r.need("name"), "phone_number", ApiServer.digits(r.need("phone_number")),
                "address", addr, "message", r.b("message"), "info_alias", r.b("info_alias"));
    }

    static int spent(ApiServer s, Req r) {
        int total = 0;
        for (JsonObject order : s.list("orders", x -> l(x, "member_id") == l(r.member, "id") && x.has("paid_at") && !x.get("paid_at").isJsonNull()))
            for (JsonObject it : objs(arr(order, "items"))) total += Shop.itemPrice(s, it);
        return total;
    }
}
