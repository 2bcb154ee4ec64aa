package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** The discount one coupon gives one product option. */
data class CalculateDiscountPriceCouponEntity(
    @SerializedName("product_option_id")
    val productOptionId: Int = 0,
    @SerializedName("value")
    val discountValue: Int = 0
)
