/*
 * Gson order body; products, message and payment keep their property names as JSON keys, the rest
 * map to snake_case.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class PurchaseBody(
        var products: List<Products>,
        var message: String,
        var payment: String,
        @SerializedName("total_price")
        var totalPrice: String,
        @SerializedName("order_num")
        var orderNum: String,
        @SerializedName("delivery_fee")
        var deliveryFee: String,
        @SerializedName("store_id")
        var storeId: String
) {
    /**
     * One ordered line item, every field a string.
     */
    data class Products(
            var url: String,
            var name: String,
            var qty: String,
            var attrs: String
    )
}
