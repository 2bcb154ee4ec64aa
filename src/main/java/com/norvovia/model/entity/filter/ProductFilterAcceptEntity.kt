/*
 * Holds a confirmed filter selection that is built from a ProductFilterCacheEntity and then
 * written into an outgoing product query. toAcceptModel reads the cache's accepted price, color,
 * detail and size triples, plus its query map, category and count, and copies them into this
 * snapshot. Either setQueryMap overload then writes the snapshot into a ProductListV4QueryMap or a
 * ProductQueryParameter, changing that object in place. A price of -1 means no bound, and is
 * turned back into null on the way out.
 */
package com.norvovia.model.entity.filter

import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.product_filter.ProductFilterModel

/**
 * Every field except isInitFilter has an empty or -1 default, so an instance built without those
 * arguments carries no filter conditions.
 */
data class ProductFilterAcceptEntity(
    val isInitFilter: Boolean,
    val colorFilter: List<String> = listOf(),
    val detailFilter: List<String> = listOf(),
    val detailDisplayNames: List<String> = listOf(),
    val sizeFilter: List<String> = listOf(),
    val minPrice: Int = -1,
    val maxPrice: Int = -1,
    val keywords: List<String> = listOf(),
    val selectCategoryInFilter: List<String> = listOf(),
    val productCategoryIds: String = "",
    val priceFormat: String = "",
    val colorFormat: String = "",
    val detailFormat: String = "",
    val sizeFormat: String = "",
    val detailUiCount: Int = 0,
    val totalCount: Int = 0,
    val dynamicQuery: Map<String, Any> = linkedMapOf(),
    val dimensionSize: ProductFilterModel.DimensionSize? = null,
    val dynamicQueryList: List<String> = mutableListOf()
) {
    companion object {
        /**
         * Each format string comes from the second element of its triple via toString, and
         * detailUiCount comes from the third element of the detail triple.
         */
        fun toAcceptModel(entity: ProductFilterCacheEntity): ProductFilterAcceptEntity {
            val acceptPrice = entity.getAcceptPrice()
            val acceptColorInfo = entity.getAcceptColorInfo()
            val acceptDetailInfo = entity.getAcceptDetailInfo()
            val acceptSizeInfo = entity.getAcceptSizeInfo()
            val categoryName = entity.selectedDetailCategoryFilterEntity?.name?: ""

            // True only when both price bounds are null, no color or size is chosen and the detail
            // count is zero; keywords and the selected category play no part. For a price pair
            // (null, 500) it is false, and the entity gets minPrice -1 and maxPrice 500.
            val isInitFilter = acceptPrice.first == null && acceptPrice.second == null
                    && acceptColorInfo.first.isEmpty() && acceptSizeInfo.first.isEmpty()
                    && acceptDetailInfo.third == 0

            return ProductFilterAcceptEntity(
                isInitFilter = isInitFilter,
                minPrice = acceptPrice.first ?: -1,
                maxPrice = acceptPrice.second ?: -1,
                colorFilter = acceptColorInfo.first,
                detailFilter = acceptDetailInfo.first.first,
                detailDisplayNames = acceptDetailInfo.first.second,
                sizeFilter = acceptSizeInfo.first,
                keywords = entity.productQueryMap.getKeywordsForFilterV4().orEmpty(),
                selectCategoryInFilter = if (categoryName.isEmpty()) listOf() else listOf(categoryName),
                productCategoryIds = entity.productCategoryIds.orEmpty(),
                priceFormat = acceptPrice.third,
                colorFormat = acceptColorInfo.second.toString(),
                detailFormat = acceptDetailInfo.second.toString(),
                sizeFormat = acceptSizeInfo.second.toString(),
                detailUiCount = acceptDetailInfo.third,
                totalCount = entity.totalCount,
                dynamicQuery = entity.productQueryMap.getDynamicQuery(),
                dynamicQueryList = entity.dynamicQueryParams.toMutableList(),
                dimensionSize = entity.selectedDimensionSize
            )
        }
    }

    /**
     * Replaces keywords, category ids, prices, colors, details, sizes and dimension size on the
     * map, while dynamic query entries go in through putAllDynamicQuery.
     */
    fun setQueryMap(queryMap: ProductListV4QueryMap) {
        queryMap.setKeywordsForFilterV4(keywords)
        queryMap.setProductCategoryIdsQuery(productCategoryIds)

        // Zero passes this check, so a minimum of 0 is sent as a real bound.
        if (minPrice > -1) {
            queryMap.setMinPrice(minPrice)
        } else {
            queryMap.setMinPrice(null)
        }

        if (maxPrice > -1) {
            queryMap.setMaxPrice(maxPrice)
        } else {
            queryMap.setMaxPrice(null)
        }

        queryMap.setColors(colorFilter)
        queryMap.setDetailFilters(detailFilter)
        queryMap.setSizes(sizeFilter)
        queryMap.putAllDynamicQuery(dynamicQuery)
        queryMap.setDimensionSize(dimensionSize)
    }

    /**
     * Unlike the other overload, this one merges keywords with the existing ones and appends
     * dynamic params instead of replacing them.
     */
    fun setQueryMap(queryMap: ProductQueryParameter) {
        if (queryMap.keywords?.isEmpty() == true) {
            //keyword為空時，使用keywords
            queryMap.keywords = keywords
        } else {
            // Null existing keywords count as empty; existing ["a"] with keywords ["b"] gives
            // ["a", "b"], and duplicates are not removed.
            queryMap.keywords = (queryMap.keywords ?: listOf()) + keywords
        }

        if (minPrice > -1) {
            queryMap.minPrice = minPrice
        } else {
            queryMap.minPrice = null
        }

        if (maxPrice > -1) {
            queryMap.maxPrice = maxPrice
        } else {
            queryMap.maxPrice = null
        }

        queryMap.colors = colorFilter
        queryMap.details = detailFilter
        queryMap.sizes = sizeFilter
        // This appends to the existing list, so applying the same entity twice adds each entry
        // twice.
        queryMap.dynamicQueryParams.addAll(dynamicQueryList)
    }
}
