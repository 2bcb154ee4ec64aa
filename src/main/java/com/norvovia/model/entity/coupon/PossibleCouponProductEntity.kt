package com.norvovia.model.entity.coupon

import com.norvovia.model.entity.CouponV3Entity
import com.google.gson.annotations.SerializedName as c_2

/**
 * couponList is non-null and defaults to an empty list.
 */
data class PossibleCouponProductEntity(
    @c_2("option_id") val optionId: Int,
    @c_2("count") val count: Int,
    @c_2("coupon_list") val couponList: List<CouponV3Entity> = emptyList()
)
