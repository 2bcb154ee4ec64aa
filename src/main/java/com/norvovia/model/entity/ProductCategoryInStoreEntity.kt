package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Only count has a default, zero.
 */
data class ProductCategoryInStoreEntity(
    @field:SerializedKey("name") val name: String,
    @field:SerializedKey("count") val count: Int = 0,
) {

}
