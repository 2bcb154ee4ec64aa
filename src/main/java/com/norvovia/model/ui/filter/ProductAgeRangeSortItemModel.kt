/*
 * Age-range sort option copied from a tab category entity.
 */
package com.norvovia.model.ui.filter

import com.norvovia.model.entity.TabCategoryEntity

data class ProductAgeRangeSortItemModel(
    val name: String,
    val code: String,
    val queryParams: String,
) {
    /**
     * A null entity queryParams becomes an empty string, so this field is never null.
     */
    constructor(entity: TabCategoryEntity) : this(
        name = entity.name,
        code = entity.code,
        queryParams = entity.queryParams ?: ""
    )
}
