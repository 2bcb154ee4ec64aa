package com.norvovia.model.body

import com.google.gson.JsonObject as k_2

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each instance gets its own new empty list by default.
 */
data class PinBody(
    @JsonName("like_product_info_list") val pinItems: List<PinItem> = mutableListOf()
) {
    /**
     * trackingData defaults to null.
     */
    data class PinItem(
        @JsonName("product_id") val productId: Long,
        @JsonName("tracking_data") val trackingData: k_2? = null
    )
}
