/*
 * Holds an order's shipment tracking details as read by Gson: tracking number, carrier name and
 * code, and tracking URL, each defaulting to an empty string.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderDeliveryInfoV3Entity(
    @field:SerializedName("delivery_num")
    val deliveryNum: String = "",

    @field:SerializedName("delivery_company")
    val deliveryCompany: String = "",

    @field:SerializedName("delivery_company_code")
    val deliveryCompanyCode: String = "",

    @field:SerializedName("tracking_url")
    val trackingUrl: String = ""
)
