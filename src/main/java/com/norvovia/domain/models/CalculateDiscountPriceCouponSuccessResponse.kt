/*
 * Holds a discount coupon calculation result: a payload list and the issued coupon id, which
 * default to an empty list and zero.
 */
package com.norvovia.domain.models

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity
import com.norvovia.model.entity.CalculateDiscountPriceCouponEntity

data class CalculateDiscountPriceCouponSuccessResponse(
    @SerializedName("payload")
    val payload:List<CalculateDiscountPriceCouponEntity> = listOf(),
    @SerializedName("issued_discount_coupon_id")
    val issuedDiscountCouponId:Int = 0
):JSendDataEntity<JSendMetaEntity>()
