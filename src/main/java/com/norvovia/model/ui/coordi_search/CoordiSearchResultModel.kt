/*
 * Models a coordi search result screen as two variants, Normal and FilterEnable, with identical
 * fields: category tabs, filter metadata, the result list, an optional tab query parameter and the
 * intent model that opened the screen. The shared accessors switch on the variant to reach those
 * fields. setQueryMap copies the intent's sort, keywords, colors, details, sizes, price ranges and
 * division names into a mutable query map. FilterEnable.getSelectedFilterEntity turns the same
 * intent values into a filter cache, keeping colors, details and sizes only when the current
 * filter metadata contains them.
 */
package com.norvovia.model.ui.coordi_search

import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.CoordiFilterMetaModel
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel
import kotlin.math.max
import kotlin.math.min

sealed class CoordiSearchResultModel(open val initModel: CoordiSearchResultIntentModel) {


    data class Normal(
        val categoryList: List<TabCategoryEntity>,
        val filter: CoordiFilterMetaModel,
        val list: List<CoordiV3Entity>,
        val tabQueryParam: String?,
        override val initModel: CoordiSearchResultIntentModel
    ) : CoordiSearchResultModel(initModel)


    data class FilterEnable(
        val categoryList: List<TabCategoryEntity>,
        val filter: CoordiFilterMetaModel,
        val list: List<CoordiV3Entity>,
        val tabQueryParam: String?,
        override val initModel: CoordiSearchResultIntentModel
    ) : CoordiSearchResultModel(initModel) {

        fun getSelectedFilterEntity(): CoordiFilterCacheEntity {

            val result = CoordiFilterCacheEntity()

            val priceRanges = initModel.priceRanges

            if (priceRanges.isNullOrEmpty()) {
            } else {

                // Merge all "min-max" ranges into one overall range
                var maxPrice = 0
                // -1 marks that no lower bound has been parsed yet, so the first parsed value
                // replaces it instead of being compared. For example, "10000-30000" and
                // "5000-20000" merge to 5000 and 30000.
                var minPrice = -1


                priceRanges.forEach { priceRange ->

                    val split = priceRange.split("-")

                    // Entries without a "-" are skipped, and any segments after the second are
                    // ignored.
                    if (split.size > 1) {

                        // A bound that fails to parse is skipped for that side only, so the other
                        // side of the same entry can still count.
                        try {
                            minPrice = if (minPrice == -1) {
                                split[0].toInt()
                            } else {
                                min(split[0].toInt(), minPrice)
                            }
                        } catch (e: NumberFormatException) {
                        }

                        try {
                            maxPrice = max(split[1].toInt(), maxPrice)
                        } catch (e: NumberFormatException) {
                        }

                    }

                }

                // With no lower bound parsed, the range starts at 0. A range is stored only when
                // the minimum is strictly below the maximum. Both "0-0" and no parsable maximum
                // therefore leave no price filter.
                if (minPrice == -1) minPrice = 0
                if (minPrice < maxPrice) {
                    result.selectedPriceFilter["직접입력"] = minPrice to maxPrice
                }

            }

            val priceDivision1Names = initModel.priceDivision1Names


            if (priceDivision1Names.isNullOrEmpty()) {
            } else {
                result.selectedCategoryFilter.addAll(priceDivision1Names)
            }

            val colorNames = initModel.colors

            if (colorNames.isNullOrEmpty()) {
            } else {

                // Intent colors missing from the current color list are dropped.
                val baseNames = filter.colorList.map { it.name }.toSet()

                colorNames.forEach { color ->

                    if (baseNames.contains(color)) {
                        result.selectedColorFilter.add(color)
                    }

                }

            }

            val detailNames = initModel.details

            if (detailNames.isNullOrEmpty()) {
            } else {

                // Details from every group are flattened into one lookup by name. If two groups
                // share a name, the entry visited later wins.
                val currentDetailList = HashMap<String, DetailFilterV4ItemModel>()

                filter.detailMap.entries.forEach {

                    it.value.list.forEach { details ->
                        currentDetailList[details.name] = details
                    }

                }

                detailNames.forEach {

                    val element = currentDetailList[it]

                    if (element != null) {
                        result.selectedDetailFilter.add(element)
                    }

                }


            }

            val sizeNames = initModel.sizes

            if (sizeNames.isNullOrEmpty()) {
            } else {

                val baseNames = HashSet<String>()

                // Sizes from every size group are merged into one set for the membership check.
                filter.sizeList.forEach { baseNames.addAll(it.names.toSet()) }

                sizeNames.forEach { sizeName ->
                    if (baseNames.contains(sizeName)) {
                        result.selectedSizeFilter.add(sizeName)
                    }
                }

            }

            return result
        }

    }


    fun getFilterCategoryList(): List<TabCategoryEntity> {
        // Both branches return the same field; the when is exhaustive because the class is sealed.
        return when (this) {
            is FilterEnable -> this.categoryList
            is Normal -> this.categoryList
        }
    }

    private fun getAdditionalQueryParams(): String? {
        return when (this) {
            is FilterEnable -> this.tabQueryParam
            is Normal -> this.tabQueryParam
        }
    }

    fun setQueryMap(newQuery: CoordiListV4QueryMap) {

        // Falls back to TRENDING when the intent has no sort.
        newQuery.sort = initModel.sort ?: SortEnum.TRENDING

        // Splits on commas and drops empty pieces. An empty string gives an empty list, and "a,,b"
        // gives [a, b].
        newQuery.keywords =
            initModel.keywords.split(",").filter { it.isNotEmpty() }

        // These values are assigned as they are, including null.
        newQuery.colors = initModel.colors
        newQuery.detailFilters = initModel.details

        newQuery.sizes = initModel.sizes

        val priceRanges = initModel.priceRanges

        if (priceRanges.isNullOrEmpty()) {
        } else {

            // Merge all "min-max" ranges into one overall range
            var maxPrice = 0
            var minPrice = -1


            priceRanges.forEach { priceRange ->

                val split = priceRange.split("-")

                // This is the same merge as in getSelectedFilterEntity, but the result is written
                // as a single "min-max" entry. When the intent has no ranges, newQuery.priceRange
                // is left unchanged.
                if (split.size >= 2) {

                    try {

                        minPrice = if (minPrice == -1) {
                            split[0].toInt()
                        } else {
                            min(split[0].toInt(), minPrice)
                        }
                    } catch (e: NumberFormatException) {
                    }

                    try {
                        maxPrice = max(split[1].toInt(), maxPrice)
                    } catch (e: NumberFormatException) {
                    }

                }

            }

            if (minPrice == -1) minPrice = 0
            if (minPrice < maxPrice) {
                newQuery.priceRange = listOf("$minPrice-${maxPrice}")
            }

        }

        newQuery.priceDivisionNames = initModel.priceDivision1Names

        // Clearing first means repeated calls on the same query map do not pile up tab parameters.
        newQuery.dynamicQueryParams.clear()

        getAdditionalQueryParams()?.let { param ->
            newQuery.dynamicQueryParams.add(param)
        }

    }

    val filterAndMeta: CoordiFilterMetaModel
        get() = when (this) {
            is FilterEnable -> this.filter
            is Normal -> this.filter
        }

    /**
     * Builds the parameter from the intent's comma-separated keywords string exactly as it is
     * stored.
     */
    val defaultQueryParam: String
        get() = "keywords=${initModel.keywords}"

}
