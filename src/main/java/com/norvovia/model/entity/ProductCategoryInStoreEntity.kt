/*
 * Gson-mapped store category with a name and a count that defaults to zero.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ProductCategoryInStoreEntity(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("count") val count: Int = 0,
) {

}
