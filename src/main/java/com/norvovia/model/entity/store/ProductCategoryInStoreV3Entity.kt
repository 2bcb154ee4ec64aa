package com.norvovia.model.entity.store

import com.google.gson.annotations.SerializedName as c_2

/**
 * totalCount stays text; categoryIds defaults to an empty list.
 */
data class ProductCategoryInStoreV3Entity(
    @field:c_2("division1_name") val categoryName: String,
    @field:c_2("total_count") val totalCount: String,
    @field:c_2("category_ids") val categoryIds: List<String> = emptyList()
)
