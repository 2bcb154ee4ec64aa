/*
 * Paged product list metadata that adds a maximum price.
 */
package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName

data class ProductMeta(
    @SerializedName("max_price")
    val maxPrice: Int = 0
) : PaginationMeta() {
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it.
     */
    var searchKeyword: List<String>? = null
}
