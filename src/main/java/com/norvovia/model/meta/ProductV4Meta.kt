/*
 * Paged product metadata carrying a maximum price and the attribute and size aggregation lists
 * that feed the detail and size filters.
 */
package com.norvovia.model.meta

import com.norvovia.model.entity.filter.FilterV4GroupMetaEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.google.gson.annotations.SerializedName

data class ProductV4Meta(
    @SerializedName("max_price")
    val maxPrice: Int = 0,
    @SerializedName("attribute_count_aggregation_infos")
    val detailFilter: List<FilterV4GroupMetaEntity> = emptyList(),
    @SerializedName("size_option_aggregation_infos")
    val sizeFilter: List<FilterV4SizeEntity> = emptyList()
) : PaginationMeta() {
    /**
     * This is a body property, so data-class equality and copy skip it, and with no SerializedName
     * Gson reads it under its own name.
     */
    var searchKeyword: List<String>? = null
}
