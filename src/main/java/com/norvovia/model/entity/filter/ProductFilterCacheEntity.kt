/*
 * Holds a product-list filter's state in two layers: the option lists loaded for the filter screen
 * and the user's current selections. The setters then write those selections into a
 * ProductListV4QueryMap. setCacheData and setCacheSelected clear and then copy another instance's
 * lists or selections. The Confirm methods copy only the parts that a given filter dialog edits.
 * initQuery and initQueryOnlyInnerFilter reset query fields, so initFixedData must run after a
 * reset to restore the fixed defaults. Store group is kept both as a string and as an enum in the
 * query map, and each store-group setter updates both.
 */
package com.norvovia.model.entity.filter

import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.ui.product_category_search.ProductDimensionSizeModel
import com.norvovia.model.ui.product_filter.ProductFilterModel

data class ProductFilterCacheEntity(
    val selectedFilterGroupMap: HashMap<String, String> = hashMapOf(),
    val defaultKeywords: HashSet<String> = hashSetOf(),
    var selectedDetailCategoryFilterEntity: TabCategoryEntity? = null,
    val productQueryMap: ProductListV4QueryMap = ProductListV4QueryMap(),
    var productCategoryIds: String? = null,
    val detailFilterCombinedMap: HashMap<String, Set<FilterV4DetailCombinedEntity>> = hashMapOf(),
    var storeGroup: String? = null,
    val dynamicQueryParams: HashSet<String> = hashSetOf(),
    var limitMaxPrice: Int? = null,
    val fixedDefaultData: HashMap<String, Any> = hashMapOf(),
    var selectedDimensionSize: ProductFilterModel.DimensionSize? = null,
    var productDimensionSizeModel: ProductDimensionSizeModel.User? = null
) : BaseFilterCacheEntity() {

    /**
     * Empties the loaded option lists and default keywords but leaves dynamicQueryParams,
     * totalCount and the dimension-size model alone, so setCacheData merges into
     * dynamicQueryParams rather than replacing it.
     */
    override fun clearData() {
        priceList.clear()
        detailCategoryList.clear()
        colorList.clear()
        detailMap.clear()
        sizeList.clear()
        defaultKeywords.clear()
    }

    /**
     * Resets every selection, including the detail-category entity, the group map and the
     * dimension size; productCategoryIds is not cleared here.
     */
    override fun clearSelected() {
        selectedPriceFilter.clear()
        selectedCategoryFilter.clear()
        selectedColorFilter.clear()
        selectedDetailFilter.clear()
        selectedSizeFilter.clear()
        selectedDetailCategoryFilterEntity = null
        selectedFilterGroupMap.clear()
        selectedDimensionSize = null
    }

    /**
     * Returns the lowest bound, the highest bound and a label. Example: "A" mapped to (10000,
     * 30000) and "B" to (50000, 80000) gives the label "A 외 1", sorted bounds [10000, 30000,
     * 50000, 80000], and a result of (10000, 80000, "A 외 1").
     */
    fun getAcceptPrice(): Triple<Int?, Int?, String> {
        var priceStr = ""
        var selectedPriceSize = 0
        // The "전체" entry is not counted; only the first selected price is shown.
        selectedPriceFilter.forEach { (key, pair) ->
            if (key != "전체") {
                // Only the first key in the map's iteration order sets the label; a "직접입력" entry
                // is shown as its formatted range.
                if (selectedPriceSize < 1) {
                    priceStr = if (key == "직접입력") {
                        "${getFmtPrice(pair.first)}원 ~ ${getFmtPrice(pair.second)}원"
                    } else {
                        key
                    }
                }
                selectedPriceSize += 1
            }
        }
        // The suffix counts the selections after the first one.
        if (selectedPriceSize > 1) {
            priceStr += " 외 " + (selectedPriceSize - 1)
        }
        // With no selection, or only "전체", both bounds are null and the label computed above is
        // discarded for "가격".
        return if (selectedPriceFilter.isEmpty() ||
            (selectedPriceFilter.size == 1 && selectedPriceFilter.containsKey("전체"))
        ) {
            Triple(null, null, "가격")
        } else {
            val list = arrayListOf<Int>()
            selectedPriceFilter.forEach { (key, pair) ->
                if (key != "전체") {
                    list.add(pair.first)
                    list.add(pair.second)
                }
            }
            // Sorting every bound spans the lowest minimum to the highest maximum, including any
            // gap between the ranges.
            list.sort()
            Triple(list.first(), list.last(), priceStr)
        }
    }

    /**
     * Re-applies the stored fixed defaults after a query reset; it does nothing until setFixedData
     * has stored some.
     */
    fun initFixedData() {
        if (fixedDefaultData.isNotEmpty()) {
            productQueryMap.putAll(fixedDefaultData)
        }
    }

    /**
     * Resets keywords to the defaults and clears every filter field and the dynamic queries.
     * runCatching swallows any exception, so a setter that throws leaves the fields after it
     * unreset without notice.
     */
    fun initQuery() {
        kotlin.runCatching {
            this.productQueryMap.run {
                this.keywords = defaultKeywords.toList()
                this.colors = null
                this.detailFilters = null
                this.maxPrice = null
                this.minPrice = null
                this.sizes = null
                this.storeGroup = null
                this.clearDynamicQuery()
            }
        }
    }

    /**
     * Like initQuery, but it keeps keywords, store group and dynamic queries, so only the fields
     * edited inside the filter dialog are cleared.
     */
    fun initQueryOnlyInnerFilter() {
        kotlin.runCatching {
            this.productQueryMap.run {
                this.colors = null
                this.detailFilters = null
                this.maxPrice = null
                this.minPrice = null
                this.sizes = null
            }
        }
    }

    /**
     * True when any default keyword equals the name of a loaded detail category; false if either
     * collection is empty.
     */
    fun isCategoryKeywords(): Boolean {
        val categories = detailCategoryList.map { it.name }
        var isCategory = false
        defaultKeywords.forEach { key ->
            if (categories.contains(key)) {
                isCategory = true
            }
        }
        return isCategory
    }

    /**
     * Only another ProductFilterCacheEntity is copied; any other subtype is ignored. clearData
     * runs first, so the lists are replaced rather than appended.
     */
    override fun setCacheData(newData: BaseFilterCacheEntity) {
        if (newData is ProductFilterCacheEntity) {
            clearData()
            priceList.addAll(newData.priceList)
            detailCategoryList.addAll(newData.detailCategoryList)
            colorList.addAll(newData.colorList)
            detailMap.putAll(newData.detailMap)
            sizeList.addAll(newData.sizeList)
            defaultKeywords.addAll(newData.defaultKeywords)
            dynamicQueryParams.addAll(newData.dynamicQueryParams)
            totalCount = newData.totalCount
            productDimensionSizeModel = newData.productDimensionSizeModel
        }
    }

    /**
     * productCategoryIds and the dimension size are overwritten even when the source holds null.
     */
    override fun setCacheSelected(newData: BaseFilterCacheEntity) {
        if (newData is ProductFilterCacheEntity) {
            clearSelected()
            selectedPriceFilter.putAll(newData.selectedPriceFilter)
            selectedCategoryFilter.addAll(newData.selectedCategoryFilter)
            selectedColorFilter.addAll(newData.selectedColorFilter)
            selectedDetailFilter.addAll(newData.selectedDetailFilter)
            selectedDetailCategoryFilterEntity = newData.selectedDetailCategoryFilterEntity
            selectedFilterGroupMap.putAll(newData.selectedFilterGroupMap)
            selectedSizeFilter.addAll(newData.selectedSizeFilter)
            this.productCategoryIds = newData.productCategoryIds
            this.selectedDimensionSize = newData.selectedDimensionSize
        }
    }

    /**
     * Replaces the colour, detail and size selections together with their option lists, the group
     * map and the category ids; price and category selections are left untouched.
     */
    override fun setColorAndDetailAndSizeFilterConfirm(newData: BaseFilterCacheEntity) {
        if (newData is ProductFilterCacheEntity) {
            this.selectedColorFilter.clear()
            this.selectedColorFilter.addAll(newData.selectedColorFilter)
            this.selectedDetailFilter.clear()
            this.selectedDetailFilter.addAll(newData.selectedDetailFilter)
            this.selectedSizeFilter.clear()
            this.selectedSizeFilter.addAll(newData.selectedSizeFilter)
            this.productCategoryIds = newData.productCategoryIds
            this.selectedFilterGroupMap.clear()
            this.selectedFilterGroupMap.putAll(newData.selectedFilterGroupMap)
            this.colorList.clear()
            this.colorList.addAll(newData.colorList)
            this.detailMap.clear()
            this.detailMap.putAll(newData.detailMap)
            this.sizeList.clear()
            this.sizeList.addAll(newData.sizeList)
            this.detailCategoryList.clear()
            this.detailCategoryList.addAll(newData.detailCategoryList)
        }
    }

    /**
     * If the colorAllStr entry is among the selections, the colour filter is dropped from the
     * query instead of being listed.
     */
    fun setColorQueryParameter(colorAllStr: String) {
        productQueryMap.colors = if (selectedColorFilter.contains(colorAllStr)) {
            null
        } else {
            selectedColorFilter.toList()
        }
    }

    fun setDetailFilterCombinedMap(map: Map<String, Set<FilterV4DetailCombinedEntity>>) {
        detailFilterCombinedMap.clear()
        detailFilterCombinedMap.putAll(map)
    }

    fun setDetailQueryParameter() {
        // Only each selected detail's code goes into the query.
        productQueryMap.detailFilters = selectedDetailFilter.map { it.code }.toList()
    }

    /**
     * Keywords are the detail-category entity's queryName, if it has keywords, followed by the
     * defaults. When that entity carries category ids, they also override productCategoryIdsQuery.
     * Each dynamic parameter is registered before setDynamicQuery is called.
     */
    fun setFilterV4Keywords() {
        val filters = mutableListOf<String>()
        selectedDetailCategoryFilterEntity?.let {
            if (it.hasKeywords()) {
                filters.add(it.queryName)
            }
            if (it.hasProductCategoryIds()) {
                productQueryMap.productCategoryIdsQuery = it.productCategoryIdsQuery
            }
        }
        filters.addAll(defaultKeywords.toList())
        productQueryMap.setKeywordsForFilterV4(filters)

        dynamicQueryParams.forEach { dynamicQuery ->
            productQueryMap.addDynamicQuery(dynamicQuery)
        }
        productQueryMap.setDynamicQuery()
    }

    /**
     * Replaces the stored fixed data and writes it into the query map at once.
     */
    fun setFixedData(data: Map<String, Any>) {
        fixedDefaultData.run {
            this.clear()
            this.putAll(data)
        }
        productQueryMap.putAll(fixedDefaultData)
    }

    /**
     * The var limitMaxPrice already produces a JVM setter with this signature, so a distinct JVM
     * name is needed to avoid a clash.
     */
    @JvmName("setLimitMaxPrice_function")
    fun setLimitMaxPrice(priceMax: Int?) {
        // A missing maximum falls back to 1000000.
        limitMaxPrice = priceMax ?: 1000000
    }

    /**
     * false clears the store group both here and in the query.
     */
    fun setOnlyBrand(isOnlyBrand: Boolean) {
        val enum = if (isOnlyBrand) StoreGroupEnum.BRAND else null
        productQueryMap.storeGroup = enum
        storeGroup = enum?.value
    }

    /**
     * The run block clears both the price and the category selections before copying. priceList is
     * filled only when it is empty, so an already loaded price list is kept.
     */
    override fun setPriceAndCategoryConfirm(newData: BaseFilterCacheEntity) {
        if (newData is ProductFilterCacheEntity) {
            this.selectedPriceFilter.run {
                this.clear()
                this@ProductFilterCacheEntity.selectedCategoryFilter.clear()
            }
            this.selectedPriceFilter.putAll(newData.selectedPriceFilter)
            this.selectedCategoryFilter.addAll(newData.selectedCategoryFilter)
            if (priceList.size == 0) {
                priceList.addAll(newData.priceList)
            }
        }
    }

    /**
     * A null bound leaves that side of the price range unset in the query.
     */
    fun setPriceQueryParameter(minPrice: Int?, maxPrice: Int?) {
        productQueryMap.minPrice = minPrice
        productQueryMap.maxPrice = maxPrice
    }

    fun setProductCategoryIdsQueryParameter(ids: String) {
        productCategoryIds = ids
        productQueryMap.productCategoryIdsQuery = ids
    }

    /**
     * Order matters. Selections are cleared first, so setFilterV4Keywords sees no detail-category
     * entity and uses only the default keywords. The fixed data is then re-applied, and the new
     * dimension size is copied last. The query's dimensionSize is not set here.
     */
    fun setProductSizeDimensionConfirm(newEntity: BaseFilterCacheEntity) {
        if (newEntity is ProductFilterCacheEntity) {
            clearSelected()
            initQueryOnlyInnerFilter()
            setFilterV4Keywords()
            initFixedData()
            selectedDimensionSize = newEntity.selectedDimensionSize
        }
    }

    /**
     * Reads the dimension size from the other entity, not from this one's selection.
     */
    fun setProductSizeDimensionQueryParameter(newEntity: BaseFilterCacheEntity) {
        if (newEntity is ProductFilterCacheEntity) {
            productQueryMap.dimensionSize = newEntity.selectedDimensionSize
        }
    }

    fun setSizeDimensionQueryParameter() {
        productQueryMap.dimensionSize = selectedDimensionSize
    }

    fun setSizeQueryParameter() {
        productQueryMap.sizes = selectedSizeFilter.toList()
    }

    /**
     * Only DEFAULT and BRAND are kept; null or any other value clears the store group in both
     * places.
     */
    fun setStoreGroupId(storeGroupId: StoreGroupEnum?) {
        if (storeGroupId == null ||
            (storeGroupId != StoreGroupEnum.DEFAULT && storeGroupId != StoreGroupEnum.BRAND)
        ) {
            storeGroup = null
            productQueryMap.storeGroup = null
        } else {
            storeGroup = storeGroupId.value
            productQueryMap.storeGroup = storeGroupId
        }
    }

    /**
     * Null or empty clears the store group. Otherwise the raw string is stored here, while the
     * query gets the enum that StoreGroupEnum.from returns for it.
     */
    fun setStoreGroupValue(newStoreGroup: String?) {
        if (newStoreGroup.isNullOrEmpty()) {
            storeGroup = null
            productQueryMap.storeGroup = null
        } else {
            storeGroup = newStoreGroup
            productQueryMap.storeGroup = StoreGroupEnum.from(newStoreGroup)
        }
    }
}
