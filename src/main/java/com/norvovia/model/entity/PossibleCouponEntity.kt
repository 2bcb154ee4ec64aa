/*
 * Pairs a product option id with the ids of issued discount coupons, read from JSON.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PossibleCouponEntity(
    @SerializedName("product_option_id")
    val productOptionId: Int,
    @SerializedName("issued_discount_coupon_ids")
    val issuedDiscountCouponIds: List<Int> = listOf()
)
