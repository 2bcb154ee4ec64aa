package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field defaults to an empty string when constructed without it.
 */
data class OrderDeliveryInfoV3Entity(
    @field:c_2("delivery_num")
    val deliveryNum: String = "",

    @field:c_2("delivery_company")
    val deliveryCompany: String = "",

    @field:c_2("delivery_company_code")
    val deliveryCompanyCode: String = "",

    @field:c_2("tracking_url")
    val trackingUrl: String = ""
)
