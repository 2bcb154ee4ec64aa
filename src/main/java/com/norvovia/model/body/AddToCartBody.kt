/*
 * Gson request body that lists cart options to add, each with an option id, a count and optional
 * tracking JSON, sent under option_info_list.
 */
package com.norvovia.model.body

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AddToCartBody(
    @SerializedName("option_info_list")
    val list: List<CartItemBody> = arrayListOf()
) {
    /**
     * Omitting trackingData leaves it null.
     */
    data class CartItemBody(
        @SerializedName("option_id")
        val optionId: Int,
        @SerializedName("count")
        val count: Int,
        @SerializedName("tracking_data")
        val trackingData: JsonObject? = null
    )
}
