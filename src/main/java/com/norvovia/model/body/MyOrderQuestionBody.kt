package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The order product number is sent as a String, not a number.
 */
data class MyOrderQuestionBody(
    @JsonName("order_product_num") val orderProductNum: String,
    @JsonName("type") val type: String,
    @JsonName("content") val content: String,
)
