package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Inherited paging fields are excluded from this data class's equals and copy.
 */
data class SaleRankingProductMeta(
        @c_2("updated_at")
        val updatedAt: Date? = null,
        @c_2("event_end_product_ids")
        val eventEndProductIds: List<Long> = emptyList()
) : PaginationMeta()
