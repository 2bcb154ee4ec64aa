/*
 * Shows a product category title row. On partial updates it refreshes only when a payload matches
 * the bound CategoryHeader.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.FilterV4ProductCategoryTitleBinding
import filter.CategoryHeader
import com.norlanor.norvovia.R.layout as LayoutIds

class FilterV4ProductCategoryTitleViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.filter_v4_product_category_title) {

    override fun onBindView(item: Any) {
        (binding as FilterV4ProductCategoryTitleBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        // Returns early while nothing is bound, so payloads that arrive before the first full bind
        // are dropped.
        val category = (binding as FilterV4ProductCategoryTitleBinding).item ?: return
        // A match is decided by equality with the bound header, and it only flushes pending
        // bindings without setting the item again.
        payloads.firstOrNull { it is CategoryHeader && it == category }
            ?.run {
                (binding as FilterV4ProductCategoryTitleBinding).executePendingBindings()
            }
    }

}
