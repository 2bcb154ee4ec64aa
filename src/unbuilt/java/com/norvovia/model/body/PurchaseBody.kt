/*
 * Gson body for an order holding products, message, payment, total price, order number, delivery
 * fee and store id, with every scalar field a mutable string.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class PurchaseBody (
    @SerializedName("products")
    var products: List<Products>,

    @SerializedName("message")
    var message: String,

    @SerializedName("payment")
    var payment: String,

    @SerializedName("total_price")
    var totalPrice: String,

    @SerializedName("order_num")
    var orderNum: String,


    @SerializedName("delivery_fee")
    var deliveryFee: String,


    @SerializedName("store_id")
    var storeId: String
){
    /**
     * The url, name, quantity and attributes of each product are strings, so qty is sent as text.
     */
    data class Products (
        @SerializedName("url")
        var url: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("qty")
        var qty: String,

        @SerializedName("attr")
        var attrs: String
    )
}
