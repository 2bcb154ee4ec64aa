/*
 * Shows a large category tab item and handles its tap. When the holder was built with a
 * ChildCategoryFragmentViewModel, a tap passes the bound item to onCategorySelected and then sends
 * a PRODUCT_CATEGORY_CLICK tracking event. With any other view model, or none, the tap does
 * nothing. Both the click handler and the tracking method read the item back from binding.item at
 * click time, not from what onBindView last received.
 */
package com.norlanor.norvovia.ui.viewholders.home.category

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_home.ChildCategoryFragmentViewModel
import com.norlanor.norvovia.onClick as doSingleOnClickListener
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.HomeCategoryTabLargeItemBinding

class HomeCategoryTabLargeItemViewHolder(parent: ViewGroup,
                                         private val viewModel: ViewModel? = null) :
    BaseViewHolder2<HomeCategoryTabLargeItemBinding>(parent, LayoutIds.home_category_tab_large_item) {

    init {
        setLifecycleOwner()

        binding.root.doSingleOnClickListener {
            val item = binding.item
            // Taps that arrive before any item is bound are ignored.
            if (item == null) return@doSingleOnClickListener
            // runCatching swallows any exception, so if selection throws, the tracking event is
            // skipped too.
            runCatching {
                if (viewModel is ChildCategoryFragmentViewModel) {
                    viewModel.onCategorySelected(item)
                    sendUserTrackingEvent()
                }
            }
        }
    }

    private fun sendUserTrackingEvent() {
        val item = binding.item ?: return
        amplitudeManager.send(FAenums.PRODUCT_CATEGORY_CLICK) {
            // Only CATEGORY_SEARCH_HOME_TAB_LARGE_ITEM reports the home-category point, and every
            // other item type reports the category-search-tab point.
            when(item.itemType) {
                CategoryTabType.CATEGORY_SEARCH_HOME_TAB_LARGE_ITEM -> {
                    set(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_CATEGORY)
                }
                else -> {
                    set(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CATEGORY_SEARCH_TAB)
                }
            }
            set(FAenums.PARAM_DIVISION_1_NAME, item.category.name)
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
