/*
 * Binds one brand-filter row and reports what the user does back to the view model. The view model
 * is put into the generated binding once, at construction, while onBindView replaces the item on
 * every bind. Both listeners read state only at the moment they fire: the click reads the item
 * currently held by the binding, and the scroll listener reads the offsets it is given. Either
 * listener does nothing unless the view model is a ProductCategoryViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_category.ProductCategoryViewModel
import category.PrdCategorySearchFilterUiModel as BrandItem
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PrdCategorySearchFilterBinding

class PrdCategorySearchFilterViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.prd_category_search_filter) {


    init {
        setLifecycleOwner()
        // 59: binding variable id of the view model
        (binding as PrdCategorySearchFilterBinding).setVariable(BR.viewModel, viewModel)
        ViewUtils.setOnClick((binding as PrdCategorySearchFilterBinding).clBrandFilter) {
            // A tap before any item has been bound is ignored, because the binding's item is still
            // null.
            val item = (binding as PrdCategorySearchFilterBinding).item ?: return@setOnClick
            // runCatching absorbs any exception the handler throws, so a failure there never
            // escapes the click listener.
            runCatching {
                (viewModel as? ProductCategoryViewModel)?.onBrandOnlyClick(item)
            }
        }

        (binding as PrdCategorySearchFilterBinding).layoutFilterScroll.hsvFilter.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (viewModel is ProductCategoryViewModel) {
                // Only horizontal moves are forwarded: a callback that goes from 120 to 120 in X
                // while Y changes sends nothing.
                if (oldScrollX != scrollX)
                    viewModel.updateFilterScrollX(scrollX)
            }
        }
    }


    override fun onBindView(item: Any) {
        // An item of another type leaves the previously bound item in place.
        if (item !is BrandItem) {
            return
        }

        // 28: binding variable id of the item
        (binding as PrdCategorySearchFilterBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = (binding as PrdCategorySearchFilterBinding).item ?: return

        // Pending bindings are executed only when some payload equals the bound item; with no
        // match the view is left unchanged.
        val newItem = payloads.find {
            return@find it is BrandItem && it == item
        } ?: return

        (binding as PrdCategorySearchFilterBinding).executePendingBindings()
    }
}
