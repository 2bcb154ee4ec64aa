/*
 * Gson maps an order member's product number, body sizes and chosen product option to this class.
 * The option is nested as orderProduct.option and stores positions with a selected count.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class OrderMemberInfoEntity(
    @SerializedName("order_product_num")
    val orderNum: String,

    @SerializedName("sizes")
    val sizes: Sizes,

    @SerializedName("order_product")
    val orderProduct: OrderProduct
) {
    data class OrderProduct(
        @SerializedName("option")
        val option: Options
    )

    /**
     * If positions is omitted in a constructor call, it defaults to an empty list.
     */
    data class Options(
        @SerializedName("positions")
        val positions: List<String> = emptyList(),

        @SerializedName("selected_count")
        val selectedCount: Int
    )

    /**
     * Each measurement is nullable and defaults to null, so any of them can be absent.
     */
    data class Sizes(
        @SerializedName("height")
        val height: Int? = null,

        @SerializedName("weight")
        val weight: Int? = null,

        @SerializedName("size")
        val size: Int? = null
    )
}
