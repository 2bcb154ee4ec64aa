/*
 * Holds one question about an ordered product, parsed by Gson. isResponseOpened has no serialized
 * name and is a var, so it can be changed after parsing.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

import java.util.Date

data class OrderQuestion(
    @SerializedName("id")
    val id: Int,
    @SerializedName("contents")
    val contents: String,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("order_product")
    val orderProduct: OrderProducts,
    @SerializedName("response")
    val response: Response?,
    var isResponseOpened: Boolean
)
