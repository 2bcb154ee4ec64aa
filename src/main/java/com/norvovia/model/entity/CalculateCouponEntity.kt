package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.coupon.CalculateCouponProductEntity

/** The server's coupon calculation: totals, each product's discount, or why it failed. */
data class CalculateCouponEntity(
    @SerializedName("total_price") val totalPrice: Int = 0,
    @SerializedName("total_discounted_coupon_price") val totalDiscountedCouponPrice: Int = 0,
    @SerializedName("products") val list: List<CalculateCouponProductEntity> = emptyList(),
    @SerializedName("failed_reason") val failedReason: String? = null
)
