package com.norvovia.model.entity.closet

import com.norvovia.model.entity.ProductV3Entity
import java.util.Date
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Defaults give zero ids and the construction time; product must always be supplied.
 */
data class ClosetOrderProductEntity(
    @JsonField("order_product_num")
    val orderProductNum: Long = 0L,
    @JsonField("order_num")
    val orderNum: Long = 0L,
    @JsonField("created_at")
    val createdAt: Date = Date(),
    @JsonField("product")
    val product: ProductV3Entity
)
