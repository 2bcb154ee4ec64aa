/*
 * A sealed set of filter kinds; each wraps a list of the same-named HomeCurationChildFilter
 * subtype, so a when over them can be exhaustive.
 */
package com.norvovia.model.entity.config

sealed class HomeCurationFilter {
    data class Keyword(val list: List<HomeCurationChildFilter.Keyword>) : HomeCurationFilter()
    data class Price(val list: List<HomeCurationChildFilter.Price>) : HomeCurationFilter()
    data class Color(val list: List<HomeCurationChildFilter.Color>) : HomeCurationFilter()
    data class Size(val list: List<HomeCurationChildFilter.Size>) : HomeCurationFilter()
}
