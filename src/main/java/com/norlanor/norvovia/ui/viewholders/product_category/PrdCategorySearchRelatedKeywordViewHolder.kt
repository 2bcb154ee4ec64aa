/*
 * Binds one related-keyword row. Tapping anywhere on the row sends the keyword item currently held
 * by the binding to the view model's keyword handler. Full binds replace that item, and payload
 * binds only flush pending bindings when a payload matches the item.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_category.ProductCategoryViewModel
import category.PrdCategorySearchKeywordUiModel as SearchKeywordItem
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PrdCategorySearchRelatedKeywordBinding

class PrdCategorySearchRelatedKeywordViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.prd_category_search_related_keyword) {

    init {
        setLifecycleOwner()
        ViewUtils.setOnClick(itemView) {
            // Returning here keeps a tap made before any bind from reaching the view model.
            val item =
                (binding as PrdCategorySearchRelatedKeywordBinding).item ?: return@setOnClick
            // The safe cast skips the call for any other view model type, and runCatching swallows
            // exceptions from onKeywordClick.
            runCatching {
                (viewModel as? ProductCategoryViewModel)?.onKeywordClick(item)
            }
        }
    }

    /**
     * Any object is written as the item without a type check.
     */
    override fun onBindView(item: Any) {
        // 28: binding variable id of the item
        (binding as PrdCategorySearchRelatedKeywordBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = (binding as PrdCategorySearchRelatedKeywordBinding).item ?: return

        // A payload must be a SearchKeywordItem equal to the bound item; the match itself is not
        // used beyond deciding to continue.
        val newItem = payloads.find {
            return@find it is SearchKeywordItem && it == item
        } ?: return

        (binding as PrdCategorySearchRelatedKeywordBinding).executePendingBindings()
    }
}
