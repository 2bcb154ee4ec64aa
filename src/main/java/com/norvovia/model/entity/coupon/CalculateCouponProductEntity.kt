package com.norvovia.model.entity.coupon

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except failedReason is required; failedReason stays null unless supplied.
 */
data class CalculateCouponProductEntity(
    @c_2("option_id") val optionId: Int,
    @c_2("count") val count: Int,
    @c_2("coupon_id") val couponId: Int,
    @c_2("price") val price: Int,
    @c_2("discounted_coupon_price") val discountedCouponPrice: Int,
    @c_2("discounted_price") val discountedPrice: Int,
    @c_2("failed_reason") val failedReason: String? = null,
)
