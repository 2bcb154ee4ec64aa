/*
 * Paged sale ranking metadata with an optional update time and the ids of products whose event has
 * ended.
 */
package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SaleRankingProductMeta(
        @SerializedName("updated_at")
        val updatedAt: Date? = null,
        @SerializedName("event_end_product_ids")
        val eventEndProductIds: List<Long> = emptyList()
) : PaginationMeta()
