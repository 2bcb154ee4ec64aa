/*
 * Pairs an issued discount coupon id with a list of option ids. Both fields default to null.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PreparedOrderCouponInfoEntity(
    @SerializedName("issued_discount_coupon_id")
    val issuedDiscountCouponId: Int? = null,
    @SerializedName("option_ids")
    val optionIds: List<Int>? = null
)
