package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * isSuccess defaults to true, so an omitted flag counts as success; the list fields default to
 * null, not empty.
 */
data class PurchaseResultEntity(
    @c_2("title")
    val title: String = "",

    @c_2("is_success")
    val isSuccess: Boolean = true,

    @c_2("payment_info")
    val paymentInfo: List<List<String>>? = null,

    @c_2("price_info")
    val priceInfo: List<List<String>>? = null,

    @c_2("user_info")
    val userInfo: List<List<String>>? = null,

    @c_2("total_price")
    val totalPrice: List<String>? = null,

    @c_2("original_price")
    val originalPrice: String? = null
)
