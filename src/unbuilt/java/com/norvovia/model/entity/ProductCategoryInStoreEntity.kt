package com.norvovia.model.entity

import json.SerializedKey

/**
 * Only count has a default, zero.
 */
data class ProductCategoryInStoreEntity(
    @field:SerializedKey("name") val name: String,
    @field:SerializedKey("count") val count: Int = 0,
) {

}
