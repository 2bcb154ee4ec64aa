/*
 * Gson model of one order line after coupon calculation: option, quantity, applied coupon, the
 * three price figures and an optional failure reason.
 */
package com.norvovia.model.entity.coupon

import com.google.gson.annotations.SerializedName

data class CalculateCouponProductEntity(
    @SerializedName("option_id") val optionId: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("coupon_id") val couponId: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("discounted_coupon_price") val discountedCouponPrice: Int,
    @SerializedName("discounted_price") val discountedPrice: Int,
    @SerializedName("failed_reason") val failedReason: String? = null,
)
