/*
 * Holds two separate halves of the coordi filter state: the data fetched to draw the filter (the
 * lists, the map, the defaults and the count) and the user's selections, kept in mutable sets and
 * maps. setCacheData and setCacheSelected let one instance take over either half of another
 * independently, and clearData and clearSelected reset each half on its own. The accept* getters
 * read only the selections. They return the chosen values together with a StringBuilder title that
 * gains a trailing count once anything in that group is selected.
 */
package com.norvovia.model.entity.filter

import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.ui.CoordiAcceptFilterTagModel
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel
import com.norvovia.model.ui.filter.DetailFilterV4Model

/**
 * What the coordi filter shows (categories, colours, details, sizes) and what is selected in it;
 * the accept* values are the selections as the query and the filter bar take them.
 */
class CoordiFilterCacheEntity {
    var categoryList: List<TabCategoryEntity> = emptyList()
    var colorList: List<FilterV4ColorEntity> = emptyList()
    var detailFilterMap: Map<String, DetailFilterV4Model> = emptyMap()
    var sizeList: List<FilterV4SizeEntity> = emptyList()
    var defaultTabCategory: String? = null
    /**
     * setCacheSelected copies this field and clearData nulls it, but clearSelected leaves it as it
     * is.
     */
    var selectedCoordiMainCategory: String? = null
    var defaultDynamicCoordiQueryParams: String? = null
    /**
     * Neither setCacheData nor setCacheSelected copies this set; only clearData empties it.
     */
    val additionalCoordiQueryParams: MutableSet<String> = mutableSetOf()
    var totalCount: Int = 0

    /** Price name to its (min, max); null at an open end. */
    val selectedPriceFilter: HashMap<String, Pair<Int?, Int?>> = HashMap()
    val selectedCategoryFilter: HashSet<String> = HashSet()
    /** Tag key to the tag (style or TPO, by its division). */
    val selectedTagFilter: HashMap<String, CoordiV3TagEntity> = HashMap()
    val selectedColorFilter: HashSet<String> = HashSet()
    /**
     * The elements are data-class instances, so two items count as one only when name, code,
     * count, attributeId and groupName are all equal.
     */
    val selectedDetailFilter: HashSet<DetailFilterV4ItemModel> = HashSet()
    val selectedSizeFilter: HashSet<String> = HashSet()

    /** Takes over another cache's selections. */
    fun setCacheSelected(other: CoordiFilterCacheEntity) {
        // Clearing first makes the result equal to the other cache's selections rather than a
        // union. The entries go into this instance's own collections, so later adds or removes on
        // the other cache do not show here, though the element objects are shared.
        clearSelected()
        selectedPriceFilter.putAll(other.selectedPriceFilter)
        selectedCategoryFilter.addAll(other.selectedCategoryFilter)
        selectedTagFilter.putAll(other.selectedTagFilter)
        selectedColorFilter.addAll(other.selectedColorFilter)
        selectedDetailFilter.addAll(other.selectedDetailFilter)
        selectedSizeFilter.addAll(other.selectedSizeFilter)
        selectedCoordiMainCategory = other.selectedCoordiMainCategory
    }

    /** Takes over another cache's filter data. */
    fun setCacheData(other: CoordiFilterCacheEntity) {
        // The lists and the map are assigned by reference, so both caches then hold the same
        // objects. selectedCoordiMainCategory and additionalCoordiQueryParams are not taken over
        // here.
        categoryList = other.categoryList
        colorList = other.colorList
        detailFilterMap = other.detailFilterMap
        sizeList = other.sizeList
        defaultTabCategory = other.defaultTabCategory
        defaultDynamicCoordiQueryParams = other.defaultDynamicCoordiQueryParams
        totalCount = other.totalCount
    }

    fun clearSelected() {
        selectedPriceFilter.clear()
        selectedCategoryFilter.clear()
        selectedTagFilter.clear()
        selectedColorFilter.clear()
        selectedDetailFilter.clear()
        selectedSizeFilter.clear()
    }

    /** Drops the filter data (what the filter shows), keeping the selections. */
    fun clearData() {
        categoryList = emptyList()
        colorList = emptyList()
        detailFilterMap = emptyMap()
        sizeList = emptyList()
        defaultTabCategory = null
        // The main category selection is nulled here as well, even though clearSelected does not
        // touch it.
        selectedCoordiMainCategory = null
        defaultDynamicCoordiQueryParams = null
        additionalCoordiQueryParams.clear()
        totalCount = 0
    }

    /** Price ranges ("min~max"), category names, and the bar's title ("가격·카테고리 n"). */
    val acceptPriceAndCategoryInfo: Triple<List<String>, List<String>, StringBuilder>
        get() {
            // Only the ranges are used, not the price names. For example, (10000, null) gives
            // "10000~" and (null, 30000) gives "~30000".
            val prices = selectedPriceFilter.values.map { "${it.first ?: ""}~${it.second ?: ""}" }
            val categories = selectedCategoryFilter.toList()
            val title = StringBuilder("가격·카테고리")
            // For example, two price ranges and one category give a title ending in " 3". With
            // nothing selected, the title has no number.
            val count = prices.size + categories.size
            if (count > 0) title.append(" $count")
            return Triple(prices, categories, title)
        }

    val acceptStyleAndTpoTag: CoordiAcceptFilterTagModel
        get() {
            // A tag whose division is neither "TPO" nor "스타일" appears in neither list and in
            // neither count.
            val tpo = selectedTagFilter.values.filter { it.division == "TPO" }
            val style = selectedTagFilter.values.filter { it.division == "스타일" }
            val tpoTitle = StringBuilder("TPO")
            if (tpo.isNotEmpty()) tpoTitle.append(" ${tpo.size}")
            val styleTitle = StringBuilder("스타일")
            if (style.isNotEmpty()) styleTitle.append(" ${style.size}")
            return CoordiAcceptFilterTagModel(tpo, tpoTitle, style, styleTitle)
        }

    /**
     * Entries equal to "전체" are dropped before counting, so a selection holding only "전체" yields
     * an empty list and a bare title.
     */
    val acceptColorInfo: Pair<List<String>, StringBuilder>
        get() = countedTitle("색상", selectedColorFilter.filter { it != "전체" })

    val acceptDetailInfo: Triple<Pair<List<String>, List<String>>, StringBuilder, Int>
        get() {
            // Codes and names come from two passes over the same unchanged set, so index i in both
            // lists refers to the same item. The Int in the result equals the number of codes.
            val codes = selectedDetailFilter.map { it.code }
            val names = selectedDetailFilter.map { it.name }
            val title = StringBuilder("디테일")
            if (codes.isNotEmpty()) title.append(" ${codes.size}")
            return Triple(codes to names, title, codes.size)
        }

    val acceptSizeInfo: Pair<List<String>, StringBuilder>
        get() = countedTitle("사이즈", selectedSizeFilter.filter { it != "전체" })

    /**
     * This helper is shared by the colour and size getters.
     */
    private fun countedTitle(name: String, list: List<String>): Pair<List<String>, StringBuilder> {
        val title = StringBuilder(name)
        if (list.isNotEmpty()) title.append(" ${list.size}")
        return list to title
    }
}
