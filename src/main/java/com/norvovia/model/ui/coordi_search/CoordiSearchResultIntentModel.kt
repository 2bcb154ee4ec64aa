/*
 * Holds a search's keywords and filter selections and turns them into query maps for a list
 * request. The comma-separated keyword string is split the same way in both maps. keywordsQueryMap
 * carries only keywords, while queryMap adds a default sort, the filter lists and one merged price
 * range. isFilterEnable reports whether any filter is set.
 */
package com.norvovia.model.ui.coordi_search

import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap

data class CoordiSearchResultIntentModel(
    val keywords: String,
    val sort: SortEnum? = null,
    val showTooltip: Boolean = false,
    val categoryName: String? = null,
    val colors: List<String>? = null,
    val sizes: List<String>? = null,
    val details: List<String>? = null,
    val priceRanges: List<String>? = null,
    val priceDivision1Names: List<String>? = null
) {
    val keywordsQueryMap: CoordiListV4QueryMap
        get() = CoordiListV4QueryMap().apply {
            // Empty pieces from leading, trailing or doubled commas are dropped, so "a,,b" yields
            // [a, b].
            keywords = this@CoordiSearchResultIntentModel.keywords.split(",").filter { it.isNotEmpty() }
        }

    val queryMap: CoordiListV4QueryMap
        get() = CoordiListV4QueryMap().apply {
            sort = this@CoordiSearchResultIntentModel.sort ?: SortEnum.TRENDING
            keywords = this@CoordiSearchResultIntentModel.keywords.split(",").filter { it.isNotEmpty() }
            colors = this@CoordiSearchResultIntentModel.colors
            detailFilters = this@CoordiSearchResultIntentModel.details
            sizes = this@CoordiSearchResultIntentModel.sizes
            if (!this@CoordiSearchResultIntentModel.priceRanges.isNullOrEmpty()) {
                // Merge all "min-max" ranges into one range spanning the lowest and highest bound
                var min = -1
                // A min of -1 means no lower bound has been read yet; max starts at 0, so any
                // parsed upper bound above zero replaces it.
                var max = 0
                this@CoordiSearchResultIntentModel.priceRanges.forEach {
                    val strings = it.split("-")
                    if (strings.size >= 2) {
                        try {
                            // Example: ["1000-3000", "5000-9000"] gives min 1000 and max 9000, so
                            // priceRange becomes ["1000-9000"]; a bound that fails to parse is
                            // skipped.
                            min = if (min == -1) strings[0].toInt() else strings[0].toInt().coerceAtMost(min)
                        } catch (_: NumberFormatException) {
                        }
                        try {
                            max = strings[1].toInt().coerceAtLeast(max)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                if (min == -1) min = 0
                // If no upper bound parsed, or max is not above min, priceRange stays unset.
                if (min < max) {
                    priceRange = listOf("$min-$max")
                }
            }
            priceDivisionNames = this@CoordiSearchResultIntentModel.priceDivision1Names
        }

    /**
     * True when at least one filter, including categoryName, is non-null and non-empty.
     */
    val isFilterEnable: Boolean
        get() = !(
                categoryName.isNullOrEmpty()
                        && colors.isNullOrEmpty()
                        && sizes.isNullOrEmpty()
                        && details.isNullOrEmpty()
                        && priceRanges.isNullOrEmpty()
                        && priceDivision1Names.isNullOrEmpty()
                )

}
