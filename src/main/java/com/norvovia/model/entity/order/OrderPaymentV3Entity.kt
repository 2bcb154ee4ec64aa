package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The payment of one order. */
data class OrderPaymentV3Entity(
    @SerializedName("pay_method_text")
    val payMethodText: String? = null,
    @SerializedName("pay_status_text")
    val payStatusText: String? = null,
    @SerializedName("paid_at")
    val paidAt: Date? = null,
    @SerializedName("total_price")
    val totalPrice: Int = 0,
    @SerializedName("consumed_point")
    val consumedPoint: Int = 0,
    @SerializedName("discounted_coupon_price")
    val discountedCouponPrice: Int = 0,
    @SerializedName("paid_price")
    val paidPrice: Int = 0,
    @SerializedName("order_product_count")
    val orderProductCount: Int = 0
)
