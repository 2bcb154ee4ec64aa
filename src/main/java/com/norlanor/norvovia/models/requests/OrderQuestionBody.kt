/*
 * Gson JSON body for a question tied to an order product number; typeof and contents may be null.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class OrderQuestionBody(
    @SerializedName("order_product_order_num") val orderProductOrderNum: String,
    @SerializedName("typeof") val typeOf: String?,
    @SerializedName("contents") val contents: String?
)
