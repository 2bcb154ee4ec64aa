/*
 * Turns a category search result into a chosen main and sub category, then fills a filter cache
 * and a query map from them. Both categories are fixed once, when the object is built.
 * getChildCategoryList and getInitQueryParams look up mainCtgName directly, so they do not use the
 * fallback.
 */
package com.norvovia.model.ui.coordi_category_search

import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.CoordiFilterMetaModel

data class CoordiCategorySearchResultModel(
    val mainCtgName: String,
    val subCtgName: String?,
    val categoryMap: Map<String, TabCategoryEntity>,
    val filterCategoryList: List<TabCategoryEntity>,
    val filter: CoordiFilterMetaModel,
    val list: List<CoordiV3Entity>,
    val popularList: List<CoordiV3Entity>,
) {
    fun getMainCategoryNameList(): List<String> = categoryMap.keys.toList()

    // Falls back to the first category when the main category name is not in the map
    private val initMainCategory = (categoryMap[mainCtgName]
        ?: categoryMap.iterator().next().value).let { parentCategory ->
        parentCategory
    }
    fun getMainCategory(): TabCategoryEntity = initMainCategory

    /**
     * Null when no child of the chosen main category has the name subCtgName.
     */
    private var initSubCategory: TabCategoryEntity? = initMainCategory.childs.orEmpty().firstOrNull { it.name == subCtgName }

    fun getSubCategory(): TabCategoryEntity? = initSubCategory

    /**
     * If mainCtgName is not in the map, this gives an empty list, while getMainCategory still
     * returns the first entry.
     */
    fun getChildCategoryList(): List<TabCategoryEntity> = categoryMap.get(mainCtgName)?.childs ?: emptyList()

    fun getInitQueryParams(): String? = categoryMap.get(mainCtgName)?.childs?.firstOrNull { it.name == subCtgName }?.queryParams

    fun setFilterCacheData(entity: CoordiFilterCacheEntity) {
        entity.categoryList = filterCategoryList
        entity.colorList = filter.colorList
        entity.detailFilterMap = filter.detailMap
        entity.sizeList = filter.sizeList

        // The default tab and the selected main category both take the filter's keywordDivision.
        entity.defaultTabCategory = filter.keywordDivision
        entity.selectedCoordiMainCategory = filter.keywordDivision
        entity.defaultDynamicCoordiQueryParams = getSubCategory()?.queryParams
    }

    fun setDefaultQueryParams(queryMap: CoordiListV4QueryMap) {
        // Clearing first leaves only the initial sub category params in the list, or nothing when
        // there are none.
        queryMap.dynamicQueryParams.clear()
        getInitQueryParams()?.let { queryMap.dynamicQueryParams.add(it) }
    }
}
