/*
 * Pairs a list of age-range sort items with an optional query-parameter string, which default to
 * empty and null.
 */
package com.norvovia.model.ui.home_ranking_product

import com.norvovia.model.ui.filter.ProductAgeRangeSortItemModel

data class HomeRankingAgeSortModel(
    val autoQueryParams: String? = null,
    val list: List<ProductAgeRangeSortItemModel> = emptyList()
)
