/*
 * Gson body that pairs a type string with product ids serialized as ids.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class PinDeleteRequestBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("ids")
    val productIds: List<Long>
)
