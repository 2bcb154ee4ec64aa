/*
 * Holds optional configuration for a coordi button group in category search.
 */
package com.norvovia.model.ui.product_category_search

import com.norvovia.model.entity.config.CoordiFilterCombineGroupEntity

data class ProductCategorySearchCoordiButtonGroupModel(
    val title: String? = null,
    val buttonShowDelay: Double? = null,
    val allowedCategories: List<String>? = null,
    val coordiFilterCombines: List<CoordiFilterCombineGroupEntity>? = null,
) {
    /**
     * True only when all four fields are non-null; the all-default instance is false.
     */
    val isNotEmpty: Boolean = title != null &&
        buttonShowDelay != null &&
        allowedCategories != null &&
        coordiFilterCombines != null
}
