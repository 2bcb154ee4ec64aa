/*
 * Holds state for the top of the child home screen: banners, icon categories, store category and
 * recommended onboarding products.
 */
package com.norvovia.model.ui.home

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.ui.store.StoreCategoryModel

/**
 * Every field defaults to an empty list, false, zero or StoreCategoryModel.None, so a no-argument
 * instance gives a blank starting state.
 */
data class ChildHomeTopUiModel(
    val banners: List<EventBannerEntity> = listOf(),
    val isSmallBanner: Boolean = false,
    val categoryList: List<HomeIconCategoryModel> = listOf(),
    val storeCategory: StoreCategoryModel = StoreCategoryModel.None,
    val onboardCoordiRecommendPrdList: List<ProductV3Entity> = listOf(),
    val onboardCoordiRecommendPrdTotalCount: Int = 0,
)
