/*
 * Paging metadata for keyword recommendations, adding a keyword title and a maximum price that
 * defaults to 0.
 */
package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName

data class KeywordRecommendDetailMeta(
    @SerializedName("product_keyword_title")
    val productKeywordTitle: String = "",
    @SerializedName("max_price")
    val maxPrice: Int = 0
) : PaginationMeta()
