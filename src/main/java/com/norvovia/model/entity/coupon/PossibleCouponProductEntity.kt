/*
 * Gson model that pairs an order line's option and quantity with the list of coupons it can take.
 */
package com.norvovia.model.entity.coupon

import com.norvovia.model.entity.CouponV3Entity
import com.google.gson.annotations.SerializedName

data class PossibleCouponProductEntity(
    @SerializedName("option_id") val optionId: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("coupon_list") val couponList: List<CouponV3Entity> = emptyList()
)
