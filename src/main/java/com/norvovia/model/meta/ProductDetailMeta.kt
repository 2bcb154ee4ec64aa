package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName as c_2

/**
 * Not paged; orderTotalCount falls back to 0 when not provided.
 */
data class ProductDetailMeta(
    @c_2("confirm_order_product_total_count")
    val orderTotalCount: Int = 0
) : JSendMetaEntity()
