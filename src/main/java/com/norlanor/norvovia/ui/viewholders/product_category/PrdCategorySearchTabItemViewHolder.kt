/*
 * Binds one sub-category tab. A tap on the row forwards the item currently in the binding to the
 * view model's sub-category handler. Binding replaces the item, and a matching payload only
 * triggers executePendingBindings.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_category.ProductCategoryViewModel
import category.PrdCategorySearchSubItemUiModel as ChildCategoryItem
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PrdCategorySearchTabItemBinding

class PrdCategorySearchTabItemViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.prd_category_search_tab_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setOnClick(itemView) {
            // The binding's item is null until the first bind, so an early tap returns without
            // calling the view model.
            val item =
                (binding as PrdCategorySearchTabItemBinding).item ?: return@setOnClick

            // Nothing happens if the view model is null or another type, and runCatching keeps
            // handler exceptions inside the listener.
            runCatching {
                (viewModel as? ProductCategoryViewModel)?.onSubCategoryClick(item)
            }

        }
    }

    /**
     * The item is handed to the binding without checking its type.
     */
    override fun onBindView(item: Any) {
        // 28: binding variable id of the item
        (binding as PrdCategorySearchTabItemBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = (binding as PrdCategorySearchTabItemBinding).item ?: return

        // Only a ChildCategoryItem equal to the bound item lets the pending bindings run; any
        // other payload list leaves the view as is.
        val newItem = payloads.find {
            return@find it is ChildCategoryItem && it == item
        } ?: return

        (binding as PrdCategorySearchTabItemBinding).executePendingBindings()

    }
}
