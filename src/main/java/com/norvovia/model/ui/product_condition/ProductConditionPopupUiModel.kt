/*
 * Carries the age and price range options for the popup, both empty by default.
 */
package com.norvovia.model.ui.product_condition

data class ProductConditionPopupUiModel(
    val ageList: List<ProductConditionAgeRangeModel> = listOf(),
    val priceRangeList: List<ProductConditionPriceRangeModel> = listOf()
)
