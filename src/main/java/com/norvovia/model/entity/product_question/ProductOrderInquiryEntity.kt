package com.norvovia.model.entity.product_question

import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

data class ProductOrderInquiryEntity(
        @c_2("id") val id: Int,
        @c_2("typeof") var typeOf: String,
        @c_2("contents") val contents: String,
        @c_2("created_at") val createdAt: Date?,
        @c_2("updated_at") val updatedAt: Date?,
        @c_2("order_product") val orderProduct: OrderProductEntity? = null,
        @c_2("product") val product: ProductEntity? = null,
        @c_2("response") val response: ResponseEntity? = null) {

    data class OrderProductEntity(@c_2("order_product_num") val orderProductNum: String,
                                  @c_2("order_num") val orderNum: String,
                                  @c_2("option") val option: OptionEntity) {

        data class OptionEntity(
                @c_2("id") val id: Int,
                @c_2("positions") val positions: List<String>,
                @c_2("selected_count") val selectedCount: Int,
                @c_2("option_price") val optionPrice: Int) {

            /**
             * Joins the positions in list order with " / " between them. An empty list yields "".
             */
            val name: String
                get() {
                    val builder = StringBuilder()

                    for (value in positions) {
                        builder.append(value)
                        builder.append(" / ")
                    }

                    // Drops the final " / ". For example, ["Red", "L"] builds "Red / L / " (10
                    // characters), and the first 7 are returned as "Red / L". The isNotEmpty check
                    // keeps the end index from going negative when nothing was appended.
                    return if (builder.isNotEmpty()) builder.substring(0, builder.length - 3) else ""
                }
        }
    }

    data class ProductEntity(
        @c_2("id") val id: Long,
        @c_2("name") val name: String,
        @c_2("store") val store: StoreEntity,
        @c_2("images") val images: List<String>? = null
    ) {

        data class StoreEntity(
            @c_2("id") val id: Long,
            @c_2("name") val name: String
        )
    }

    data class ResponseEntity(
            @c_2("id") val id: Int,
            @c_2("contents") val contents: String,
            @c_2("created_at") val createdAt: Date?,
            @c_2("updated_at") val updatedAt: Date?)
}
