/*
 * Defines the three forms a category product result can take: products with optional meta, filter
 * data alone, or filter data paired with products.
 */
package com.norvovia.model.ui.product_category_search

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.meta.ProductV4Meta
import com.norvovia.model.ui.filter.DetailFilterV4Model

sealed interface ProductCategoryListModel {

    data class ProductList(
        val meta: ProductV4Meta?,
        val list: List<ProductV3Entity>,
    ) : ProductCategoryListModel

    /**
     * Only totalCount has no default; absent colors, details, sizes and maxPrice fall back to
     * empty or zero.
     */
    data class FilterModel(
        val colorList: List<FilterV4ColorEntity> = emptyList(),
        val detailMap: Map<String, DetailFilterV4Model> = emptyMap(),
        val totalCount: Int,
        val sizeList: List<FilterV4SizeEntity> = emptyList(),
        val maxPrice: Int = 0
    ) : ProductCategoryListModel

    data class ProductListWithFilterModel(
        val filterModel: FilterModel,
        val list: List<ProductV3Entity>
    ) : ProductCategoryListModel
}
