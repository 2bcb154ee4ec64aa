/*
 * Gson request body that ties an inquiry to an order product number, with optional type and
 * contents.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class CreateOrderQuestionBody(
    @SerializedName("order_product_order_num")
    val orderProductOrderNum : String,
    @SerializedName("typeof")
    val typeOf : String?,
    @SerializedName("contents")
    val contents : String?
)
// 문의 생성 바디
