/*
 * Gson-mapped outcome of a purchase: a title, a success flag defaulting to true, and optional
 * tables of display strings.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PurchaseResultEntity(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("is_success")
    val isSuccess: Boolean = true,

    @SerializedName("payment_info")
    val paymentInfo: List<List<String>>? = null,

    @SerializedName("price_info")
    val priceInfo: List<List<String>>? = null,

    @SerializedName("user_info")
    val userInfo: List<List<String>>? = null,

    @SerializedName("total_price")
    val totalPrice: List<String>? = null,

    @SerializedName("original_price")
    val originalPrice: String? = null
)
