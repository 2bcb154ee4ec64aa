/*
 * Gson model of a time-bounded sale with nullable start and end times, a title, an optional coupon
 * and image set, and its products. Every field has a default.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PrivateSale(
    val id: Int = 0,
    @SerializedName("start_time")
    val startTime: Date? = null,
    @SerializedName("end_time")
    val endTime: Date? = null,
    val title: String = "",
    @SerializedName("discount_coupon")
    val discountCoupon: Coupon? = null,
    val images: PrivateSaleImage? = null,
    val products: List<Product> = listOf()
)
