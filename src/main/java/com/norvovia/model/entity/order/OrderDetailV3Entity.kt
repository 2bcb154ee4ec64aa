package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** One order's detail: its payment and its ordered products. */
data class OrderDetailV3Entity(
    @SerializedName("order_num")
    val orderNum: String = "",
    @SerializedName("order_payment")
    val orderPayment: OrderPaymentV3Entity? = null,
    @SerializedName("order_products")
    val orderProductList: List<OrderDetailProductsV3Entity> = emptyList()
)
