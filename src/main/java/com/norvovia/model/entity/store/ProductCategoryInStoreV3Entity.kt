/*
 * Store category summary mapped by Gson; totalCount is kept as a String, and categoryIds defaults
 * to empty when built directly.
 */
package com.norvovia.model.entity.store

import com.google.gson.annotations.SerializedName

data class ProductCategoryInStoreV3Entity(
    @field:SerializedName("division1_name") val categoryName: String,
    @field:SerializedName("total_count") val totalCount: String,
    @field:SerializedName("category_ids") val categoryIds: List<String> = emptyList()
)
