/*
 * Plain holder for an age range option, built directly or copied from a tab category entity.
 */
package com.norvovia.model.ui.product_condition

import com.norvovia.model.entity.TabCategoryEntity

data class ProductConditionAgeRangeModel(
    val name: String,
    val code: String,
    val query: String?
) {
    constructor(entity: TabCategoryEntity) : this(
        name = entity.name,
        code = entity.code,
        query = entity.queryParams
    )
}
