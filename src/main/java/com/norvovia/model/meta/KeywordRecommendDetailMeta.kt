package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName as c_2

/**
 * Data-class equality and copy cover only these two fields, not inherited paging.
 */
data class KeywordRecommendDetailMeta(
    @c_2("product_keyword_title")
    val productKeywordTitle: String = "",
    @c_2("max_price")
    val maxPrice: Int = 0
) : PaginationMeta()
