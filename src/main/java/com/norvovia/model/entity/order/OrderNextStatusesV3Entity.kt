/*
 * Gson model for one possible next order status: a status value, its display text and an optional
 * action.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderNextStatusesV3Entity(
    @SerializedName("status")
    val status: String = "",

    @SerializedName("text")
    val text: String = "",

    @SerializedName("action")
    val action: OrderActionV3Entity? = null
)
