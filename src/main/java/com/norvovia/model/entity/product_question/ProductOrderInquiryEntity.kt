/*
 * Describes a product order inquiry as Gson reads it from JSON, with each field mapped through its
 * SerializedName key. An inquiry may carry the ordered product and its chosen option, the product
 * with its store and images, and a reply with its own timestamps. The option's name property joins
 * its positions into one slash-separated label.
 */
package com.norvovia.model.entity.product_question

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Only typeOf can be reassigned. The timestamps and the three nested objects are nullable, so
 * callers must handle them being absent.
 */
data class ProductOrderInquiryEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("typeof") var typeOf: String,
        @SerializedName("contents") val contents: String,
        @SerializedName("created_at") val createdAt: Date?,
        @SerializedName("updated_at") val updatedAt: Date?,
        @SerializedName("order_product") val orderProduct: OrderProductEntity? = null,
        @SerializedName("product") val product: ProductEntity? = null,
        @SerializedName("response") val response: ResponseEntity? = null) {

    data class OrderProductEntity(@SerializedName("order_product_num") val orderProductNum: String,
                                  @SerializedName("order_num") val orderNum: String,
                                  @SerializedName("option") val option: OptionEntity) {

        data class OptionEntity(
                @SerializedName("id") val id: Int,
                @SerializedName("positions") val positions: List<String>,
                @SerializedName("selected_count") val selectedCount: Int,
                @SerializedName("option_price") val optionPrice: Int) {

            /**
             * This property is computed on each access rather than stored. Because it is declared
             * in the class body, it takes no part in the data class's equals, hashCode or copy.
             */
            val name: String
                get() {
                    val builder = StringBuilder()

                    for (value in positions) {
                        builder.append(value)
                        // The separator is appended after every element, including the last, which
                        // the return statement then trims.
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
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("store") val store: StoreEntity,
        @SerializedName("images") val images: List<String>? = null
    ) {

        data class StoreEntity(
            @SerializedName("id") val id: Long,
            @SerializedName("name") val name: String
        )
    }

    data class ResponseEntity(
            @SerializedName("id") val id: Int,
            @SerializedName("contents") val contents: String,
            @SerializedName("created_at") val createdAt: Date?,
            @SerializedName("updated_at") val updatedAt: Date?)
}
