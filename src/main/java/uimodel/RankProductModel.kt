package uimodel

import com.norvovia.model.entity.StoreWithProductList
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType

/** One ranked store with its products (only what callers use). */
class RankProductModel(
    val categoryType: CategoryTabType,
    val productListType: CategoryTabType,
    val position: Int,
    val category: TabCategoryEntity?,
    val datum: StoreWithProductList,
    val trackingData: UserContextTracking
) : BaseUiModel
