/*
 * Turns a cached filter state into a snapshot of the accepted filters, then writes that snapshot
 * into a list query map. toAcceptModel unpacks the cache's grouped values into flat selection
 * lists, display format strings and counts, and derives isInitFilter. setQueryMap then copies the
 * selections onto a CoordiListV4QueryMap, overwriting its filter fields. The snapshot's fields are
 * fixed when it is built, so toAcceptModel must run again after the cache changes.
 */
package com.norvovia.model.entity.filter

import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.CoordiAcceptFilterTagModel

/**
 * Format fields hold the cache's display values converted with toString. Keywords holds at most
 * one entry.
 */
data class CoordinationFilterAcceptEntity(
    val isInitFilter: Boolean,
    val priceFilter: List<String> = emptyList(),
    val categoryFilter: List<String> = emptyList(),
    val styleFilter: List<CoordiV3TagEntity> = listOf(),
    val tpoFilter: List<CoordiV3TagEntity> = listOf(),
    val colorFilter: List<String> = emptyList(),
    val detailFilter: List<String> = emptyList(),
    val detailDisplayNames: List<String> = emptyList(),
    val sizeFilter: List<String> = emptyList(),
    val keywords: List<String> = emptyList(),
    val priceAndCategoryFormat: String = "",
    val styleFormat: String = "",
    val tpoFormat: String = "",
    val colorFormat: String = "",
    val detailFormat: String = "",
    val sizeFormat: String = "",
    val detailUiCount: Int = 0,
    val totalCount: Int = 0,
    val defaultTabCategory: String? = null,
    val selectedTabCategory: String? = null,
    val additionalQueryParams: Set<String> = setOf(),
) {
    companion object {
        fun toAcceptModel(entity: CoordiFilterCacheEntity): CoordinationFilterAcceptEntity {
            val acceptPriceAndCategory = entity.acceptPriceAndCategoryInfo
            val acceptStyleAndTpo: CoordiAcceptFilterTagModel = entity.acceptStyleAndTpoTag
            val acceptColor = entity.acceptColorInfo
            val acceptDetail = entity.acceptDetailInfo
            val acceptSize = entity.acceptSizeInfo
            val priceFilter = acceptPriceAndCategory.first
            val categoryFilter = acceptPriceAndCategory.second
            val styleFilter = acceptStyleAndTpo.style
            val tpoFilter = acceptStyleAndTpo.tpo
            val colorFilter = acceptColor.first
            // The detail info nests a pair inside its first element: filter values first, display
            // names second.
            val detailFilter = acceptDetail.first.first
            val detailDisplayNames = acceptDetail.first.second
            val sizeFilter = acceptSize.first
            // A null default dynamic query param gives an empty list; otherwise it becomes a
            // single-element list.
            val keywords = entity.defaultDynamicCoordiQueryParams?.let { listOf(it) } ?: emptyList()
            val priceAndCategoryFormat = acceptPriceAndCategory.third.toString()
            val styleFormat = acceptStyleAndTpo.styleFormat.toString()
            val tpoFormat = acceptStyleAndTpo.tpoFormat.toString()
            val colorFormat = acceptColor.second.toString()
            val detailFormat = acceptDetail.second.toString()
            val sizeFormat = acceptSize.second.toString()
            // detailUiCount comes from the third detail element via toInt, and isInitFilter tests
            // it instead of detailFilter.
            val detailUiCount = acceptDetail.third.toInt()
            val totalCount = entity.totalCount
            val defaultTabCategory = entity.defaultTabCategory
            val selectedTabCategory = entity.selectedCoordiMainCategory
            val additionalQueryParams = entity.additionalCoordiQueryParams
            // The filter counts as initial only when nothing is selected at all
            val isInitFilter =
                (priceFilter.isEmpty() &&
                        categoryFilter.isEmpty() &&
                        styleFilter.isEmpty() && tpoFilter.isEmpty() &&
                        colorFilter.isEmpty() &&
                        sizeFilter.isEmpty() &&
                        detailUiCount == 0) &&
                        entity.selectedCoordiMainCategory.isNullOrEmpty()
            return CoordinationFilterAcceptEntity(
                isInitFilter = isInitFilter,
                priceFilter = priceFilter,
                categoryFilter = categoryFilter,
                styleFilter = styleFilter,
                tpoFilter = tpoFilter,
                colorFilter = colorFilter,
                detailFilter = detailFilter,
                detailDisplayNames = detailDisplayNames,
                sizeFilter = sizeFilter,
                keywords = keywords,
                priceAndCategoryFormat = priceAndCategoryFormat,
                styleFormat = styleFormat,
                tpoFormat = tpoFormat,
                colorFormat = colorFormat,
                detailFormat = detailFormat,
                sizeFormat = sizeFormat,
                detailUiCount = detailUiCount,
                totalCount = totalCount,
                defaultTabCategory = defaultTabCategory,
                selectedTabCategory = selectedTabCategory,
                additionalQueryParams = additionalQueryParams,
            )
        }
    }

    /**
     * Mutates the given query map in place and returns nothing. Price, category, tag, color,
     * detail and size fields are replaced, not merged.
     */
    fun setQueryMap(queryMap: CoordiListV4QueryMap) {
        queryMap.priceRange = priceFilter
        queryMap.priceDivisionNames = categoryFilter
        // Style IDs come first, then TPO IDs, in list order. For example, style IDs 3 and 5 with
        // TPO ID 9 give ["3", "5", "9"].
        val coordiTagIds = arrayListOf<String>()
        coordiTagIds.addAll(styleFilter.map { it.id.toString() })
        coordiTagIds.addAll(tpoFilter.map { it.id.toString() })
        queryMap.coordiTags = coordiTagIds
        queryMap.colors = colorFilter
        queryMap.detailFilters = detailFilter
        queryMap.sizes = sizeFilter
        // Clearing first means repeated calls don't pile up params. After it comes the optional
        // keyword, then the additional params in the set's iteration order.
        queryMap.dynamicQueryParams.clear()
        queryMap.dynamicQueryParams.addAll(keywords)
        queryMap.dynamicQueryParams.addAll(additionalQueryParams)
    }
}
