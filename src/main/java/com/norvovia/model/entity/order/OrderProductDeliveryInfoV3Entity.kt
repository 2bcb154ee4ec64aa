package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** Where an ordered product's parcel is: empty until the partner has sent it. */
data class OrderProductDeliveryInfoV3Entity(
    @SerializedName("delivery_num")
    val deliveryNum: String? = null,
    @SerializedName("delivery_company")
    val deliveryCompany: String? = null,
    @SerializedName("tracking_url")
    val trackingUrl: String? = null
) {
    fun isEmpty(): Boolean = deliveryNum.isNullOrEmpty() || deliveryCompany.isNullOrEmpty()
}
