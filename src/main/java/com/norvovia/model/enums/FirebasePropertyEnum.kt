/*
 * Pairs each property constant with a snake_case key: LAST_ entries key recently seen items or
 * queries, USER_ entries key user attributes and counts, and ORDER_ entries key order counts by
 * stage. Keys differ from constant names in places; for example, USER_GENDER uses unique_gender.
 */
package com.norvovia.model.enums

enum class FirebasePropertyEnum(val value: String) {
    LAST_SEEN_PRODUCT("last_seen_product_id"),
    LAST_SEEN_STORE("last_seen_store_id"),
    LAST_SEEN_COORDI("last_seen_coordi_id"),
    LAST_SEARCH_QUERY("last_search_query"),
    LAST_SEEN_MAIN_CATEGORY("last_seen_category"),
    LAST_SEEN_SUB_CATEGORY("last_seen_sub_category"),
    USER_GENDER("unique_gender"),
    REQUEST_GENDER("gender"),
    USER_TYPE("userable_type"),
    USER_ID("userable_id"),
    USER_LEVEL("level"),
    USER_POINTS("points"),
    USER_COUPONS("coupon_counts"),
    USER_CARTS("cart_count"),
    USER_PINS("pin_count"),
    USER_COORDI("coordi_count"),
    USER_STORES("store_count"),
    ORDER_PAY_COUNT("order_pay_count"),
    ORDER_WAIT_COUNT("order_wait_count"),
    ORDER_ING_COUNT("order_ing_count"),
    ORDER_DONE_COUNT("order_done_count"),
    ORDER_CLAIM_COUNT("order_claim_count"),
    AB_TEST_ATTRIBUTE("ab_test_attribute");
}
