/*
 * Property keys for user attributes and counts, held in label. USER_GENDER and REQUEST_GENDER are
 * separate keys, and no lookup from a string back to a constant is defined.
 */
package com.norlanor.norvovia.analytics

enum class UserProperty(val label:String){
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
    ORDER_CLAIM_COUNT("order_claim_count")
}
