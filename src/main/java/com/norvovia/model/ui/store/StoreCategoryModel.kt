/*
 * Store category state: either None or a list of tab category entities.
 */
package com.norvovia.model.ui.store

import com.norvovia.model.entity.TabCategoryEntity

sealed interface StoreCategoryModel {
    object None: StoreCategoryModel
    data class StoreCategory(val list: List<TabCategoryEntity>): StoreCategoryModel
}
