/*
 * Sealed types for the category search exchange: Init carries the current store group, and a
 * result is either Error or a Success holding category tabs, keywords by string key, the chosen
 * group and optional user size ranges.
 */
package com.norvovia.model.ui.product_category_search

import com.norvovia.model.entity.AssociatedKeywordEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.StoreGroupEnum

sealed interface ProductCategorySearchModel {
    sealed interface Request : ProductCategorySearchModel {
        data class Init(
            val currentStoreGroup: StoreGroupEnum
        ) :
            Request
    }

    sealed interface Result : ProductCategorySearchModel {
        object Error : Result

        data class Success(
            val filterCategory: List<TabCategoryEntity>,
            val mainCategory: List<TabCategoryEntity>,
            val associatedKeywords: Map<String, AssociatedKeywordEntity>,
            val selectFilterGroup: StoreGroupEnum,
            val dimensionSizeModel: ProductDimensionSizeModel.User? = null
        ) : Result

        /**
         * Null for Error, so callers can read Success fields without a when.
         */
        val success: Success?
            get() = this as? Success
    }
}
