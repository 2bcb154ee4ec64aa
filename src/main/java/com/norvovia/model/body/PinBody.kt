/*
 * Gson request body listing liked products by id. The list defaults to empty, and each item may
 * carry optional tracking JSON.
 */
package com.norvovia.model.body

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

data class PinBody(
    @SerializedName("like_product_info_list") val pinItems: List<PinItem> = mutableListOf()
) {
    data class PinItem(
        @SerializedName("product_id") val productId: Long,
        @SerializedName("tracking_data") val trackingData: JsonObject? = null
    )
}
