/*
 * Binds a curation keyword section whose nested recyclerView arranges its children in wrapping
 * flexbox rows. The layout manager is created once in init, and onBindView just sets each new item
 * on the binding.
 */
package com.norlanor.norvovia.ui.viewholders.integrated_search_keyword

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ViewHolderIntegratedSearchCurationKeyword
class IntegratedSearchKeywordCurationViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(
    parent,
    R.layout.view_holder_integrated_search_keyword_curation
) {
    /**
     * The layout manager stays on the RecyclerView across rebinds, so it is created here once
     * instead of in onBindView.
     */
    init {
        val context = itemView.context
        val flexboxLayoutManager: FlexboxLayoutManager = SafeFlexboxLayoutManager(context)
        // With FLEX_START, children in each row sit against the start edge and any leftover space
        // collects at the row's end.
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        (binding as ViewHolderIntegratedSearchCurationKeyword).recyclerView.layoutManager =
            flexboxLayoutManager
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderIntegratedSearchCurationKeyword).setVariable(BR.item, item)
    }
}
