/*
 * Turns a curation's base-condition entity into one of two typed conditions, coordi or product.
 * Each is built by a secondary constructor that takes the entity and a colour map. Both share the
 * default item size and the colour lookup in the companion. They differ in how the deep link,
 * price and category are read.
 */
package com.norvovia.model.ui.home

import com.norvovia.model.entity.config.HomeCurationEntity
import com.norvovia.model.entity.remote.RemoteCoordiColorEntity

/**
 * The base condition of a home curation (from remote config): what its list is filtered by
 * before a child filter is chosen. Colours are looked up in the colour map by their id.
 */
sealed class ChildHomeCurationBaseCondition {

    data class Color(val name: String, val hex: String?)

    enum class CoordiDeepLinkType {
        MAIN_COORDI_TAB,
        COORDI_SEARCH;

        companion object {
            /**
             * Matches enum names without regard to case, so "main_coordi_tab" gives
             * MAIN_COORDI_TAB. Null or any unknown value gives null.
             */
            fun from(value: String?): CoordiDeepLinkType? =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }

    data class CoordiBaseCondition(
        val deepLink: CoordiDeepLinkType?,
        val itemSize: Int,
        val keywords: List<String>?,
        val colors: List<Color>?,
        val details: List<String>?,
        val sizes: List<String>?,
        val priceRanges: List<String>?,
        val coordiPriceDivisionNames: List<String>?,
        val category: String?
    ) : ChildHomeCurationBaseCondition() {
        /**
         * itemSize falls back to 10 when contentsSize is null. Price is kept as range and division
         * names rather than numbers, and an unknown deep link becomes null.
         */
        constructor(
            colorMap: Map<String, RemoteCoordiColorEntity>,
            entity: HomeCurationEntity.BaseCondition
        ) : this(
            deepLink = CoordiDeepLinkType.from(entity.deepLink),
            itemSize = entity.contentsSize ?: DEFAULT_ITEM_SIZE,
            keywords = entity.keywords,
            colors = entity.colorsFilter?.toColors(colorMap),
            details = entity.detailsFilter,
            sizes = entity.sizesFilter,
            priceRanges = entity.coordiPriceRanges,
            coordiPriceDivisionNames = entity.coordiPriceDivision1Names,
            category = entity.coordiCategory
        )
    }

    data class ProductBaseCondition(
        val deepLink: String?,
        val itemSize: Int,
        val keywords: List<String>?,
        val colors: List<Color>?,
        val details: List<String>?,
        val sizes: List<String>?,
        val minPrice: Int?,
        val maxPrice: Int?,
        val categoryIds: List<String>?
    ) : ChildHomeCurationBaseCondition() {
        /**
         * The deep link stays a raw string here. Category ids are split on commas, trimmed and
         * stripped of blanks, so " 12, ,34" gives ["12", "34"], and a string of only commas gives
         * an empty list rather than null.
         */
        constructor(
            colorMap: Map<String, RemoteCoordiColorEntity>,
            entity: HomeCurationEntity.BaseCondition
        ) : this(
            deepLink = entity.deepLink,
            itemSize = entity.contentsSize ?: DEFAULT_ITEM_SIZE,
            keywords = entity.keywords,
            colors = entity.colorsFilter?.toColors(colorMap),
            details = entity.detailsFilter,
            sizes = entity.sizesFilter,
            minPrice = entity.productPriceMin,
            maxPrice = entity.productPriceMax,
            categoryIds = entity.productCategoryIds?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        )
    }

    companion object {
        private const val DEFAULT_ITEM_SIZE = 10

        /**
         * An id missing from the map becomes Color(id, null). A found entry with an empty name
         * keeps its hex but uses the id as its name.
         */
        private fun List<String>.toColors(colorMap: Map<String, RemoteCoordiColorEntity>) =
            map { id -> colorMap[id]?.let { Color(it.name.ifEmpty { id }, it.hex) } ?: Color(id, null) }
    }
}
