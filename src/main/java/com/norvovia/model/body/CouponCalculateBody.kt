/*
 * Gson request body listing order products for a coupon calculation, each pairing an option and
 * count with one coupon id.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class CouponCalculateBody(
    @SerializedName("order_product_list")
    val list: List<CouponCalculateItemBody> = emptyList()
) {
    /**
     * Every item requires a coupon id.
     */
    data class CouponCalculateItemBody(
        @SerializedName("option_id")
        val optionId: Int,
        @SerializedName("count")
        val count: Int,
        @SerializedName("coupon_id")
        val couponId: Int
    )
}
