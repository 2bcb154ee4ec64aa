/*
 * Gson-mapped prepared-order data: an optional auto-applied coupon, the option ids under
 * require_pccc_option_ids (an empty list by default) and an optional Toss Payments payment object,
 * inside a JSendDataEntity of JSendMetaEntity.
 */
package com.norvovia.model.entity

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName

data class PreparedOrderInfoV3Entity(
    @field:SerializedName("auto_applied_discount_coupon") val appliedCoupon: PreparedOrderCouponInfoEntity? = null,
    @field:SerializedName("require_pccc_option_ids") val pcccOptionIds: List<Int> = ArrayList(),
    @field:SerializedName("toss_payments_payment_object") val tossPaymentInfo: TossPaymentsPaymentInfo? = null,
) : JSendDataEntity<JSendMetaEntity>() {

    /**
     * Every property is non-nullable and has no default, so all five keys are expected whenever
     * this object is present.
     */
    data class TossPaymentsPaymentInfo(
        @field:SerializedName("client_key") val clientKey: String,
        @field:SerializedName("amount") val amount: Int,
        @field:SerializedName("order_name") val orderName: String,
        @field:SerializedName("customer_key") val customerKey: String,
        @field:SerializedName("app_scheme") val appScheme: String,
    )

}
