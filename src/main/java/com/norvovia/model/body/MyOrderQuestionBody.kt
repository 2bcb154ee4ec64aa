/*
 * Gson request body pairing an order product number with a question type and its content.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class MyOrderQuestionBody(
    @SerializedName("order_product_num") val orderProductNum: String,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
)
