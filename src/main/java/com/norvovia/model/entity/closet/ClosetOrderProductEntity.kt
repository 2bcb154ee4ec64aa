/*
 * Links a product to its order number, order-product number and creation time. The numbers default
 * to zero and the time to when the object is built.
 */
package com.norvovia.model.entity.closet

import com.norvovia.model.entity.ProductV3Entity
import java.util.Date
import com.google.gson.annotations.SerializedName

data class ClosetOrderProductEntity(
    @SerializedName("order_product_num")
    val orderProductNum: Long = 0L,
    @SerializedName("order_num")
    val orderNum: Long = 0L,
    @SerializedName("created_at")
    val createdAt: Date = Date(),
    @SerializedName("product")
    val product: ProductV3Entity
)
