package com.norvovia.model.query

/** Query of a coupon list: only issuable coupons, or those of one product. */
class CouponQueryParams : PagingQueryMap() {

    var issuable: Boolean? = null
        set(value) {
            remove("issuable")
            value?.let { put("issuable", it) }
            field = value
        }

    var productId: Long? = null
        set(value) {
            remove("product_id")
            value?.let { put("product_id", it) }
            field = value
        }
}
