/*
 * Binds one main-category row in which the whole row is clickable. A tap hands the item currently
 * held by the binding to the view model's main-category handler. Full binds write the item into
 * the binding, and payload binds only flush pending bindings.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_category.ProductCategoryViewModel
import category.PrdCategorySearchMainItemUiModel as MainTabItem
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PrdCategorySearchMainItemBinding

class PrdCategorySearchMainItemViewHolder(parent: ViewGroup, private val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.prd_category_search_main_item) {


    init {
        setLifecycleOwner()
        ViewUtils.setOnClick(itemView) {
            // Taps that arrive before the first bind find a null item and stop here.
            val item = (binding as PrdCategorySearchMainItemBinding).item ?: return@setOnClick
            // A null view model, or one that is not a ProductCategoryViewModel, skips the call,
            // and runCatching absorbs any exception the handler throws.
            runCatching {
                (viewModel as? ProductCategoryViewModel)?.onMainCategoryClick(item)
            }
        }
    }

    /**
     * Unlike the filter holder, this passes the item on without checking its type.
     */
    override fun onBindView(item: Any) {
        // 28: binding variable id of the item
        (binding as PrdCategorySearchMainItemBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = (binding as PrdCategorySearchMainItemBinding).item ?: return

        // Pending bindings are flushed only when a payload equals the bound item; otherwise the
        // payload is ignored.
        val newItem = payloads.find {
            return@find it is MainTabItem && it == item
        } ?: return

        (binding as PrdCategorySearchMainItemBinding).executePendingBindings()
    }
}
