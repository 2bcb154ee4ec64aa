/*
 * Shows a small subcategory item. A tap first opens product category search for it and then sends
 * a PRODUCT_SUB_CATEGORY_CLICK tracking event. Both steps read the currently bound item from
 * binding.item and return quietly if none is bound. Navigation and tracking run independently, so
 * a navigation failure does not stop the event from being sent.
 */
package com.norlanor.norvovia.ui.viewholders.home.category

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as doSingleOnClickListener
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.HomeCategoryTabSmallItemBinding

class HomeCategoryTabSmallItemViewHolder(parent: ViewGroup) :
    BaseViewHolder2<HomeCategoryTabSmallItemBinding>(parent, LayoutIds.home_category_tab_small_item) {

    init {
        bindingRequestManager()

        binding.root.doSingleOnClickListener {
            moveToProductCategorySearch()
            sendUserTrackingEvent()
        }
    }


    private fun moveToProductCategorySearch() {
        val item = binding.item ?: return
        // Navigation errors are swallowed here, which lets the click handler go on to the tracking
        // call.
        runCatching {
            ProductNavigator.startProductCategorySearch(
                itemView.context, ProductCategoryIntentModel(
                    item.parentCategoryName,
                    item.category.name,
                    when(item.tabType) {
                        // Only the brand tab narrows the search to StoreGroupEnum.BRAND, and any
                        // other tab type searches StoreGroupEnum.ALL.
                        CategoryTabType.CTG_BRAND_TAB -> {
                            StoreGroupEnum.BRAND
                        }
                        else -> {
                            StoreGroupEnum.ALL
                        }
                    }
                )
            )
        }
    }

    private fun sendUserTrackingEvent() {
        val item = binding.item ?: return
        amplitudeManager.send(FAenums.PRODUCT_SUB_CATEGORY_CLICK) {
            // Home-tab small items report the home-category point, and all others report the
            // category-search-tab point. The event carries both levels: the parent category name
            // as division 1 and this category as division 2.
            when (item.itemType) {
                CategoryTabType.CATEGORY_SEARCH_HOME_TAB_SMALL_ITEM -> {
                    set(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_CATEGORY)
                }
                else -> {
                    set(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CATEGORY_SEARCH_TAB)
                }
            }
            set(FAenums.PARAM_DIVISION_1_NAME, item.parentCategoryName)
            set(FAenums.PARAM_DIVISION_2_NAME, item.category.name)
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
