/*
 * Carries the main category name and an optional sub category name for a category search.
 */
package com.norvovia.model.ui.coordi_category_search

data class CoordiCategorySearchIntentModel(
    val mainCategoryName: String,
    val subCategoryName: String?
)
