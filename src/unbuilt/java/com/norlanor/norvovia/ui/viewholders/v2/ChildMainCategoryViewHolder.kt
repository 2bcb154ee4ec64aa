/*
 * Shows one category entry. A click opens product category search for the category's name, with a
 * store group picked from the item's tabType. Afterwards, only for home-tab or brand-tab items,
 * judged by the item's type field, the click is logged to the analytics manager and to Amplitude.
 * All of this reads the item that onBindView stored in the binding.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.content.Context
import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as setOnClick
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import category.CategoryItem
import com.norlanor.norvovia.databinding.ChildMainCategoryBinding

class ChildMainCategoryViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildMainCategoryBinding>(parent, LayoutIds.w4) {

    init {
        bindingRequestManager()
        itemView.setOnClick {
            binding.item?.let { item ->
                runCatching {
                    // Navigation uses tabType, while the analytics point below uses the separate
                    // type field.
                    goProductSearchScreen(it.context, item.tabType)

                    // For example, CTG_HOME_TAB maps to the home tab category point. Any other
                    // type yields NOT_SET, which suppresses both log calls.
                    val point = when (item.type) {
                        CategoryTabType.CTG_HOME_TAB -> FAenums.POINT_VALUE_HOME_TAB_CATEGORY
                        CategoryTabType.CTG_BRAND_TAB -> FAenums.POINT_VALUE_HOME_BRAND
                        else -> FAenums.NOT_SET
                    }
                    if (point != FAenums.NOT_SET) {
                        analyticsManager.logCategoryClick(item.category.entity, point)
                        amplitudeManager.logEvent(FAenums.PRODUCT_CATEGORY_CLICK) {
                            setParam(FAenums.PARAM_POINT, point)
                            setTextParam(FAenums.DIVISION_1_NAME, item.category.entity.name)
                        }
                    }
                }
            }
        }
    }

    private fun goProductSearchScreen(context: Context, tab: CategoryTabType) {
        // Re-reads binding.item instead of taking the item as a parameter. It matches the caller's
        // item as long as no rebind happens in between.
        binding.item?.let { item: CategoryItem ->
            runCatching {
                val searchModel = ProductCategoryIntentModel(
                    category = item.category.entity.name,
                    group = when (tab) {
                        CategoryTabType.CTG_BRAND_TAB -> StoreGroupEnum.BRAND
                        else -> StoreGroupEnum.ALL
                    },
                )
                ProductNavigator.openProductCategorySearch(context, searchModel)
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
