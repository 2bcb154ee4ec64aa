/*
 * Carries only the issued coupon id, defaulting to zero, as the data of a discount price error
 * reply.
 */
package com.norvovia.domain.models

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity

data class CalculateDiscountPriceErrorResponse(
    @SerializedName("issued_discount_coupon_id")
    val issuedDiscountCouponId:Int = 0
):JSendDataEntity<JSendMetaEntity>()
